/*
 * Shared base for the confirm dialogs, typed on the subclass so each chained setter returns the
 * subclass. builder inflates the layout, finds the title, message, two buttons and the line
 * between them, and creates the dialog, so it must come before the other calls. Each button setter
 * records that its button is wanted and wraps its listener so the dialog closes afterwards. show
 * sets which buttons and divider are visible from those records before showing.
 */
package com.bellavan.baseutillib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

/**
 * The confirm dialog shared by DialogAlertView and CommonDialog: a title, a message and up to two
 * buttons. A button runs its listener and then closes the dialog. Built as
 * {@code new X(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()}.
 */
abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> {

    protected final Context context;
    protected Dialog dialog;
    protected TextView tvTitle;
    protected TextView tvMsg;
    protected Button btnNeg;
    protected Button btnPos;
    protected View viewLine;
    private boolean showPosBtn;
    private boolean showNegBtn;

    BaseAlertDialog(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked cast that holds as long as every subclass passes itself as T.
        return (T) this;
    }

    public T builder() {
        // Inflated with no parent, then set as the dialog's whole content.
        View view = LayoutInflater.from(context).inflate(R.layout.view_base_alert_dialog, null);
        tvTitle = view.findViewById(R.id.tv_alert_title);
        tvMsg = view.findViewById(R.id.tv_alert_msg);
        btnNeg = view.findViewById(R.id.btn_alert_neg);
        btnPos = view.findViewById(R.id.btn_alert_pos);
        viewLine = view.findViewById(R.id.view_alert_line);
        dialog = new Dialog(context, R.style.BaseAlertDialogStyle);
        dialog.setContentView(view);
        return self();
    }

    public T setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        // A null or empty title shows as empty text while the view stays visible.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        return self();
    }

    public T setMsg(CharSequence msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return self();
    }

    public T setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        bindButton(btnPos, text, listener);
        return self();
    }

    public T setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        bindButton(btnNeg, text, listener);
        return self();
    }

    /**
     * The button shows the text (its default when the text is empty), calls the listener, then closes the dialog.
     */
    private void bindButton(Button button, String text, final View.OnClickListener listener) {
        // Empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the caller's listener, so the listener still sees the dialog open.
                dismissDialog();
            }
        });
    }

    /**
     * Whether touching outside the dialog closes it.
     */
    public T setDialogOnTouchClose(boolean close) {
        dialog.setCanceledOnTouchOutside(close);
        return self();
    }

    private void setLayout() {
        // Runs on every show; with neither button set, it adds a positive button that has no
        // listener.
        if (!showPosBtn && !showNegBtn) {
            // no button given: a single "确定" that just closes
            setPositiveButton(null, null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider is shown only when two visible buttons need separating.
        viewLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public boolean isShowing() {
        // False before builder, as there is no dialog yet.
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
