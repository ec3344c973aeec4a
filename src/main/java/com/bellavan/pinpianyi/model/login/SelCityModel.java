/*
 * Fetches a city list from the allCity endpoint with no parameters and passes the parsed result to
 * the ISelCityPresenter from the constructor. The reply's body field is parsed as a JSON array of
 * City, and onError forwards only the message text. getHotCity returns mSubscription after
 * subscribing, which holds whatever getSubscription last stored.
 */
package com.bellavan.pinpianyi.model.login;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.login.City;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.login.ISelCityPresenter;

import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 选择地址管理数据操作
 */
public class SelCityModel {
    private ISelCityPresenter mPresenter;
    private Subscription mSubscription;
    public SelCityModel(ISelCityPresenter mSelCityPresenter) {
        this.mPresenter = mSelCityPresenter;
    }

    /**
     * 获取热门城市
     */
    public Subscription getHotCity(){
        NewRetrofitManager
                .getInstance()
                .getNullParam("/ppy-mall/app/allCity")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A missing body gives parseArray a null string, and the presenter then
                        // receives null rather than an empty list.
                        List<City> mCity=JSONObject.parseArray(data.getString("body"),City.class);
                        mPresenter.getHotCityDataOk(mCity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription=subscription;
                    }
                });
        return mSubscription;
    }
}
