// Stand-in for the Tencent XG/TPNS push SDK (not served by any registry): push settings, kept in memory.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class XGPushConfig {
    /**
     * Values only land in this map and change nothing, unlike the SDK, where enableDebug turns on
     * debug logging.
     */
    static final Map<String, Object> settings = new HashMap<>();

    public static void enableDebug(Context context, boolean debug) {
        settings.put("debug", debug);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        settings.put("otherPush", enable);
    }

    public static void setHuaweiDebug(boolean debug) {
        settings.put("huaweiDebug", debug);
    }

    public static void setMiPushAppId(Context context, String appId) {
        settings.put("miPushAppId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        settings.put("miPushAppKey", appKey);
    }

    public static void setMzPushAppId(Context context, String appId) {
        settings.put("mzPushAppId", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        settings.put("mzPushAppKey", appKey);
    }
}
