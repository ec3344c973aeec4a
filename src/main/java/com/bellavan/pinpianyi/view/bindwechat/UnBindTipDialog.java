package com.bellavan.pinpianyi.view.bindwechat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether the WeChat account (shown by its nickname) is really to be unbound; the listener gets
 * BUTTON_POSITIVE for yes and BUTTON_NEGATIVE for no.
 */
public class UnBindTipDialog extends AlertDialog {

    public UnBindTipDialog(Context context) {
        super(context);
        setTitle("解除绑定");
        // A message at create time keeps the message view; setNickname fills it after show().
        setMessage("");
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, "解除绑定", listener);
        setButton(BUTTON_NEGATIVE, "取消", listener);
    }

    /**
     * Can be called after show(), because the message view exists from construction.
     */
    public void setNickname(String nickname) {
        setMessage("确定解除与微信“" + nickname + "”的绑定吗？");
    }
}
