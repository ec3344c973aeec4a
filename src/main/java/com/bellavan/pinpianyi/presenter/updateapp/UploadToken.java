/*
 * Uploads the push token with app and device details through a PUT request, but only after the
 * user has agreed to the terms and only when a token is stored. The single static method sends the
 * request without waiting for it: success is logged and failure is ignored.
 */
package com.bellavan.pinpianyi.presenter.updateapp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.utils.DeviceUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class UploadToken {
    /**
     * 同意条款后上传推送token及设备信息
     */
    public static void upLoadToken() {
        // Returns before anything is read or sent if the terms have not been agreed to.
        if(!GlobalUtils.isAgreeClause()){
            return;
        }
        String token = PreferencesUtils.getString(MyApplication.getContext(), "xingetoken");
        Map params = new HashMap<>();
        params.put("osType", "Android");
        params.put("appVersion", AppUtil.getVersionName(MyApplication.getContext()));
        params.put("deviceId", DeviceUtils.getUniquePsuedoID(MyApplication.getContext()));
        params.put("osName", AppUtil.getSystemModel());
        // Always "false" here, unlike the presenter, which sends its isDetection flag.
        params.put("detection", "false");
        params.put("osVersion", AppUtil.getSystemVersion());
        if (token != null) {
            params.put("token", token);
        }
        // A null or empty token ends the call with nothing sent, and the map built above is
        // discarded.
        if(TextUtils.isEmpty(token)){
            return;
        }
        NewRetrofitManager.getInstance()
                .putParamReq("/ppy-mall/app", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        Log.i("tag", "===token上传成功===" );
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
