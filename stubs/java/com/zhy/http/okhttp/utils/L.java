// Stand-in for okhttputils' log helper (com.zhy.http.okhttp.utils.L), which no registry here serves.
// Only what the app calls: e(String), an error-level log line.
package com.zhy.http.okhttp.utils;

import android.util.Log;

public class L {

    private static final String TAG = "OkHttpUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
