/*
 * Requests navigation entries from the navigation endpoint with the parameter map built by
 * NavigationPresenter, parses the reply's body array into NavigationBean objects and hands them
 * back to that presenter. Errors go to the presenter's respondError with only the message text.
 * The subscription is stored in mSubscription, but getNavigation returns nothing.
 */
package com.bellavan.pinpianyi.model.navigation;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.NavigationBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class NavigationModel {
    /**
     * A concrete presenter, not an interface; the presenter creates this model in its own
     * constructor and passes itself.
     */
    private NavigationPresenter mNavigationPresenter;
    private Subscription mSubscription;
    public NavigationModel(NavigationPresenter navigationPresenter) {
        this.mNavigationPresenter = navigationPresenter;
    }

    public void getNavigation(Map<String,Object> map){
        NewRetrofitManager.getInstance().getData("/ppy-mall/app/navigation",map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject data) {
                        String body = data.getString("body");
                        // When body is absent, parseArray receives null and the presenter gets a
                        // null list.
                        List<NavigationBean> list = JSONObject.parseArray(body,NavigationBean.class);
                        mNavigationPresenter.getNavigationOk(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mNavigationPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
    }
}
