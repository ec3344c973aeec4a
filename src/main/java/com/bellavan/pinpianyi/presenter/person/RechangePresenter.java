/*
 * Loads the recharge options and submits a chosen option for payment by WeChat or Alipay.
 * reqesMoney fetches the options through RechangModel; responMoney then stores the response in
 * body and copies its detail list into list. commitWX and commitAli read the channel values from
 * that stored body and send the request through PayOrderModel, which reports results through the
 * IPayOrderPresenter callbacks that forward to the view. certificationInfo is a separate direct
 * request whose parsed result goes to the view.
 */
package com.bellavan.pinpianyi.presenter.person;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.login.RechangeBean;
import com.bellavan.pinpianyi.bean.login.RechangeBody;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.person.RechangModel;
import com.bellavan.pinpianyi.model.purchase.IPayOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PayOrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

public class RechangePresenter implements IrechangePresenter,IPayOrderPresenter {
    private IRechangeView view;
    private final RechangModel rechangModel;
    private List<RechangeBean> list=new ArrayList<>();
    /**
     * Only the first reqesMoney call shows the dialog; later calls refresh without one.
     */
    private boolean isFirst = true;
    private PayOrderModel payOrderModel;
    public RechangeBody body;

    public RechangePresenter(Context context, IRechangeView view) {
        this.view = view;
        rechangModel=new RechangModel(this);
        payOrderModel=new PayOrderModel(context,this);
    }

    public List<RechangeBean> getList() {
        return list;
    }

    public void reqesMoney(){
        if (isFirst) {
            view.showDialog();
        }
        isFirst = false;
        rechangModel.requestRechangeList();
    }

    @Override
    public void responMoney(RechangeBody rechangeBean) {
        view.hideDialog();
        list.clear();
        body = rechangeBean;
        if (rechangeBean.detailVOList != null) {
            list.addAll(rechangeBean.detailVOList);
        }
        view.resChangeSuccess(rechangeBean);
    }

    /**
     * tradeChannel comes from body.wechat, so responMoney must have run first. If body is still
     * null, only rechargeRuleId is sent.
     */
    public void commitWX(String rechargeRuleId){
        view.showDialog();
        HashMap<String, String> map = new HashMap<>();
        if (this.body != null) {
            map.put("tradeChannel", String.valueOf(this.body.wechat));
        }
        map.put("rechargeRuleId", rechargeRuleId);
        payOrderModel.commitWX(map);
    }

    /**
     * Same as commitWX, but the channel value is taken from body.alipay.
     */
    public void commitAli(String rechargeRuleId){
        view.showDialog();
        HashMap<String, String> map = new HashMap<>();
        if (this.body != null) {
            map.put("tradeChannel", String.valueOf(this.body.alipay));
        }
        map.put("rechargeRuleId", rechargeRuleId);
        payOrderModel.commitAli(map);
    }

    @Override
    public void respondDataFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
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
    public void respondAliPayFail(String msg) {
        view.hideDialog();
        view.toast(msg);
        view.setAliPayFail();
    }

    @Override
    public void respondWeChatPayFail(String msg) {
        view.hideDialog();
        view.toast(msg);
        view.setWeChatPayFail();
    }

    /**
     * Only the message is used; respCode is ignored here.
     */
    @Override
    public void respondAllException(String respCode, String respMessage) {
        view.hideDialog();
        view.toast(respMessage);
    }

    /**
     * The order details are not used; this callback only hides the dialog.
     */
    @Override
    public void respondPayDataSuccess(PayOrder orderInfo) {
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
    public void respondStopLoading() {
        view.hideDialog();
    }

    /**
     * These three callbacks have empty bodies, so Alipay info and the bailing payment results are
     * dropped in this presenter.
     */
    @Override
    public void respondAliPayInfo(String alipayInfo) {

    }

    @Override
    public void respondBailingPayFail(String msg) {

    }

    @Override
    public void respondBailingPaySuccess() {

    }
    /**
     * Shows the dialog and hides it on both outcomes. The "body" string is parsed into one
     * CertificationInfo for the view, and failures go to view.error.
     */
    public void certificationInfo(){
        view.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/certification/info")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        view.hideDialog();
                        CertificationInfo mCertificationInfo = JSONObject.parseObject(t.getString("body"), CertificationInfo.class);
                        view.certificationInfoBack(mCertificationInfo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.error(msg);
                        view.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
