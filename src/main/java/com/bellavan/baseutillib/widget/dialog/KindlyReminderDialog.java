/*
 * Wraps a plain Dialog that shows the reminder layout with a close view and a confirm view.
 * builder() inflates the layout, finds both views and creates the dialog. It must run before any
 * setter, show() or the touch and back settings, which otherwise hit null fields. The click
 * listeners belong to the caller and nothing here closes the dialog on a click, so a listener that
 * should close it calls dismissDialog().
 */
package com.bellavan.baseutillib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bellavan.baseutillib.R;

/**
 * "Kindly reminder" after registration, with a close button and a "got it" button.
 */
public class KindlyReminderDialog {

    private final Context context;
    private Dialog dialog;
    private View ivClose;
    private View tvKnow;

    public KindlyReminderDialog(Context context) {
        this.context = context;
    }

    public KindlyReminderDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_kindly_reminder, null);
        ivClose = view.findViewById(R.id.iv_kindly_close);
        tvKnow = view.findViewById(R.id.tv_kindly_know);
        dialog = new Dialog(context, R.style.BaseAlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public KindlyReminderDialog setCloseBtn(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
        return this;
    }

    public KindlyReminderDialog setKnowBtn(View.OnClickListener listener) {
        tvKnow.setOnClickListener(listener);
        return this;
    }

    public void setDialogOnTouchClose(boolean close) {
        dialog.setCanceledOnTouchOutside(close);
    }

    /**
     * Whether the back key closes the dialog.
     */
    public void setOnBackKeyClose(boolean close) {
        dialog.setCancelable(close);
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing if builder() never ran or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
