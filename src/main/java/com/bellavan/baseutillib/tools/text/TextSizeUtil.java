package com.bellavan.baseutillib.tools.text;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.bellavan.baseutillib.base.BaseApplication;

/**
 * Keeps text at its designed size: the app's resources ignore the system font-size slider.
 */
public class TextSizeUtil {

    public static void setSlideTextSize() {
        // Nothing to change before the application context is set.
        if (BaseApplication.getContext() == null) {
            return;
        }
        Resources res = BaseApplication.getContext().getResources();
        Configuration config = res.getConfiguration();
        // Updates only when the scale differs, avoiding a needless configuration change.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
