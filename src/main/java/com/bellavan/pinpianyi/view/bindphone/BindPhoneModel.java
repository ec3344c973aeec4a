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
        // Params are sent as a JSON body; the same map also goes to the presenter's loading dialog
        // path.
        NewRetrofitManager.getInstance().getServerService().bindPhone("/ppy-mall/user/account/weChatAndAccountBindBySmsCaptchaAndLogin", RequestBody.create(EasyRequest.JSON, JSON.toJSONString(params)))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.d(jsonObject.toJSONString());
                // A login is handed on only when the "body" field parses to a non-null object;
                // otherwise nothing is reported.
                Login login = JSONObject.parseObject(jsonObject.getString("body"), Login.class);
                if (login != null) {
                    callback.loginSuccess(login);
                }
            }

            // Failure only shows the server message; the callback is not told, so a dialog shown
            // before stays up.
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    public void sendSms(String mobile) {
        // Keys are string literals, which stay strongly reachable, so the weak map keeps the
        // entry.
        WeakHashMap map = new WeakHashMap<>();
        map.put("mobile", mobile);
        // Signed post, unlike the unbind screen, which sends the same code request through
        // postParamsData.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/sendSmsCode", map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                ToastUtils.showShortToast("发送成功");
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showShortToast("发送失败");
            }
        });
    }
}
