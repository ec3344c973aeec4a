/*
 * Runs the login requests (password, SMS, one-key and WeChat) and the requests to send and verify
 * SMS codes and load store info, reporting to an ILoginPresenter. Most methods subscribe a
 * NewBaseSubscriber and parse the response's "body" field with fastjson. oneKeyLogin instead
 * subscribes a plain Subscriber and branches on statusCode itself. The password, one-key and
 * WeChat logins, and the code request, each record a tracking event through loginEvent. The event
 * carries the login type, the phone, token or code used, and whether the call succeeded. Methods
 * that return a Subscription share the mSubscription field.
 */
package com.bellavan.pinpianyi.model.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.RespondBean;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.login.bean.LoginWechatBody;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LoginModel {

    private ILoginPresenter iLoginPresenter;
    private Subscription mSubscription;

    public LoginModel(ILoginPresenter presenter) {
        iLoginPresenter = presenter;
    }

    /**
     * 密码登录
     */
    public Subscription checkPwdLogin(final String rollPhone, String pws) {
        // Sends the phone and password through getLogin. Only the phone is later passed to the
        // tracking event.
        NewRetrofitManager.getInstance().getLogin("/ppy-mall/user/account/login", rollPhone, pws)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        Login login = JSONObject.parseObject(body.getString("body"), Login.class);
                        // When the body does not parse into a Login, an empty Login is built
                        // instead. It carries the statusCode taken from the whole response
                        // envelope, so the presenter still receives loginSuccess and can branch on
                        // that code.
                        if (login != null) {
                            iLoginPresenter.loginSuccess(login);
                        } else {
                            login = new Login();
                            RespondBean respondBean = JSONObject.parseObject(body.toJSONString(), RespondBean.class);
                            login.statusCode = respondBean.statusCode;
                            iLoginPresenter.loginSuccess(login);
                        }
                        // Recorded as a password-login success after the presenter has been
                        // called. Every onSuccess records it, whichever branch ran.
                        loginEvent(2, rollPhone, 1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The failure event is recorded before the error reaches the presenter.
                        loginEvent(2, rollPhone, 0);
                        iLoginPresenter.respondCodeError(code, msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }


    /**
     * 短信登录
     */
    public Subscription checkNumLogin(String phone, String messageCode) {
        // Uses the same fallback as checkPwdLogin when the body does not parse. No tracking event
        // is recorded here; the type-1 event comes from requestServiceCheck.
        NewRetrofitManager.getInstance().getSMSLogin("/ppy-mall/user/account/smsLogin", phone, messageCode)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        Login login = JSONObject.parseObject(body.getString("body"), Login.class);
                        if (login != null) {
                            iLoginPresenter.loginSuccess(login);
                        } else {
                            login = new Login();
                            RespondBean respondBean = JSONObject.parseObject(body.toJSONString(), RespondBean.class);
                            login.statusCode = respondBean.statusCode;
                            iLoginPresenter.loginSuccess(login);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iLoginPresenter.respondCodeError(code, msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 一键登录
     */
    public void oneKeyLogin(final Map<String, Object> params) {
        // params is final so that the callbacks can read its "token" entry for the tracking event.
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/account/oneKeyLogin", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests exactly one item, the single response string.
                        s.request(1);
                    }

                    @Override
                    public void onNext(String s) {
                        // The raw response is parsed here because this subscriber does not unwrap
                        // the envelope. A null parse reports code -1 with a "data is empty"
                        // message.
                        JSONObject object = JSON.parseObject(s);
                        if (object != null){
                            RespondBean respondBean = JSONObject.parseObject(object.toJSONString(), RespondBean.class);
                            if (respondBean != null) {
                                // A statusCode of 2000 leads to a login. If the body does not
                                // parse, the same empty-Login fallback used by the other logins
                                // applies.
                                if (respondBean.statusCode == 2000) {
                                    Login login = JSONObject.parseObject(object.getString("body"), Login.class);
                                    if (login != null) {
                                        iLoginPresenter.loginSuccess(login);
                                    } else {
                                        login = new Login();
                                        login.statusCode = respondBean.statusCode;
                                        iLoginPresenter.loginSuccess(login);
                                    }
                                } else if (respondBean.statusCode == 4001) {
                                    //未注册
                                    Login login = new Login();
                                    // A server code of 4001 is reported to the presenter as
                                    // loginSuccess with statusCode 4100. The Login also carries
                                    // the body's "mobile" value and isToRegisterPage set to true,
                                    // so an unregistered number is routed to registration rather
                                    // than to an error.
                                    login.statusCode = 4100;
                                    login.phone = object.getJSONObject("body").getString("mobile");
                                    login.isToRegisterPage = true;
                                    iLoginPresenter.loginSuccess(login);
                                } else {
                                    iLoginPresenter.respondCodeError(respondBean.statusCode, respondBean.msg);
                                }
                            }else{
                                // A null RespondBean is reported as code -1 with a "network error,
                                // please try again later" message.
                                iLoginPresenter.respondCodeError(-1, "网络异常，请稍后再试");
                            }


                        }else{
                            iLoginPresenter.respondCodeError(-1,"数据为空");
                        }
                        // Recorded as success whenever a response string arrives, even when the
                        // presenter has just been given an error.
                        loginEvent(3, params.get("token"), 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures record a failed event, then report code -1 with the
                        // throwable's message.
                        loginEvent(3, params.get("token"), 0);
                        iLoginPresenter.respondCodeError(-1, t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求验证码
     */
    public Subscription requestServiceCheck(String url, final Map params) {
        // The caller supplies both the path and the map. The map's "mobile" entry becomes the
        // parameter of the type-1 tracking event.
        NewRetrofitManager.getInstance().postSignBefore(url, params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject userInfo) {
                        String message = userInfo.getString("body");
                        iLoginPresenter.returnCheckNumSuccess(message);
                        loginEvent(1, params.get("mobile"), 1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loginEvent(1, params.get("mobile"), 0);
                        iLoginPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }


    /**
     * 获取门店的信息
     */
    public Subscription reqStoresInfo(String url) {
        // Loads the current user's store info from the same endpoint as the other models. A body
        // that does not parse gives no callback.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String messageStr = jsonObject.getString("body");
                        PersonStoresInfo mPersonStoresInfo = com.alibaba.fastjson.JSONObject.parseObject(messageStr, PersonStoresInfo.class);
                        if (mPersonStoresInfo != null) {
                            iLoginPresenter.respondStoreInfo(mPersonStoresInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iLoginPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 校验短信验证码
     */
    public Subscription checkSmsCaptcha(final Map<String, String> map) {
        // POSTs the map. The body is read as a boolean pass flag and forwarded to
        // checkSmsCaptchaSuccess.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/checkSmsCaptcha", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject userInfo) {
                        Boolean aBoolean = userInfo.getBoolean("body");
                        iLoginPresenter.checkSmsCaptchaSuccess(aBoolean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iLoginPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 微信登录
     *
     * @param wCode    微信分配的
     * @param callback 微信登录成功的回调
     */
    public void loginWechat(final String wCode, final ILoginPresenter callback) {
        // Reports to the callback argument instead of the iLoginPresenter field. getSubscription
        // is empty here, so mSubscription is left as it was.
        NewRetrofitManager.getInstance()
                .getServerService()
                .getWechatInfo("/ppy-mall/user/account/weChatAppLoginByCode", wCode)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject userInfo) {

                        // 6001 表示尚未绑定手机号
                        if (userInfo.getInteger("statusCode") == 2000) {
                            Login login = JSON.parseObject(userInfo.getString("body"), Login.class);
                            callback.loginSuccess(login);
                        } else if (userInfo.getInteger("statusCode") == 6001) {
                            LoginWechatBody wechatBody = JSON.parseObject(userInfo.getString("body"), LoginWechatBody.class);
                            callback.toBindPhone(wechatBody);
                        }

                        loginEvent(4, wCode, 1);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        loginEvent(4, wCode, 0);
                        callback.respondCodeError(code, msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                    }
                });
    }

    /**
     * 登录埋点
     * @param loginType 登录方式 1验证码登录 2 密码登录 3一键登录 4微信登录
     * @param loginParam 登录参数
     * @param loginStatus 登录结果 0失败 1成功
     */
    private void loginEvent(int loginType, Object loginParam, int loginStatus) {
        // Packs the login type, the parameter and the outcome (1 success, 0 failure) under fixed
        // keys. It then reports them through PageEventUtils.clickEvent with a null first argument
        // and fixed numeric arguments.
        HashMap<String, Object> map = new HashMap<>();
        map.put("login_type", loginType);
        map.put("login_param", loginParam);
        map.put("login_status", loginStatus);
        PageEventUtils.clickEvent(null, 31005, 0, map);
    }

}
