/*
 * Drives pre-sale payment for an IPrePayOrderView. summaryInfo loads the order summary,
 * payPreOrder gets payment data from the server and passes it to PayOrderModel for AliPay or
 * WeChat, and paymentResult reads the order's outcome from the server. PayOrderModel is built with
 * this presenter as its IPayOrderPresenter, and the AliPay and WeChat success and fail callbacks
 * forward to paySuccess or payFail, so the view can reach those from two paths. Each network call
 * shows the dialog first and hides it on both success and error.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.pre_sell.CreateOrderBack;
import com.bellavan.pinpianyi.bean.pre_sell.PrePayResultBean;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.IPayOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PayOrderModel;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 预售支付订单
 */
public class PrePayOrderPresenter implements IPayOrderPresenter {

    IPrePayOrderView mView;
    /**
     * Created once in the constructor with the Activity and this presenter; payPreOrder hands it
     * the payment body.
     */
    private PayOrderModel mPayOrderModel;


    public PrePayOrderPresenter(Activity activity, IPrePayOrderView prePayOrderView) {
        mView = prePayOrderView;
        mPayOrderModel = new PayOrderModel(activity, this);
    }


    /**
     * orderNum fills the %s in the path, so "A1" requests /ppy-mall/pre/sell/orders/A1/summary; a
     * null value would become the text null.
     */
    public void summaryInfo(String orderNum) {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/pre/sell/orders/%s/summary",orderNum))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        // The body object is turned back into a string so fastjson can map it onto
                        // CreateOrderBack.
                        CreateOrderBack createOrderBack = JSONObject.parseObject(json.getJSONObject("body").toString(), CreateOrderBack.class);
                        mView.summaryInfoOk(createOrderBack);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * tradeChannel goes to the server while isAliPay alone picks the local handler, so callers
     * must pass a matching pair or the returned body reaches the wrong payment handler.
     */
    public void payPreOrder(boolean isAliPay,String tradeChannel,String orderNo) {
        Map map = new HashMap();
        map.put("tradeChannel",tradeChannel);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData(String.format("/ppy-mall/pre/sell/orders/%s/payment",orderNo),map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        // showPayFirmPop is called before the body goes to PayOrderModel, and the
                        // body string is passed on unparsed.
                        mView.showPayFirmPop();
                        String body = json.getString("body");
                        if (isAliPay) {
                            mPayOrderModel.toRespondAliPay(body);
                        } else {
                            mPayOrderModel.toRespondWeChatPay(body);
                        }
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Reads the payment state for orderNo from the server, separately from the PayOrderModel
     * callbacks.
     */
    public void paymentResult(String orderNo) {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/pre/sell/orders/%s/paymentResult",orderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                       PrePayResultBean prePayResultBean = JSONObject.parseObject(json.getJSONObject("body").toString(), PrePayResultBean.class);
                       // paymentResultOk always receives the bean first, and exactly one of
                       // paySuccess or payFail follows.
                       mView.paymentResultOk(prePayResultBean);
                        // Only paymentFlag 2 counts as success; any other value, for example 0 or
                        // 1, goes to payFail.
                        if (prePayResultBean.paymentFlag == 2){
                            mView.paySuccess();
                        } else {
                            mView.payFail();
                        }
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    @Override
    public void respondAliPayInfo(String signInfo) {

    }

    @Override
    public void respondPayDataSuccess(PayOrder payOrder) {

    }

    /**
     * Only these four pay callbacks reach the view, and the message argument of the fail callbacks
     * is not passed on.
     */
    @Override
    public void respondAliPaySuccess() {
        mView.paySuccess();
    }

    @Override
    public void respondAliPayFail(String msg) {
        mView.payFail();
    }

    @Override
    public void openAliPay() {

    }

    @Override
    public void respondWeChatPaySuccess() {
        mView.paySuccess();
    }

    @Override
    public void respondWeChatPayFail(String msg) {
        mView.payFail();
    }

    @Override
    public void openWeChatPay() {

    }

    @Override
    public void respondAllException(String code, String msg) {

    }

    @Override
    public void respondStopLoading() {

    }

    @Override
    public void respondError(String msg) {

    }

    @Override
    public void respondDataFail(String msg) {

    }

    @Override
    public void respondBailingPaySuccess() {

    }

    @Override
    public void respondBailingPayFail(String msg) {

    }
}
