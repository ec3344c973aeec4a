/*
 * Builds its layout in code: an account line, a phone line, a numeric code field and a commit
 * button, stacked vertically. Callers fill the text with setContent and setPhone before showing
 * the dialog, and setContent also empties the code field, so a reused dialog starts blank. On
 * commit the input is trimmed and checked. Empty input leaves the dialog open with an error on the
 * field; otherwise the dialog closes and the code goes to the listener.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS check before a WeChat account is unbound: shows which account and to which phone the code
 * went, takes the code and hands it to the listener.
 */
public class UnbindCheckDialog extends Dialog {
    private final TextView tvContent;
    private final TextView tvPhone;
    private final EditText etCode;
    private OnFinishListener finishListener;

    public UnbindCheckDialog(Context context) {
        super(context);
        // At density 2.0 the 20 dp padding becomes 40 px on every side.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        tvContent = new TextView(context);
        tvContent.setTextSize(16);
        tvContent.setTextColor(0xFF323233);
        root.addView(tvContent);
        tvPhone = new TextView(context);
        tvPhone.setTextSize(14);
        tvPhone.setTextColor(0xFF969799);
        tvPhone.setPadding(0, dp(context, 8), 0, dp(context, 8));
        root.addView(tvPhone);
        etCode = new EditText(context);
        etCode.setHint("请输入验证码");
        // Numeric input only, so the keyboard offers digits.
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(etCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView commit = new TextView(context);
        commit.setText("确定");
        commit.setTextSize(16);
        commit.setTextColor(Color.WHITE);
        commit.setGravity(Gravity.CENTER);
        commit.setBackgroundColor(0xFF4C8DFF);
        // Whitespace-only input trims to "" and counts as empty, so the field error is set and
        // neither dismiss nor the listener runs.
        commit.setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                etCode.setError("请输入验证码");
                return;
            }
            // The dialog closes before the listener runs. With no listener set, the code is
            // dropped after closing.
            dismiss();
            if (finishListener != null) {
                finishListener.commit(code);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44));
        lp.topMargin = dp(context, 16);
        root.addView(commit, lp);
        setContentView(root);
    }

    public void setPhone(String phone) {
        tvPhone.setText("验证码已发送至 " + phone);
    }

    public void setContent(String nickname) {
        tvContent.setText("解除与微信“" + nickname + "”的绑定");
        // Clears the previous attempt's code, so reopening the dialog for another account does not
        // submit a stale code.
        etCode.setText("");
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    private static int dp(Context context, float v) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 44 dp at
        // density 1.3 gives 57.2 + 0.5 = 57.7, which becomes 57.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnFinishListener {
        void commit(String code);
    }
}
