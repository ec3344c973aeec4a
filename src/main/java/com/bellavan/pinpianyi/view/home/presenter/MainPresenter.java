/*
 * Fetches hot search keywords with a parameterless post and forwards the parsed HotSearchKey list
 * to a MainView. The response is delivered on the schedulers chosen by
 * TransformUtils.flowableSchedulers. The view gets a callback only when parsing yields a list.
 * Errors produce no callback at all.
 */
package com.bellavan.pinpianyi.view.home.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;

import java.util.List;

import org.reactivestreams.Subscription;

public class MainPresenter {

    MainView mView;

    public MainPresenter(MainView view) {
        this.mView = view;
    }

    public void getHotSearchKeys(){
        NewRetrofitManager.getInstance().postNoParamsData("/ppy-mall/hot/words/list")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        List<HotSearchKey> hotSearchKeyList = JSONArray.parseArray(object.getString("body"), HotSearchKey.class);
                        // A null parse result is dropped, so getHotSearchKeysBack is only ever
                        // called with a non-null list.
                        if (hotSearchKeyList != null) {
                            mView.getHotSearchKeysBack(hotSearchKeyList);
                        }
                    }

                    // Failures are ignored. No message is shown, and the view keeps whatever
                    // keywords it already displays.
                    @Override
                    public void onError(int exceptionCode, String msg) {

                    }
                });
    }
}
