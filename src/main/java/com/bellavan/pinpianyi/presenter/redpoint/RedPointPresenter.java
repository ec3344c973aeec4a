/*
 * Links a red-point screen with RedPointModel: the view calls request methods here, most of which
 * delegate to the model, and the model reports back through the IRedPointModel methods this class
 * implements, which pass results on to the view. Three requests (A/B switches, certification info
 * and address confirmation) skip the model. They call NewRetrofitManager directly, run through
 * TransformUtils.flowableSchedulers, and report through anonymous NewBaseSubscriber instances. The
 * view is fixed at construction, and the model is built with this presenter as its callback.
 */
package com.bellavan.pinpianyi.presenter.redpoint;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.base.BaseApplication;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.redpoint.IRedPointModel;
import com.bellavan.pinpianyi.model.redpoint.RedPointModel;
import com.alromex.burying.utils.JSONHelper;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class RedPointPresenter implements IRedPointModel {
    private IRedPointView view;
    private RedPointModel model;

    public RedPointPresenter(Context context, IRedPointView simpleListActView) {
        view = simpleListActView;
        // Passing this lets the model answer through the IRedPointModel callbacks below.
        model = new RedPointModel(this);
    }

    public void getRedPointData(){
        model.requestRedPoint();
    }

    /**
     * Errors reported here close any dialog the view shows and are passed on to the view.
     */
    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.error(error);
    }

    @Override
    public void respondDataFail(String error) {
        // Unlike respondError, a data failure does not hide the dialog; it goes only to the view's
        // red-count failure handler.
        view.setGoodsRedNumFail(error);
    }

    @Override
    public void respondRedNum(String body) {
        // The body string reaches the view as received, without parsing.
        view.setGoodsNumRedPoint(body);
    }

    public void getExamineInfo(){
        model.getExamineInfo();
    }

    public void getMsgData(){
        model.requestMsgData();
    }

    @Override
    public void jumpDialog(AppMsgListVO appMsgListVO) {
        view.showJumpDialog(appMsgListVO);
    }

    @Override
    public void getExamineInfoDataOk(ExamineInfoBean body) {
        view.getExamineInfoViewOk(body);
    }

    @Override
    public void urgeBdExamineOK(boolean body) {
        view.hideDialog();
        view.toast("已催促成功");
    }

    @Override
    public void getSeeMsgSuccess(String marketId) {
        view.getSeeMsgSuccess(marketId);
    }

    /**
     * Shows the dialog before the request; urgeBdExamineOK hides it on success and respondError
     * hides it on failure.
     */
    public void urgeBdExamine(int logId){
        view.showDialog();
        model.urgeBdExamine(logId);
    }

    public void getSeeMsg() {
        model.getSeeMsg();
    }

    public void getCartInfo() {
        model.getCartInfo();
    }

    /**
     * ab试验开关，结果存入 BaseApplication.abTest
     *  /ppy-mall/abTest/switchMap
     */
    public void abTestSwitchMap(){
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/abTest/switchMap")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The switch map arrives as a JSON string under the body key. When it is
                        // absent, or the request fails, BaseApplication.abTest keeps whatever it
                        // held before.
                        String bodyString = body.getString("body");
                        if(bodyString!= null) {
                            BaseApplication.abTest = JSONHelper.jsonToMap(bodyString);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void certificationInfo() {
        // The dialog opened here is closed on both outcomes: in onSuccess before parsing, and in
        // onError after the message is reported.
        view.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/certification/info")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        view.hideDialog();
                        CertificationInfo object = JSONObject.parseObject(body.getString("body"), CertificationInfo.class);
                        view.certificationInfoBack(object);
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.error(message);
                        view.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * shopAddress must be non-null; its coordinates are sent as strings via String.valueOf, so a
     * longitude of 120.5 is posted as "120.5".
     */
    public void addressLocateConfirm(ExamineInfoBean.ShopAddress shopAddress) {
        Map<String, String> map = new HashMap<>();
        map.put("longitude", String.valueOf(shopAddress.longitude));
        map.put("latitude", String.valueOf(shopAddress.latitude));
        map.put("landmarkName", shopAddress.landmarkName);
        map.put("landmarkAddress", shopAddress.landmarkAddress);
        // No dialog is shown for this request; success calls addressLocateConfirmBack with no
        // data, and failure goes to view.error.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/addressLocateConfirm", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        view.addressLocateConfirmBack();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
