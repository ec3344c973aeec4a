/*
 * Reactive Streams subscriber for JSON response text. On subscribe it hands the Subscription to
 * the subclass and then requests requestCount items. Each item is parsed and bound to RespondBean,
 * and its statusCode picks the outcome: onSuccess with the parsed object, account handling through
 * SSOManager, or onError(int, String). Stream errors and parse or callback exceptions all become
 * onError(-1, message).
 */
package com.bellavan.pinpianyi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.SSOManager;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class NewBaseSubscriber<T> implements Subscriber<String> {
    /**
     * Passed to request() once in onSubscribe and never raised later, so at most this many onNext
     * calls arrive.
     */
    int requestCount = 1;

    public NewBaseSubscriber(int requestCount) {
        this.requestCount = requestCount;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The subclass gets the Subscription before request() runs, because request may deliver
        // items at once.
        getSubscription(s);
        s.request(requestCount);

    }

    @Override
    public void onNext(String o) {
        try {
            // A null result goes to onError(-1, "数据为空").
            JSONObject responseObj = JSON.parseObject(o);
            if (responseObj != null) {
                // Binds a copy to RespondBean only to read statusCode, msg and body; onSuccess
                // still gets the original parsed object.
                RespondBean respondBean = JSONObject.parseObject(responseObj.toJSONString(), RespondBean.class);
                if (respondBean != null) {
                    if (respondBean.statusCode == 2000) {
                        // A 2000 envelope whose body holds statusCode 4001, 4002 or 700104 counts
                        // as an account problem. For example,
                        // {"statusCode":2000,"body":{"statusCode":4002,"message":"m"}} shows the
                        // toast "m", calls ssoJudge("m") and returns without onSuccess or onError.
                        if (respondBean.body instanceof JSONObject && ((JSONObject) respondBean.body).containsKey("statusCode")) {
                            int statusCode = ((JSONObject) respondBean.body).getInteger("statusCode");
                            if (statusCode == 4001 || statusCode == 4002 || statusCode == 700104) {
                                if (((JSONObject) respondBean.body).containsKey("message")) {
                                    ToastUtils.showShortToast(((JSONObject) respondBean.body).getString("message"));
                                    SSOManager.getInstance().ssoJudge(((JSONObject) respondBean.body).getString("message"));
                                } else {
                                    ToastUtils.showShortToast("账号异常,请联系客服");
                                    SSOManager.getInstance().ssoJudge("账号异常,请联系客服");
                                }
                                return;
                            }
                        }
                        onSuccess(responseObj);
                    } else if (respondBean.statusCode == 11509) {
                        onSuccess(responseObj);
                    } else if (respondBean.statusCode == 4100 || respondBean.statusCode == 4113) {
                        onSuccess(responseObj);
                    } else if (respondBean.statusCode == 6001) {
                        onSuccess(responseObj);
                    } else {
                        String msg = respondBean.msg;
                        // Top-level 4001, 4002 and 700104 go to ssoJudge and then onError. 700106
                        // only clears the red-point count and skips onError.
                        switch (respondBean.statusCode) {
                            case 4001:
                            case 4002:
                            case 700104:
                                SSOManager.getInstance().ssoJudge(msg);
                                break;
                            case 700106:
                                RedPointManager.clearRedPointNum();
                                break;
                            default:
                                break;
                        }
                        if (respondBean.statusCode != 700106) {
                            onError(respondBean.statusCode, msg);
                        }
                    }
                } else {
                    onError(-1, "网络异常，请稍后再试");
                }
            } else {
                onError(-1, "数据为空");
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by the subclass's onSuccess, which then ends in
            // onError(-1, ...) as well.
            onError(-1, "接口异常，请稍后再试");
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Throwable t) {
        // The Throwable's details are dropped; every stream error reaches the subclass as code -1.
        onError(-1, "网络异常，请稍后再试");
    }

    /**
     * Does nothing, so subclasses get no separate completion callback.
     */
    @Override
    public void onComplete() {

    }

    public abstract void getSubscription(Subscription subscription);

    /**
     * 成功的返回
     *
     * @param jsonObject
     */
    public abstract void onSuccess(JSONObject jsonObject);

    /**
     * 错误的返回
     *
     * @param errorCode
     */
    public abstract void onError(int errorCode, String msg);
}
