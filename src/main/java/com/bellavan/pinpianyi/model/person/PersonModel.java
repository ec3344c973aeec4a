/*
 * Fetches the data for the personal centre and passes it to a presenter. Each request method
 * issues a GET through the NewRetrofitManager singleton and applies
 * TransformUtils.flowableSchedulers. It subscribes a NewBaseSubscriber whose onSuccess reads the
 * "body" string, usually parses it with fastjson, and hands the result to one IPersonPresenter
 * callback. In the instance methods, onError forwards the message to respondError. Those methods
 * also share the single mSubscription field, so every new request overwrites the handle kept from
 * the previous one. authorizeDetail is static and reports through EventBus instead of the
 * presenter.
 */
package com.bellavan.pinpianyi.model.person;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.ToolsBean;
import com.bellavan.pinpianyi.bean.person.AuthorizeDetailVO;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class PersonModel {
    /**
     * Holds the subscription handed to getSubscription by the most recent request from any method
     * of this instance.
     */
    private Subscription mSubscription;
    /**
     * Receives every success and error callback from the instance methods.
     */
    private IPersonPresenter iPersonPresenter;

    public PersonModel(IPersonPresenter iPersonPresenter) {
        this.iPersonPresenter = iPersonPresenter;
    }

    /**
     * isFix is not sent to the server. The anonymous subscriber captures it and passes it back as
     * respondMyInfo's basicInfo flag, so the presenter can tell which caller asked.
     */
    public Subscription requestMyInfo(final boolean isFix) {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String strbody = jsonObject.getString("body");
                        PersonStoresInfo storesInfo = JSONObject.parseObject(strbody, PersonStoresInfo.class);
                        // A body that parses to null produces no callback at all, neither success
                        // nor error.
                        if (storesInfo != null) {
                            iPersonPresenter.respondMyInfo(storesInfo,isFix);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        // Returns mSubscription as it stands when subscribe returns. It holds this request's
        // subscription only if getSubscription has already been called by then; otherwise it still
        // holds an earlier value. The same pattern appears in the other returning methods.
        return mSubscription;
    }

    /**
     * Loads the order statistics and delivers them as a PersonOrderNum.
     */
    public Subscription requestMyOrder() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/orders/statistics")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String strbody = jsonObject.getString("body");
                        PersonOrderNum personOrderNum = JSONObject.parseObject(strbody, PersonOrderNum.class);
                        // As in requestMyInfo, a null parse result is dropped silently.
                        if (personOrderNum != null) {
                            iPersonPresenter.respondPersonMyOrderSuccess(personOrderNum);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Loads the wallet and red-packet figures into a PersonWalletRedNum.
     */
    public Subscription requestMyWallet() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user/wallet")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String strbody = jsonObject.getString("body");
                        PersonWalletRedNum storesInfo = JSONObject.parseObject(strbody, PersonWalletRedNum.class);
                        if (storesInfo != null) {
                            iPersonPresenter.resWalletRedNumInfo(storesInfo);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Uses getBailingUrl rather than getNullParam. The body is passed on as a raw string without
     * parsing, so the presenter gets whatever text the server put in "body", possibly null.
     */
    public Subscription reqBailingUrl() {
        NewRetrofitManager.getInstance()
                .getBailingUrl("/ppy-mall/bailing/apply")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String body = jsonObject.getString("body");
                        iPersonPresenter.respondBailingUrl(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Loads the contact details. Unlike requestMyInfo, this method has no null check, so
     * getContactUsOk can receive null when the body is missing or parses to nothing.
     */
    public Subscription getContactUs() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user/contactUs")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String body = jsonObject.getString("body");
                        UserContactus userContactus = JSONObject.parseObject(body, UserContactus.class);
                        iPersonPresenter.getContactUsOk(userContactus);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Returns nothing, so a caller cannot cancel this request through the return value. Its
     * subscription still replaces mSubscription.
     */
    public void getUserTools() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user/tools")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String body = jsonObject.getString("body");
                        // parseArray turns the body's JSON array into ToolsBean objects. The list
                        // goes to onUserToolsData without a null check.
                        List<ToolsBean> toolsBeans = JSONObject.parseArray(body, ToolsBean.class);

                        iPersonPresenter.onUserToolsData(toolsBeans);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
    }

    /**
     * Reports the unread push-message count as display text rather than as a number.
     */
    public Subscription requestMsgData() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/marketing/push/unReadTotalNumber")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String body = jsonObject.getString("body");
                        JSONObject jsonObject1 = JSONObject.parseObject(body);
                        // Falls back to 0 when the body is absent or does not parse to an object.
                        int msgCount = 0;
                        if (jsonObject1 != null) {
                            try {
                                // getInteger returns an Integer that is unboxed here. A missing or
                                // non-numeric "unReadNumber" throws, and the catch resets the
                                // count to 0.
                                msgCount = jsonObject1.getInteger("unReadNumber");
                            } catch (Exception e) {
                                msgCount = 0;
                            }
                        }
                        // Caps the badge text. For example, 150 becomes "99+", 99 stays "99", and
                        // 7 becomes "7".
                        String strMsgCount = (msgCount > 99) ? "99+" : msgCount + "";
                        iPersonPresenter.onMsgData(strMsgCount);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPersonPresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Static, so it needs no presenter and keeps no subscription. The parsed AuthorizeDetailVO is
     * posted to the default EventBus for any registered subscriber, and errors are only logged.
     */
    public static void authorizeDetail() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user/authorize/detail")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Logs the whole response, not just the body.
                        LogUtils.d("" + jsonObject);
                        AuthorizeDetailVO vo = JSONObject.parseObject(jsonObject.getString("body"), AuthorizeDetailVO.class);
                        EventBus.getDefault().post(vo);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.d("" + errorMsg);
                    }

                    // Left empty: the static method has no field to store the handle in.
                    @Override
                    public void getSubscription(Subscription subscription) {
                    }
                });
    }
}
