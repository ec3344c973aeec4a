// Stand-in for the Tencent XG/TPNS push SDK (not served by any registry): its shared-preferences helper.
package com.tencent.android.tpush.service.util;

import android.content.Context;

public class SharePrefsUtil {
    private static final String PREFS = "tpush_prefs";

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
