package com.bellavan.pinpianyi.tools;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;

/**
 * The login session id ("sessionId" header, "sessionId=" in H5 links). A full login keeps it in
 * the preferences (keys "token" and "sessionId", which older screens read directly); a session
 * of an unfinished registration (saveToken(token, false)) is only kept in memory, so it is gone
 * after a restart.
 */
public class TokenUtils {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SESSION_ID = "sessionId";
    private static String sToken;

    public static String getToken() {
        // Preferences are read only while memory holds nothing, so a token kept in memory only
        // takes precedence.
        if (sToken == null) {
            sToken = PreferencesUtils.getString(MyApplication.getContext(), KEY_TOKEN);
        }
        return sToken;
    }

    public static void saveToken(String token) {
        saveToken(token, true);
    }

    /**
     * With persist false only memory changes; the preferences keep what they already held.
     */
    public static void saveToken(String token, boolean persist) {
        sToken = token;
        if (persist) {
            PreferencesUtils.putString(MyApplication.getContext(), KEY_TOKEN, token);
            // The same value under both keys, for screens that read "sessionId" directly.
            PreferencesUtils.putString(MyApplication.getContext(), KEY_SESSION_ID, token);
        }
    }

    public static void cleanToken() {
        // Memory and both keys are cleared, so the next getToken finds no session.
        sToken = null;
        PreferencesUtils.clearKeyData(MyApplication.getContext(), KEY_TOKEN);
        PreferencesUtils.clearKeyData(MyApplication.getContext(), KEY_SESSION_ID);
    }
}
