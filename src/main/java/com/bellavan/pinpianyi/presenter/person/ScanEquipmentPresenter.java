/*
 * Binds a scanned device code to the user's account and loads the user's device info through
 * NewRetrofitManager, with results handed back on the schedulers from TransformUtils. Each
 * subscriber hides the view's dialog on both success and error and passes the parsed "body" field
 * to the view. Only the view reference is kept.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.person.DeviceInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ScanEquipmentPresenter {

    IScanEquipmentView mView;

    public ScanEquipmentPresenter(IScanEquipmentView view) {
        this.mView = view;
    }

    /**
     * 绑定设备
     */
    public void bindDevice(String deviceCode) {
        Map<String, Object> integerMap = new HashMap<>();
        integerMap.put("deviceCode", deviceCode);
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/user/bindDevice", integerMap)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        // The "body" field is read as a boolean and passed straight to
                        // bindDeviceBack.
                        boolean body = o.getBoolean("body");
                        mView.bindDeviceBack(body);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }

                    // The subscription handed over here is not stored.
                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void getUserDeviceInfo() {
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user/deviceInfo")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        // The "body" string is parsed into a DeviceInfo before being passed to the
                        // view.
                        DeviceInfo deviceInfo = JSONObject.parseObject(o.getString("body"), DeviceInfo.class);
                        mView.getUserDeviceInfoBack(deviceInfo);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
