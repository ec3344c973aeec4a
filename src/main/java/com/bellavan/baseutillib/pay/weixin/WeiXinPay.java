package com.bellavan.baseutillib.pay.weixin;

import android.app.Activity;

import com.bellavan.baseutillib.tools.toast.ToastUtils;

/**
 * WeChat entry of the base library. The WeChat SDK is not part of this build, so nothing is handed to
 * WeChat: opening a mini program answers false and tells the user WeChat is not installed.
 */
public class WeiXinPay {
    private final Activity activity;

    private WeiXinPay(Activity activity) {
        this.activity = activity;
    }

    public static WeiXinPay getInstance(Activity activity) {
        return new WeiXinPay(activity);
    }

    /**
     * Opens the WeChat mini program with this id at this path; false when it could not be opened.
     */
    public boolean intentToSmallRoutine(String miniProgramId, String path) {
        ToastUtils.showShortToast("您还未安装微信客户端");
        return false;
    }
}
