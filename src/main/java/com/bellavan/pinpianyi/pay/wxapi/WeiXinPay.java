package com.bellavan.pinpianyi.pay.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bellavan.baseutillib.tools.toast.ToastUtils;

/**
 * WeChat sign-in and mini programs. The WeChat open SDK is not part of this build, so both are
 * refused with a message (no sign-in code, hence no LoginWechatEvent, is ever produced).
 */
public class WeiXinPay {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static WeiXinPay instance;
    private Context context;

    private WeiXinPay(Context context) {
        // The application context is kept because this singleton outlives any activity that first
        // asks for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized WeiXinPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeiXinPay(context);
        }
        return instance;
    }

    private boolean weChatInstalled() {
        try {
            // Flags 0 asks only whether the package exists. A NameNotFoundException means WeChat
            // is not installed.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void refuse() {
        // Both entry points end here: users without WeChat are asked to install it, and everyone
        // else is told it is not supported.
        ToastUtils.showShortToast(weChatInstalled() ? "暂不支持微信，请使用其他方式" : "请先安装微信");
    }

    /**
     * 微信授权登录/绑定
     */
    public void login() {
        refuse();
    }

    /**
     * 打开微信小程序
     */
    public void intentToSmallRoutine(String miniProgramId, String path) {
        refuse();
    }
}
