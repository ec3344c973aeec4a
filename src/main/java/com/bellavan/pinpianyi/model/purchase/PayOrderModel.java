package com.bellavan.pinpianyi.model.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.pay.JPay;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.reactivestreams.Subscription;

public class PayOrderModel {
    /**
     * Held as an Activity because the payment SDKs and startActivity are called on it; the
     * constructor casts, so callers must pass an Activity or construction throws
     * ClassCastException.
     */
    private Activity mContext;
    /**
     * Shared by every request method, so it refers to whichever request most recently reported its
     * subscription.
     */
    private Subscription mSubscription;
    private IPayOrderPresenter iPayOrderPresenter;
    public PayOrderModel(Context context, IPayOrderPresenter iPayOrderPresenter) {
        this.mContext = (Activity) context;
        this.iPayOrderPresenter = iPayOrderPresenter;
    }
    /**
     * The returned value is the field as it stands when subscribe returns, so it is the new
     * request's subscription only if getSubscription has already run by then.
     */
    public Subscription requestOrderDetail(String orderNo) {
        NewRetrofitManager.getInstance().getPayInfo("/ppy-mall/orders", orderNo).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                String body = response.getString("body");
                // A null PayOrder, such as from a missing body, is dropped without any presenter
                // callback.
                PayOrder payOrder = JSONObject.parseObject(body, PayOrder.class);
                if (payOrder != null) {
                    iPayOrderPresenter.respondPayDataSuccess(payOrder);
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }
    /**
     * 请求 支付宝 支付信息
     */
    public Subscription requestAliPay(Map params, String goodsList) {
        NewRetrofitManager.getInstance().postToPay("/ppy-mall/orders", params, goodsList).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                String body = response.getString("body");
                // A non-empty body carries launch data and is passed to the SDK step; an empty or
                // missing body is reported at once as Alipay success, with no SDK launch.
                if (body != null && !TextUtils.isEmpty(body)) {
                    toRespondAliPay(body);
                    iPayOrderPresenter.respondStopLoading();
                } else {
                    iPayOrderPresenter.respondAliPaySuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;
    }

    /**
     * 下单 支付宝 返回响应
     */

    public void toRespondAliPay(String authCode) {
        // Expects a JSON object with payChannel and authCode; authCode is passed on as a raw
        // string, for the native SDK or for the mini-program query.
        JSONObject wxObject = JSON.parseObject(authCode);
        String payType = wxObject.getString("payChannel");
        String authInfo = wxObject.getString("authCode");
        // payChannel is compared by calling equals on it, so the body must contain payChannel.
        if (payType.equals("native")) {
            JPay.getIntance(mContext).toAliPay(authInfo, new JPay.JPayListener() {
                @Override
                public void onPaySuccess() {
                    iPayOrderPresenter.respondAliPaySuccess();
                }

                @Override
                public void onPayError(int error_code, String message) {
                    LogUtils.d(" pay" + error_code, message);
                    iPayOrderPresenter.respondAliPayFail("支付失败");
                }

                @Override
                public void onPayCancel() {
                    iPayOrderPresenter.respondAliPayFail("支付取消");

                }
            });
        } else if (payType.equals("zhongjin")) {
            // Both third-party channels take the same mini-program route with the same authCode.
            miniPayAli(authInfo);
        } else if (payType.equals("lakala")) {
            miniPayAli(authInfo);
        }
        // Runs after every branch, including an unmatched payChannel, and runs before any SDK
        // result arrives, because the JPay listeners are called back later.
        iPayOrderPresenter.openAliPay();
    }
    /* 支付宝第三方支付 */
    private void miniPayAli(String authCode) {
        try {
            // The whole "appData=..." pair is URL-encoded as the value of query, so a "=" in
            // authCode is sent as %3D and a "&" as %26. For example, authCode "a=1" gives
            // query=appData%3Da%3D1.
            String params = "appData=" + authCode;
            String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_MINI_APP_ID&page=pages/lakalaPay/index&query=" + URLEncoder.encode(params, "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity rather
            // than stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToast("支付参数异常");
        }
    }
    /**
     * 请求 微信 支付信息
     */
    public Subscription requestWeChatPay(Map params, String goodsList) {
        NewRetrofitManager.getInstance().postToPay("/ppy-mall/orders", params, goodsList).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                String body = response.getString("body");
                if (body != null && !TextUtils.isEmpty(body)) {
                    // Stop-loading is sent after toRespondWeChatPay returns, by which time the SDK
                    // or mini-program has been started but has not yet reported a result.
                    toRespondWeChatPay(body);
                    iPayOrderPresenter.respondStopLoading();
                } else {
                    iPayOrderPresenter.respondWeChatPaySuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;
    }

    /**
     * 下单 微信 返回响应
     */

    public void toRespondWeChatPay(String authCode) {

        // Uses the same body layout as toRespondAliPay; for the native channel, authCode is itself
        // a JSON string holding the WeChat order fields.
        JSONObject wxObject = JSON.parseObject(authCode);
        String payType = wxObject.getString("payChannel");
        String authInfo = wxObject.getString("authCode");
        if (payType.equals("native")) {
            String appId = "";
            String mchId = "";
            String prepayId = "";
            String nonceStr = "";
            String timeStamp = "";
            String sign = "";
            String signType = "";

            // optString returns an empty string for a missing key, so only an authCode that is not
            // a JSON object reaches the catch.
            try {
                org.json.JSONObject wxJson = new org.json.JSONObject(authInfo);
                appId = wxJson.optString("appId");
                mchId = wxJson.optString("mchId");
                prepayId = wxJson.optString("prepayId");
                nonceStr = wxJson.optString("nonceStr");
                timeStamp = wxJson.optString("timeStamp");
                sign = wxJson.optString("paySign");
                signType = wxJson.optString("signType");
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning here also skips openWeChatPay, so the presenter sees only the failure.
                iPayOrderPresenter.respondWeChatPayFail("支付失败");
                return;
            }
            // paySign from the server is passed as the sign argument; the other fields keep their
            // names.
            JPay.getIntance(mContext).toWxPay(appId, mchId, prepayId, nonceStr, timeStamp, sign, signType, new JPay.JPayListener() {
                @Override
                public void onPaySuccess() {
                    iPayOrderPresenter.respondWeChatPaySuccess();
                }

                @Override
                public void onPayError(int error_code, String message) {
                    if (TextUtils.isEmpty(message)) {
                        iPayOrderPresenter.respondWeChatPayFail("支付失败");
                    } else {
                        // The SDK message is appended directly after the fixed failure text, with
                        // no separator.
                        iPayOrderPresenter.respondWeChatPayFail("支付失败" + message);
                    }
                }

                @Override
                public void onPayCancel() {
                    iPayOrderPresenter.respondWeChatPayFail("支付取消");
                }
            });

        } else if ("zhongjin".equals(payType)) {

            // The listener is registered before CPCNPay.weixinPay starts, so the result callbacks
            // have a receiver.
            JPay.getIntance(mContext).initWeChat("YOUR_WECHAT_APP_ID", new JPay.JPayListener() {
                @Override
                public void onPaySuccess() {
                    iPayOrderPresenter.respondWeChatPaySuccess();
                }

                @Override
                public void onPayError(int code, String message) {
                    if (TextUtils.isEmpty(message)) {
                        iPayOrderPresenter.respondWeChatPayFail("支付失败");
                    } else {
                        iPayOrderPresenter.respondWeChatPayFail("支付失败" + message);
                    }
                }

                @Override
                public void onPayCancel() {
                    iPayOrderPresenter.respondWeChatPayFail("支付取消");
                }
            });
            // authInfo is passed unparsed to the CPCNPay SDK.
            CPCNPay.weixinPay(mContext, "YOUR_WECHAT_APP_ID", authInfo);

        } else if (payType.equals("lakala")) {
            miniPayWeChat(authInfo);
        }
        // As on the Alipay side, this runs for every channel, including an unmatched one, but not
        // after the JSONException return.
        iPayOrderPresenter.openWeChatPay();
    }
    /**
     * 微信第三方拉卡拉 支付
     */
    private void miniPayWeChat(String authCode) {
        // The listener is registered before the mini-program is opened, so the result callbacks
        // have a receiver.
        JPay.getIntance(mContext).initWeChat("YOUR_WECHAT_APP_ID", new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                iPayOrderPresenter.respondWeChatPaySuccess();
            }

            @Override
            public void onPayError(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    iPayOrderPresenter.respondWeChatPayFail("支付失败");
                } else {
                    iPayOrderPresenter.respondWeChatPayFail("支付失败" + message);
                }
            }

            @Override
            public void onPayCancel() {
                iPayOrderPresenter.respondWeChatPayFail("支付取消");
            }
        });

        // authCode must be a JSON object; each top-level key becomes a query parameter.
        Map authMap = JSONObject.parseObject(authCode, HashMap.class);
        String parStrings = "/pages/lakalaPay/index?";
        Set keys = authMap.keySet();
        for (Object o : keys) {
            String k = (String) o;
            // Each pair is appended raw, without URL encoding, and the first one also starts with
            // "&". For example, {"a":"1","b":"2"} gives "/pages/lakalaPay/index?&a=1&b=2", with
            // the pair order set by HashMap iteration.
            parStrings += "&" + k + "=" + authMap.get(k);
        }
        WeiXinPay.getInstance(mContext).intentToSmallRoutine("YOUR_WECHAT_MINI_PROGRAM_ID", parStrings);
    }
    /**
     * Posts to the same order endpoint as requestAliPay and requestWeChatPay, but handles only the
     * empty-body case.
     */
    public Subscription reqBailingPayInfo(Map params, String goodsList) {
        NewRetrofitManager.getInstance().postToPay("/ppy-mall/orders", params, goodsList).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                String body = response.getString("body");
                // An empty or missing body is reported as WeChat success; a non-empty body
                // triggers no callback, so the presenter gets no success or stop-loading call from
                // this method.
                if (body == null || TextUtils.isEmpty(body)) {
                    iPayOrderPresenter.respondWeChatPaySuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;
    }

    /**
     * 付款 跳转 微信接口
     */
    public Subscription commitWX(HashMap paramsMap) {
        // Posts to the recharge endpoint through postSignAfter rather than the postToPay used for
        // orders.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/marketing/recharge", paramsMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                // Loading is stopped before the body is parsed, so a parse or launch failure still
                // leaves the loading state cleared.
                iPayOrderPresenter.respondStopLoading();
                String body = response.getString("body");
                // Unlike commitAli, the body is passed on without a null check.
                toRespondWeChatPay(body);
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;

    }

    /**
     * 付款 跳转 支付宝接口
     */
    public Subscription commitAli(HashMap paramsMap) {
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/marketing/recharge", paramsMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                iPayOrderPresenter.respondStopLoading();
                String body = response.getString("body");
                // A null body stops loading but starts no payment and reports nothing further.
                if (body != null) {
                    toRespondAliPay(body);
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;
    }
   /**
     * 付款 跳转 支付宝接口
     */
    public Subscription aliPay(HashMap paramsMap,String url) {
        // Same flow as commitAli, but the caller supplies the endpoint path.
        NewRetrofitManager.getInstance().postSignAfter(url, paramsMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                iPayOrderPresenter.respondStopLoading();
                String body = response.getString("body");
                if (body != null) {
                    toRespondAliPay(body);
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;
    }
 /**
     * 付款 跳转 微信支付接口
     */
    public Subscription weChatPay(HashMap paramsMap, String url) {
        // Same flow as commitWX, but the caller supplies the endpoint path; the body again goes to
        // toRespondWeChatPay unchecked.
        NewRetrofitManager.getInstance().postSignAfter(url, paramsMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                iPayOrderPresenter.respondStopLoading();
                String body = response.getString("body");
                toRespondWeChatPay(body);
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });

        return mSubscription;
    }

    /**
     *  延期付款 跳转 支付渠道
     */
    public void payDelayPayOrder(boolean isAlipay, Map<String,Object> paramsMap){
        // Returns nothing; the subscription is still stored in mSubscription by getSubscription.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/delayPay", paramsMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject response) {
                iPayOrderPresenter.respondStopLoading();
                String body = response.getString("body");
                // isAlipay is captured by the callback, so the channel is fixed when the request
                // is made, whatever the response contains; the body's own payChannel then picks
                // the SDK route inside that family.
                if (isAlipay) {
                    toRespondAliPay(body);
                } else {
                    toRespondWeChatPay(body);
                }
            }

            @Override
            public void onError(int code, String msg) {
                iPayOrderPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
    }
}
