package com.ixrenix.jiyansdk.ui;

import android.widget.CheckBox;

/**
 * The login screen's privacy check box, so the host can read or set it while the screen is open.
 */
public class PrivacyCheck {
    /**
     * Static, so it keeps the last box given and is null before any is set.
     */
    private static CheckBox checkBox;

    public static void setCheckBox(CheckBox box) {
        checkBox = box;
    }

    public static CheckBox getCheckBox() {
        return checkBox;
    }
}
