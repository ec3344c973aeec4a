/*
 * Makes one GET to the city zones endpoint, running on the io pool and answering on the main
 * thread. NewBaseSubscriber hands onSuccess the whole answer; its body array is read into
 * CityZones and passed to the presenter as an ArrayList, and failures pass only the message on.
 */
package com.bellavan.pinpianyi.model.city;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.city.CityZones;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * Loads the city zones (code and name) that the home tab keeps in the local database.
 */
public class CityZonesModel {
    private ICityZonesPresenter mPresenter;
    private Subscription mSubscription;

    public CityZonesModel(ICityZonesPresenter presenter) {
        this.mPresenter = presenter;
    }

    public Subscription getCityCode() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/app/cityZones")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        List<CityZones> list = JSONObject.parseArray(data.getString("body"), CityZones.class);
                        // A null list is passed on as null, not as an empty list; otherwise it is
                        // copied into an ArrayList to fit the presenter's signature.
                        mPresenter.respondCityZonesSuccess(list == null ? null : new ArrayList<>(list));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenter.respondCityZonesFail(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        // Kept so the caller can cancel the request through the value getCityCode
                        // returns.
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }
}
