/*
 * Keeps at most one progress dialog tracked: show() closes whatever dialog is current, builds a
 * new one around a spinner and records it as current, and clear() or destory() dismisses it.
 */
package com.ixrenix.jiyansdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * A small non-cancellable progress dialog while a carrier request runs; clear() closes the one still open.
 */
public class LoadingDialog {
    private static LoadingDialog current;
    private Dialog dialog;

    public static LoadingDialog show(Activity activity) {
        clear();
        LoadingDialog ld = new LoadingDialog();
        ld.dialog = new Dialog(activity);
        ProgressBar bar = new ProgressBar(activity);
        ld.dialog.setContentView(bar);
        ld.dialog.setCancelable(false);
        if (ld.dialog.getWindow() != null) {
            ld.dialog.getWindow().setGravity(Gravity.CENTER);
        }
        // A finishing activity cannot show a window, so the dialog is only built; it still becomes
        // current.
        if (!activity.isFinishing()) {
            ld.dialog.show();
        }
        current = ld;
        return ld;
    }

    public static void clear() {
        if (current != null) {
            current.destory();
        }
    }

    public void destory() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        dialog = null;
        // Only the current dialog resets the slot, so destroying an older instance leaves a newer
        // one tracked.
        if (current == this) {
            current = null;
        }
    }
}
