/*
 * Checks PreferencesUtils and SPUtils against Robolectric's shared preferences, running under
 * BaseApplication. Values put through the helpers are read both through the helpers and straight
 * from the preference file named by PREFERENCE_NAME. That shows which file the helpers write to.
 * Cleared and never-set keys are then read to check the defaults.
 */
package com.bellavan.baseutillib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.base.BaseApplication;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings written through the helpers are read back, also by a fresh read of the stored file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PreferencesTest {

    @Test
    public void preferencesRoundTripAndClear() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferencesUtils.putString(context, "downloadFinishApkUrl", "/sdcard/app.apk");
        PreferencesUtils.putInt(context, "userId", 42);
        PreferencesUtils.putBoolean(context, "is4gCanUpload", true);

        // Reading the file directly with getSharedPreferences, bypassing PreferencesUtils, proves
        // the string was stored under PREFERENCE_NAME.
        assertEquals("/sdcard/app.apk", context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME,
                Context.MODE_PRIVATE).getString("downloadFinishApkUrl", null));
        assertEquals(42, PreferencesUtils.getInt(context, "userId"));
        assertTrue(PreferencesUtils.getBoolean(context, "is4gCanUpload"));

        // After clearKeyData the key is gone, so getString without a default answers null.
        PreferencesUtils.clearKeyData(context, "downloadFinishApkUrl");
        assertNull(PreferencesUtils.getString(context, "downloadFinishApkUrl"));
        // absent keys answer the defaults
        assertEquals(-1, PreferencesUtils.getInt(context, "scanGunFirst"));
        assertEquals(0, PreferencesUtils.getInt(context, "scanGunFirst", 0));
        assertTrue(PreferencesUtils.getBoolean(context, "shop_display_aware_apply", true));
    }

    @Test
    public void spUtilsKeepsTheValueType() {
        // A boolean and an int are written under different keys. isShowAd reads back false despite
        // the true default. has_show_msg was never written, so it answers the supplied true.
        SPUtils.getInstance().put("isShowAd", false);
        SPUtils.getInstance().put("first_privacy_update", 1);
        assertFalse(SPUtils.getInstance().getBoolean("isShowAd", true));
        assertTrue(SPUtils.getInstance().getBoolean("has_show_msg", true));
    }
}
