/*
 * Builds and controls a notice dialog from one layout holding two sections, choosing which section
 * shows by the type given to builder. builder must be called before any setter or show, because it
 * creates the dialog and finds the views they use. Setters return this for chaining. An optional
 * timed callback, posted on a main-thread handler, asks the caller to close the dialog after a
 * delay, and dismissDialog cancels that callback as well as closing the dialog.
 */
package com.bellavan.baseutillib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

/**
 * Red-packet notice dialog. builder(1): "received" with a look button (setVipLookBtn);
 * builder(2): "money credited" message (setMsg) with a close button (setDialogCloseBtn).
 * setDialogDownTime closes it by itself after a delay.
 */
public class AdvertDialog {

    private final Context context;
    private Dialog dialog;
    private View llReceive;
    private View llMsg;
    private TextView tvVipLook;
    private TextView tvMsg;
    private View ivClose;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable closeRunnable;

    public AdvertDialog(Context context) {
        this.context = context;
    }

    public AdvertDialog builder(int type) {
        dialog = new Dialog(context, R.style.BaseAlertDialogStyle);
        // Inflated into the dialog's content frame, so the root keeps its 280dp width.
        dialog.setContentView(R.layout.dialog_base_advert);
        View view = dialog.getWindow().getDecorView();
        llReceive = view.findViewById(R.id.ll_advert_receive);
        llMsg = view.findViewById(R.id.ll_advert_msg);
        tvVipLook = view.findViewById(R.id.tv_advert_vip_look);
        tvMsg = view.findViewById(R.id.tv_advert_msg);
        ivClose = view.findViewById(R.id.iv_advert_close);
        // A type other than 1 or 2 hides both sections.
        llReceive.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llMsg.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdvertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AdvertDialog setVipLookBtn(View.OnClickListener listener) {
        tvVipLook.setOnClickListener(listener);
        return this;
    }

    public AdvertDialog setDialogCloseBtn(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
        return this;
    }

    /**
     * Controls whether touching outside the dialog cancels it.
     */
    public AdvertDialog setDialogOnTouchClose(boolean close) {
        dialog.setCanceledOnTouchOutside(close);
        return this;
    }

    /**
     * After {@code millis} the listener is told to close the dialog (once).
     */
    public void setDialogDownTime(long millis, final DialogCloseListener listener) {
        // A new timer replaces any earlier one that has not yet run.
        if (closeRunnable != null) {
            handler.removeCallbacks(closeRunnable);
        }
        closeRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable only calls the listener; closing is left to the listener, for
                // example by calling dismissDialog.
                if (listener != null) {
                    listener.dialogCloseNull();
                }
            }
        };
        handler.postDelayed(closeRunnable, millis);
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        // Dropping the pending timer keeps the listener from being called after the dialog has
        // already been closed this way.
        if (closeRunnable != null) {
            handler.removeCallbacks(closeRunnable);
            closeRunnable = null;
        }
        // Does nothing when builder was never called or the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface DialogCloseListener {
        void dialogCloseNull();
    }
}
