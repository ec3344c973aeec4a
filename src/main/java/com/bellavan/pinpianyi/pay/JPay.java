package com.bellavan.pinpianyi.pay;

import android.content.Context;

/**
 * Alipay and WeChat payment. No payment SDK is part of this build, so every payment answers
 * unpaid: the listener gets onPayError(PAY_UNAVAILABLE, …) and the order stays unpaid.
 */
public class JPay {
    public static final int PAY_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "支付服务不可用";
    /**
     * One instance per process, created on first use.
     */
    private static JPay instance;
    private JPayListener weChatListener;

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    private JPay() {
    }

    /**
     * The context is not kept, so any context may be passed.
     */
    public static synchronized JPay getIntance(Context context) {
        if (instance == null) {
            instance = new JPay();
        }
        return instance;
    }

    /**
     * 支付宝支付
     */
    public void toAliPay(String payInfo, JPayListener listener) {
        if (listener != null) {
            // The listener is called at once, before this method returns, so callers must be ready
            // for the answer inside the call.
            listener.onPayError(PAY_UNAVAILABLE, UNAVAILABLE);
        }
    }

    /**
     * 微信支付
     */
    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, String signType, JPayListener listener) {
        if (listener != null) {
            listener.onPayError(PAY_UNAVAILABLE, UNAVAILABLE);
        }
    }

    /**
     * 注册微信支付结果的监听（第三方渠道拉起微信前）; with no WeChat SDK no result ever comes
     */
    public void initWeChat(String appId, JPayListener listener) {
        // Kept only, since no payment result ever arrives to report to it.
        weChatListener = listener;
    }
}
