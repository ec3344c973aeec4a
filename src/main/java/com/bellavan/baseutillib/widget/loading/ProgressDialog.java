package com.bellavan.baseutillib.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

/**
 * Loading dialog: a spinning wheel with a short text.
 */
public class ProgressDialog extends Dialog {

    private final TextView tvText;
    private final Context activity;

    public ProgressDialog(Context context) {
        super(context, R.style.BaseAlertDialogStyle);
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_progress, null);
        tvText = view.findViewById(R.id.tv_dialog_progress);
        setContentView(view);
    }

    /**
     * The context (usually the activity) the dialog was made for.
     */
    public Context getActivity() {
        // Returns the context given to the constructor, which need not be an Activity.
        return activity;
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * Whether touching outside (or the back key) closes the dialog.
     */
    public void setCancelOnTouchClose(boolean close) {
        // With false, neither a touch outside nor the back key closes the dialog, so the caller
        // has to dismiss it.
        setCanceledOnTouchOutside(close);
        setCancelable(close);
    }
}
