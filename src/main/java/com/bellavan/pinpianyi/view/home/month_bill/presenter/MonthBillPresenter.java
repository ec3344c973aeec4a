/*
 * Drives the monthly bill payment screen: it lists payable bills by status, reads the wallet
 * balance, and pays a chosen set of bills from the balance, by Alipay or by WeChat. Each request
 * shows the view's loading dialog first, and a callback hides it before it reports a result or
 * shows an error. The list, balance and wallet calls go straight through NewRetrofitManager. The
 * third-party payments are handed to PayOrderModel, which reports back through the
 * IPayOrderPresenter built in the constructor. pageNum is public paging state that the caller
 * controls.
 */
package com.bellavan.pinpianyi.view.home.month_bill.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.IPayOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PayOrderModel;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PayBillBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class MonthBillPresenter {
    MonthBillView mView;
    PayOrderModel mPayOrderModel;
    IPayOrderPresenter mIPayOrderPresenter;

    /**
     * This page index is sent with each list request, and nothing in this class changes it, so the
     * caller has to advance or reset it.
     */
    public int pageNum = 1;
    int pageSize = 10;

    /**
     * The Activity is used only to build the PayOrderModel that runs the third-party payment
     * flows.
     */
    public MonthBillPresenter(Activity context, MonthBillView view) {
        mView = view;
        // Only the error, stop-loading and open-pay callbacks act here; the others are empty, so
        // those outcomes from PayOrderModel leave the dialog and the view untouched.
        mIPayOrderPresenter = new IPayOrderPresenter() {
            @Override
            public void respondAllException(String eventCode, String message) {
            }

            @Override
            public void respondPayDataSuccess(PayOrder bean) {
            }

            @Override
            public void respondDataFail(String message) {

            }

            @Override
            public void respondAliPaySuccess() {
            }

            @Override
            public void respondAliPayFail(String message) {
            }

            @Override
            public void respondBailingPaySuccess() {
            }

            @Override
            public void respondBailingPayFail(String message) {
            }

            @Override
            public void respondWeChatPaySuccess() {
            }

            @Override
            public void respondWeChatPayFail(String message) {

            }

            // This closes the dialog that payAliWeChat opened and shows the model's message.
            @Override
            public void respondError(String message) {
                mView.hideDialog();
                mView.toast(message);
            }

            @Override
            public void respondStopLoading() {
                mView.hideDialog();
            }

            @Override
            public void respondAliPayInfo(String orderInfo) {
            }

            // Both wallets report through the same openThirdPay(true) call, so the view cannot
            // tell which one was opened.
            @Override
            public void openAliPay() {
                MonthBillPresenter.this.mView.openThirdPay(true);
            }

            @Override
            public void openWeChatPay() {
                MonthBillPresenter.this.mView.openThirdPay(true);
            }
        };

        // The model is built after the callback object so that it receives a listener that is
        // ready to use.
        mPayOrderModel = new PayOrderModel(context, mIPayOrderPresenter);
    }

    /**
     * payStatus is passed through unchanged as a filter; here the body is a bare JSON array of
     * bills, not a page object.
     */
    public void payBillList(int payStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("payStatus", payStatus);

        mView.showDialog();
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/receipt/monthlyPayBillList", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();

                        String payBill = jsonObject.getString("body");
                        List<PayBillBean> list = JSONArray.parseArray(payBill, PayBillBean.class);

                        // The count is the size of this page, for example (10, list) for ten
                        // bills, and 0 when the body does not parse to a list, so size() is never
                        // called on null.
                        mView.payBillList(list == null ? 0 : list.size(), list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }

    /**
     * Both providers get the same two-key map; isAli only picks the model method and endpoint. For
     * example, isAli false sends the map to the WeChat receipt endpoint through weChatPay.
     */
    public void payAliWeChat(ArrayList<String> payBillIds, long payAmount, boolean isAli) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("payBillIds", payBillIds);
        map.put("payAmount", payAmount);

        // The model closes this dialog later through respondError or respondStopLoading.
        mView.showDialog();
        if (isAli) {
            mPayOrderModel.aliPay(map, "/ppy-mall/user/receipt/alipay");
        } else {
            mPayOrderModel.weChatPay(map, "/ppy-mall/user/receipt/wechat");
        }
    }

    /**
     * This takes the same payload as payAliWeChat but posts it directly, and the server answers
     * with a boolean body.
     */
    public void balancePay(ArrayList<String> payBillIds, long payAmount) {
        Map<String, Object> map = new HashMap<>();

        map.put("payBillIds", payBillIds);
        map.put("payAmount", payAmount);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/receipt/balancePay", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();

                        // The boolean body is forwarded unchanged, and the view decides what a
                        // true or false result shows.
                        boolean isSuccess = jsonObject.getBoolean("body");
                        mView.balancePayBack(isSuccess);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }

    /**
     * Loads the wallet through a GET with no parameters and hands the parsed bean to the view.
     */
    public void getUserMoney() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/wallet")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // A body that parses to null skips the callback, so getUserMoneyBack only
                        // receives a non-null bean; the dialog is still hidden first.
                        PersonWalletRedNum bean = JSONObject.parseObject(jsonObject.getString("body"), PersonWalletRedNum.class);
                        if (bean != null) {
                            mView.getUserMoneyBack(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }
}
