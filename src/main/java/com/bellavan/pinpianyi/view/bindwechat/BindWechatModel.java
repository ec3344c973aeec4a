/*
 * Performs the network calls of the WeChat binding screen: fetching a page of bound accounts,
 * unbinding one with an SMS code, binding a new one with a WeChat code, and requesting the SMS
 * code. Each call uses the same scheduler transform and a NewBaseSubscriber, then reports to a
 * callback. The list comes back through dataCallback, or null on failure. Unbind and bind report
 * success as true, or pass the server message to respondError. The SMS request reports a boolean
 * either way.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.widget.upanddownLoad.request.EasyRequest;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.util.HashMap;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

public class BindWechatModel implements IContract.IModel {
    @Override
    public void getBindList(WeakHashMap<String, String> map, IContract.IBindWechatPresenter callback) {
        // pageNum and pageSize are read from the map by those keys; a missing key passes null to
        // the service call.
        NewRetrofitManager.getInstance().getServerService().getWechatBindList("/ppy-mall/user/account/getBindWeChatList",map.get("pageNum"),map.get("pageSize"))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Only pageData from the parsed body reaches the presenter; any other
                        // fields of WechatListBean stop here.
                        WechatListBean wechatListBean = JSON.parseObject(jsonObject.getString("body"), WechatListBean.class);
                        callback.dataCallback(wechatListBean.getPageData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // null, rather than an empty list, is what marks a failed load for the
                        // callback.
                        callback.dataCallback(null);
                    }
                });
    }

    @Override
    public void commitUnbindCode(WeakHashMap<String, String> map, IContract.IBindWechatPresenter callback) {
        // The map is serialized whole as the JSON body, so its keys become the request's field
        // names.
        NewRetrofitManager.getInstance().getServerService().bindWechat("/ppy-mall/user/account/weChatAndAccountUnbindBySmsCaptcha", RequestBody.create(EasyRequest.JSON, JSON.toJSONString(map)))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        LogUtils.d(jsonObject.toJSONString());
                        // Any success response counts as a passed check; the body is only logged.
                        callback.checkCodeCallback(true);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // A failed check is reported only through respondError with the server
                        // message; checkCodeCallback is never called with false.
                        callback.respondError(msg);
                    }
                });
    }

    @Override
    public void bind(String code, IContract.IPresenter callback) {
        HashMap<String,String> params = new HashMap<>();
        // The WeChat code is the only field of this request body.
        params.put("code",code);
        NewRetrofitManager.getInstance().getServerService().bindWechat("/ppy-mall/user/account/weChatCodeAndAccountBindAfterLogin", RequestBody.create(EasyRequest.JSON, JSON.toJSONString(params)))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        LogUtils.d(jsonObject.toJSONString());
                        // bindResult is only ever called with true; a failure reaches the
                        // presenter through respondError instead.
                        callback.bindResult(true);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        callback.respondError(msg);
                    }
                });
    }

    @Override
    public void sendSmsCode(String userPhone, IContract.IBindWechatPresenter callback) {
        WeakHashMap map = new WeakHashMap<>();
        map.put("mobile", userPhone);
        // Unlike BindPhoneModel.sendSms, this posts through postParamsData and reports the outcome
        // to the callback as a boolean instead of showing a toast.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/account/sendSmsCode",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        callback.sendSmsResult(true);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        callback.sendSmsResult(false);
                    }
                });
    }
}
