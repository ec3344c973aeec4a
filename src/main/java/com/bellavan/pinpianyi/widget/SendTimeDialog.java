package com.bellavan.pinpianyi.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.pinpianyi.R;

/**
 * Builds a dialog with two check boxes, before and after, plus confirm and cancel buttons. builder
 * must run first: it inflates the layout, checks the after box, unchecks before, hides the before
 * notice, greys the before label and creates the dialog on its first call. setPosBtn and
 * setCancelable depend on it. The confirm button passes the position field to the onclickContinue
 * listener and then closes the dialog.
 */
public class SendTimeDialog implements SmoothCheckBox.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private Dialog dialog;
    LinearLayout ll_root;
    SmoothCheckBox checkboxBefore;
    SmoothCheckBox checkboxAfter;
    TextView tvBefore, tvBeforeNotice, tvAfter;
    TextView btnPos, btnNeg;
    TextView tvTitle;
    /**
     * Starts at -1 and is passed unchanged to onContinue, since nothing in this class assigns it.
     */
    private int position = -1;
    private boolean cbBefore;
    private boolean cbAfter;
    private boolean isPassTime;
    View viewUpdateBottomLine4;

    public SendTimeDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    public SendTimeDialog builder(String time) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_time, null);
        ll_root = view.findViewById(R.id.ll_root);
        checkboxBefore = view.findViewById(R.id.checkbox_before);
        checkboxAfter = view.findViewById(R.id.checkbox_after);
        tvBeforeNotice = view.findViewById(R.id.tv_before_notice);
        btnPos = view.findViewById(R.id.btn_pos);
        btnNeg = view.findViewById(R.id.btn_neg);
        tvBefore = view.findViewById(R.id.tv_before);
        // With click listeners cleared on both boxes, builder routes only btnNeg to onClick.
        checkboxBefore.setOnClickListener(null);
        checkboxAfter.setOnClickListener(null);
        checkboxAfter.setChecked(true, true);
        checkboxBefore.setChecked(false);
        tvBefore.setTextColor(context.getResources().getColor(R.color.black_text_d));
        tvBeforeNotice.setVisibility(View.GONE);

        // Only the after box is given the change listener, so only cbAfter is updated by builder's
        // wiring.
        checkboxAfter.setOnCheckedChangeListener(this);
        btnNeg.setOnClickListener(this);
        // 定义Dialog布局和参数
        if (dialog == null) {
            dialog = new Dialog(context, R.style.GoodsDialogStyle);
            dialog.setContentView(view);
        }

        // 调整dialog背景大小
        ll_root.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getWidth(context) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checking one box unchecks the other, so at most one is checked.
            case R.id.checkbox_before:
                checkboxBefore.setChecked(true, true);
                checkboxAfter.setChecked(false);
                break;
            case R.id.checkbox_after:
                checkboxAfter.setChecked(true, true);
                checkboxBefore.setChecked(false);
                break;
            case R.id.btn_neg:
                dismissDialog();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox view, boolean isChecked) {
        // Keeps a plain copy of each box's state, chosen by view id.
        switch (view.getId()) {
            case R.id.checkbox_before:
                cbBefore = isChecked;
                break;
            case R.id.checkbox_after:
                cbAfter = isChecked;
                break;
        }
    }

    /**
     * Must follow builder, which sets btnPos, and the listener must be non-null when the button is
     * tapped.
     */
    public SendTimeDialog setPosBtn(final onclickContinue onclickListener) {
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickListener.onContinue(position);
                dismissDialog();
            }
        });
        return this;
    }

    public void dismiss() {
        // Unlike dismissDialog, this first checks that the dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Has no effect until builder has created the dialog.
     */
    public void setDialogOnTouchClose(boolean event) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(event);
        }
    }

    /**
     * Requires builder first, because dialog is null before it runs.
     */
    public SendTimeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface onclickContinue {
        void onContinue(int position);
    }
}
