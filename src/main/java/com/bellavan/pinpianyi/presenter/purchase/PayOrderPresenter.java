/*
 * Drives the pay-order screen: it loads payment data through PayOrderModel, caches the user's
 * balance, works out the amount still due when balance is applied, and starts Alipay, WeChat,
 * bailing or delay-pay requests. The model reports back through the IPayOrderPresenter callbacks
 * here, which manage the loading dialog and forward to IPayOrderView. goodsPriceTotal depends on
 * respondPayDataSuccess having run first, because before that balanceRMB is 0 and the balance is
 * treated as absent. Two lookups call the order endpoints directly through NewRetrofitManager and
 * handle their replies inline.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.IPayOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PayOrderModel;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PayOrderPresenter implements IPayOrderPresenter {

    private IPayOrderView view;
    private Activity mContext;
    private PayOrderModel payOrderModel;
    private PayOrder httpPayOrder;
    /**
     * Balance taken from the last pay-data response, in the same integer units as
     * PayOrder.paymentAmount.
     */
    private long balanceRMB = 0;

    public PayOrderPresenter(Activity context, IPayOrderView view) {
        this.mContext = context;
        this.view = view;
        payOrderModel = new PayOrderModel(context, this);
    }

    /**
     * The reply arrives through respondPayDataSuccess, or through respondDataFail or respondError,
     * each of which hides the dialog.
     */
    public void getPayDataDetail(String orderNo) {
        view.showDialog();
        payOrderModel.requestOrderDetail(orderNo);
    }

    /**
     * 发起支付宝支付
     *
     * @param isUseBalance
     * @param mPayOrder
     */
    public void aliPayOrder(boolean isUseBalance, PayOrder mPayOrder) {
        // The channel value comes from the order's alipay field, and the order number is passed to
        // the model separately.
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("tradeChannel", mPayOrder.alipay);
        params.put("useBalance", isUseBalance);
        payOrderModel.requestAliPay(params, mPayOrder.orderNo);

    }

    /**
     * 微信支付
     *
     * @param isUseBalance
     * @param mPayOrder
     */
    public void weChatPayOrder(boolean isUseBalance, PayOrder mPayOrder) {
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("tradeChannel", mPayOrder.wechat);
        params.put("useBalance", isUseBalance);
        payOrderModel.requestWeChatPay(params, mPayOrder.orderNo);
    }

    /**
     * 账期支付
     *
     * @param isUseBalance
     * @param packageNo
     * @param paymentAmount
     */
    public void payDelayPayOrder(boolean isUseBalance, String packageNo, long paymentAmount) {
        // tradeChannel is set to 10 when balance is used and 20 otherwise, and the model also
        // receives the isUseBalance flag.
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("packageNo", packageNo);
        params.put("payAmount", paymentAmount);
        if (isUseBalance) {
            params.put("tradeChannel", 10);
        } else {
            params.put("tradeChannel", 20);
        }
        payOrderModel.payDelayPayOrder(isUseBalance, params);
    }

    /**
     * Same request shape as the Alipay and WeChat calls, using the order's bailingPay channel; the
     * outcome comes back through respondBailingPaySuccess or respondBailingPayFail.
     */
    public void bailingPayOrder(boolean isUseBalance, PayOrder mPayOrder) {
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("tradeChannel", mPayOrder.bailingPay);
        params.put("useBalance", isUseBalance);
        payOrderModel.reqBailingPayInfo(params, mPayOrder.orderNo);
    }

    /**
     * 商品总价计算
     *
     * @param isUseBalance
     * @param mPayOrder
     */
    public void goodsPriceTotal(boolean isUseBalance, PayOrder mPayOrder) {
        // With paymentAmount 1000: a balance of 300 leaves 700 due with surplus "0.0"; a balance
        // of 1000 leaves 0 due; a balance of 1500 leaves 0 due with a surplus of 500 formatted by
        // changeF2Y. A balance of 0, or not using the balance, shows surplus "0" and the full
        // amount.
        long average = mPayOrder.paymentAmount;
        if (isUseBalance) {
            if (balanceRMB == 0) {
                view.setBalanceSurplusShow("0");
            } else if (average - balanceRMB > 0) {
                average = average - balanceRMB;
                view.setBalanceSurplusShow("0.0");
            } else if (average - balanceRMB == 0) {
                average = 0;
                view.setBalanceSurplusShow("0.0");
            } else {
                view.setBalanceSurplusShow(PriceUtil.changeF2Y(balanceRMB - average));
                average = 0;
            }
        } else {
            view.setBalanceSurplusShow("0");
        }
        // The pay-method items are disabled only when balance is used and nothing remains due,
        // which includes the case where the balance exactly covers the amount.
        if (isUseBalance && (average == 0.0)) {
            view.setIsForbidClickPayItem(true);
        } else {
            view.setIsForbidClickPayItem(false);
        }
        view.setGoodsTotalPrice(PriceUtil.changeF2Y(average));
    }

    @Override
    public void respondAliPayInfo(String successString) {
        view.hideDialog();
    }

    @Override
    public void respondBailingPaySuccess() {
        view.setBankPaySuccess();
        view.hideDialog();
    }

    /**
     * Hides the dialog, shows the message as a long toast, and then tells the view the bailing
     * payment failed.
     */
    @Override
    public void respondBailingPayFail(String errorMsg) {
        view.hideDialog();
        ToastUtils.showLongToast(errorMsg);
        view.setBailingFail();
    }

    @Override
    public void respondStopLoading() {
        view.hideDialog();
    }

    @Override
    public void openWeChatPay() {
        view.openWeChatPay();
    }

    @Override
    public void openAliPay() {
        view.openAliPay();
    }

    @Override
    public void respondAliPaySuccess() {
        view.setAliPayOrderSuccess();
        view.hideDialog();
    }

    @Override
    public void respondWeChatPaySuccess() {
        view.setWeChatPayOrderSuccess();
        view.hideDialog();
    }

    @Override
    public void respondAliPayFail(String errorMsg) {
        view.toast(errorMsg);
        view.setAliPayFail();
    }

    @Override
    public void respondWeChatPayFail(String errorMsg) {
        view.toast(errorMsg);
        view.setWeChatPayFail();
    }

    /**
     * The order number, not the message, is handed to setPayException; the message is shown only
     * as a toast.
     */
    @Override
    public void respondAllException(String orderNo, String errorMsg) {
        view.hideDialog();
        view.toast(errorMsg);
        view.setPayException(orderNo);
    }

    /**
     * Caches the order and its balance and shows the formatted balance before handing the order to
     * the view, so a later goodsPriceTotal call sees the new balance.
     */
    @Override
    public void respondPayDataSuccess(PayOrder httpPayOrder) {
        view.hideDialog();
        this.httpPayOrder = httpPayOrder;
        balanceRMB = httpPayOrder.balanceAmount;
        view.setBalanceData(PriceUtil.changeF2Y(balanceRMB));
        view.setPayDataSuccess(httpPayOrder);
    }

    @Override
    public void respondDataFail(String errorMsg) {
        view.hideDialog();
        view.toast(errorMsg);
    }

    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.error(error);
    }

    /**
     * Fetches the order by number with no query parameters and does not show a loading dialog. On
     * failure the view still gets a callback, with a null detail and the same from value.
     */
    public void queryThisOrderInfo(String orderNo, int from) {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/orders/" + orderNo)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    /**
                     * 重写此方法，获取subscription
                     *
                     * @param s
                     */
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The order payload is the "body" field of the response, parsed from its
                        // string form into OrderDetail.
                        OrderDetail result = JSONObject.parseObject(response.getString("body"), OrderDetail.class);
                        view.respondOrderDetailSuccess(result, from);
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.respondOrderDetailSuccess(null, from);
                    }
                });

    }

    /**
     * @param orderNo
     * @param packageNo
     */
    public void getDelayPayOrderPackageDetail(String orderNo, String packageNo) {
        // The dialog is hidden on both success and error. A body that parses to null produces no
        // view callback.
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("packageNo", packageNo);
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders/delayPayOrderPackageDetail", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    /**
                     * 重写此方法，获取subscription
                     *
                     * @param s
                     */
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        view.hideDialog();
                        OrderDetail orderDetail = JSONObject.parseObject(response.getString("body"), OrderDetail.class);
                        if (orderDetail != null) {
                            view.getDelayPayOrderPackageDetailBack(orderDetail);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.hideDialog();
                        view.error(error);
                    }
                });
    }

}
