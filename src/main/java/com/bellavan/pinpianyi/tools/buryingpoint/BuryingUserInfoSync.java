/*
 * sync copies the stored user id, the device id and the login token into the BuryingApp singleton,
 * writing "-2" wherever a value is missing; clear blanks all three. Both restart the page-event
 * session through PageEventUtils when the id being replaced belonged to a real user.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import android.text.TextUtils;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.DeviceUtils;
import com.alromex.burying.BuryingApp;
import com.alromex.burying.utils.PageEventUtils;

/**
 * 同步用户信息数据到BuryingApp用于上报
 */

public class BuryingUserInfoSync {
    private BuryingUserInfoSync() {
    }

    public static void sync() {
        String oldUserId = BuryingApp.INSTANCE.getUserId();
        // The stored int is turned into text, so a stored -1 is replaced by "-2" below.
        String newUserId = PreferencesUtils.getInt(MyApplication.getContext(), "userId") + "";
        if (TextUtils.isEmpty(newUserId) || "-1".equals(newUserId)) {
            newUserId = "-2";
        }
        BuryingApp.INSTANCE.setUserId(newUserId);

        String deviceId = DeviceUtils.getUniquePsuedoID(MyApplication.getContext());
        deviceId = TextUtils.isEmpty(deviceId) ? "-2" : deviceId;
        BuryingApp.INSTANCE.setDeviceId(deviceId);

        String sessionId = TokenUtils.getToken();
        sessionId = TextUtils.isEmpty(sessionId) ? "-2" : sessionId;
        BuryingApp.INSTANCE.setSessionId(sessionId);

        // The session is refreshed only when the previous id was real and has changed, e.g. "15"
        // to "27" refreshes, while "-2" to "27" or "15" to "15" does not.
        if (!TextUtils.isEmpty(oldUserId)
                && !"-2".equals(oldUserId)
                && !oldUserId.equals(newUserId)) {
            PageEventUtils.INSTANCE.refreshSession();
        }
    }

    public static void clear() {
        String oldUserId = BuryingApp.INSTANCE.getUserId();
        BuryingApp.INSTANCE.setUserId("");
        BuryingApp.INSTANCE.setDeviceId("");
        BuryingApp.INSTANCE.setSessionId("");

        // Logging out from a real user refreshes the session; clearing while already empty or "-2"
        // does not.
        if (!TextUtils.isEmpty(oldUserId) && !"-2".equals(oldUserId)) {
            PageEventUtils.INSTANCE.refreshSession();
        }


    }
}
