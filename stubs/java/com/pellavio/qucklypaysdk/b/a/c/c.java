// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// Log.
package com.pellavio.qucklypaysdk.b.a.c;

import android.util.Log;

public class c {
    public static void a(String message) {
        Log.d("QucklyPay", String.valueOf(message));
    }
}
