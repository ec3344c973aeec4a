/*
 * Fetches the country/region list and whether manual address input is allowed. Each fetch is a
 * parameterless NewRetrofitManager request scheduled by TransformUtils.flowableSchedulers. Both
 * show the view's dialog first and hide it in both onSuccess and onError before handing over data
 * or an error message.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.login.bean.CityInfo;

import java.util.List;

import org.reactivestreams.Subscription;

public class RegisterProPresenter {
    RegisterProView mView;

    public RegisterProPresenter(RegisterProView mView) {
        this.mView = mView;
    }

    /**
     * 获取国家地区列表
     */
    public void countryRegion(){
        mView.showDialog();
        String api = "/ppy-mall/app/countryRegion";
        NewRetrofitManager.getInstance().getNullParam(api).
                compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body field holds a JSON array that fastjson maps to a list of CityInfo
                // objects.
                List<CityInfo> list = JSONObject.parseArray(jsonObject.getString("body"), CityInfo.class);
                mView.countryRegionBack(list);
            }

            @Override
            public void onError(int code, String message) {
                mView.hideDialog();
                mView.error(message);
            }

            // The Subscription is not stored, so this presenter has no handle to cancel the
            // request.
            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

    /**
     *  是否支持手动输入地址
     */
    public void hwCreateUserSupportInputAddress(){
        mView.showDialog();
        String api = "/ppy-mall/app/hwCreateUserSupportInputAddress";
        NewRetrofitManager.getInstance().getNullParam(api)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // getBoolean returns a Boolean that is unboxed here, so a missing body throws
                // NullPointerException.
                boolean canInput = jsonObject.getBoolean("body");
                mView.hwCreateUserSupportInputAddressBack(canInput);
            }

            @Override
            public void onError(int code, String message) {
                mView.hideDialog();
                mView.error(message);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
}
