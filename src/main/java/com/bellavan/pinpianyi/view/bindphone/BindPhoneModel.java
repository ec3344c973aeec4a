/*
 * Sends the two network requests of the phone-binding screen: posting the binding form as JSON,
 * and asking the server to text a verification code. Both calls go through
 * TransformUtils.flowableSchedulers and a NewBaseSubscriber, whose onSuccess and onError carry the
 * outcome. The bind result goes to the ILoginPresenter passed in, while the SMS result only raises
 * a toast.
 */
package com.bellavan.pinpianyi.view.bindphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.upanddownLoad.request.EasyRequest;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.login.ILoginPresenter;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

public class BindPhoneModel implements IBindPhoneContract.IModel {

    @Override
    public void bindPhone(WeakHashMap<String, Object> params, ILoginPresenter callback) {
        // params is serialized whole with fastjson as the JSON request body, so every field the
        // endpoint needs must already be in the map under its wire name.
        NewRetrofitManager.getInstance().getServerService().bindPhone("/ppy-mall/user/account/weChatAndAccountBindBySmsCaptchaAndLogin", RequestBody.create(EasyRequest.JSON, JSON.toJSONString(params)))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.d(jsonObject.toJSONString());
                // When the "body" field parses to null, a blank Login holding only the envelope
                // statusCode is handed on, as LoginModel does; LoginPresenter closes its dialog
                // for the envelope codes it knows (2000, 4100, 4113).
                Login login = JSONObject.parseObject(jsonObject.getString("body"), Login.class);
                if (login == null) {
                    login = new Login();
                    login.statusCode = jsonObject.getIntValue("statusCode");
                }
                // loginSuccess is called on every successful response, parsed or blank, so the
                // receiver must check statusCode when the Login's other fields are empty.
                callback.loginSuccess(login);
            }

            // Failure goes to the callback, which shows the server message and closes the dialog.
            @Override
            public void onError(int errorCode, String msg) {
                callback.respondCodeError(errorCode, msg);
            }
        });
    }

    @Override
    public void sendSms(String mobile) {
        // The key is a string literal, which stays strongly reachable, so the WeakHashMap does not
        // drop the entry before the request is built.
        WeakHashMap map = new WeakHashMap<>();
        map.put("mobile", mobile);
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/sendSmsCode", map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The outcome is shown only as a toast; neither the presenter nor the view is told
                // whether the code was sent.
                ToastUtils.showShortToast("发送成功");
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showShortToast("发送失败");
            }
        });
    }
}
