/*
 * Sends the account requests behind sign-up, SMS codes, mobile change, password login and password
 * reset through NewRetrofitManager, and hands each parsed reply or error text to the
 * IRegisterPresenter given to the constructor. Every method builds its payload, applies
 * TransformUtils.flowableSchedulers and subscribes a NewBaseSubscriber. That subscriber's
 * onSuccess reads the reply's body field, and its onError passes only msg to respondError. All
 * methods write the same mSubscription field through getSubscription, so it holds the subscription
 * of whichever request most recently reported one.
 */
package com.bellavan.pinpianyi.model.login;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.RespondBean;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 注册模块数据处理层
 */
public class RegisterModel {

    /**
     * Receives every success and error callback; it is set once in the constructor and never
     * null-checked, so it must be non-null whenever a reply arrives.
     */
    private IRegisterPresenter iRegisterPresenter;
    /**
     * Shared by all requests; the methods that return a Subscription return this field right after
     * subscribing.
     */
    private Subscription mSubscription;

    public RegisterModel(IRegisterPresenter iRegisterPresenter) {
        this.iRegisterPresenter = iRegisterPresenter;
    }

    /**
     * 验证码获取
     */
    public Subscription requestServiceCheck(String mobile){
        // Posts {"mobile": mobile} to the sendSmsCode endpoint; on success the body field is
        // passed as a string to returnCheckNumSuccess. The returned Subscription is the field's
        // value once subscribe returns, which belongs to this request only if getSubscription has
        // run by then.
        Map<String,Object> map = new HashMap<>();
        map.put("mobile", mobile);
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/sendSmsCode", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String body=data.getString("body");
                        iRegisterPresenter.returnCheckNumSuccess(body);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegisterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }


    /**
     * 获取重置密码的验证码
     */
    public Subscription requestResetPwdCheck(String mobile){
        // Same endpoint and payload as requestServiceCheck; only the callback differs, since the
        // body string goes to resetCheckNum instead of returnCheckNumSuccess.
        Map<String,Object> map = new HashMap<>();
        map.put("mobile", mobile);
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/sendSmsCode", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String body=data.getString("body");
                        iRegisterPresenter.resetCheckNum(body);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegisterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 提交注册信息
     */
    public Subscription reqCommitRegisterInfo(Map values){
        // The caller builds the whole form map, which is posted unchanged; the reply body must be
        // a JSON object, and its token string goes to respondCommitSucess.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/register", values)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONObject jsonObject=data.getJSONObject("body");
                        iRegisterPresenter.respondCommitSucess(jsonObject.getString("token"));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegisterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Returns nothing, though its subscription is still stored in mSubscription; the body is read
     * as a Boolean object, so a missing body reaches modifyMobileSuccess as null.
     */
    public void modifyMobile(Map<String, Object > map) {
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/modifyMobile",map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Boolean body=data.getBoolean("body");
                        iRegisterPresenter.modifyMobileSuccess(body);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegisterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
    }

    /**
     * 密码登录
     */
    public Subscription checkPwdLogin(String username, String password) {
        // Uses getLogin with username and password as separate arguments rather than a map; the
        // body string is parsed into a Login, and when that yields null, for example with no body,
        // no presenter method is called at all.
        NewRetrofitManager
                .getInstance()
                .getLogin("/ppy-mall/user/account/login",username,password)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Login login= JSONObject.parseObject(data.getString("body"),Login.class);
                        if(login!=null)
                            iRegisterPresenter.respondTokenSuccess(login);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegisterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription=subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 修改新密码
     */
    public Subscription reqCommitNewPwd(Map map){
        // A reply whose body is an object counts as success and its token is passed on; otherwise
        // the whole reply is reparsed as a RespondBean and its msg is reported through
        // respondError, the same callback used for request errors.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/resetPassword", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONObject jsonObject=data.getJSONObject("body");
                        if(jsonObject!=null)
                            iRegisterPresenter.respondResetPwdSuccess(jsonObject.getString("token"));
                        else {
                            RespondBean respondBean=JSONObject.parseObject(data.toJSONString(),RespondBean.class);
                            iRegisterPresenter.respondError(respondBean.msg);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegisterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }
}
