/*
 * Loads one page of wallet trades for a presenter. requestPurseData passes pageNum and pageSize to
 * getWalletTrading, switches schedulers, and parses the "body" string into a PurseTrade for
 * respondPurseSuccess. Errors go to respondError. The subscription captured in getSubscription is
 * kept in mSubscription and returned.
 */
package com.bellavan.pinpianyi.model.person;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.person.PurseTrade;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class PurseModel {
    /**
     * Overwritten by each new page request, so only the latest request's handle is kept.
     */
    private Subscription mSubscription;
    private IPursePresenter iPursePresenter;

    public PurseModel(IPursePresenter presenter) {
        this.iPursePresenter = presenter;
    }

    /**
     * Page numbering and size are passed to the endpoint as given, with no range check.
     */
    public Subscription requestPurseData(int pageNum,int pageSize){
        NewRetrofitManager.getInstance()
                .getWalletTrading("/ppy-mall/user/wallet/trading",pageNum,pageSize)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String strbody = jsonObject.getString("body");
                        PurseTrade storesInfo = JSONObject.parseObject(strbody, PurseTrade.class);
                        // A null parse result produces neither a success nor an error callback.
                        if (storesInfo!=null){
                            iPursePresenter.respondPurseSuccess(storesInfo);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iPursePresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        // Returns the field as it stands after subscribe, so it holds this request's handle only
        // if getSubscription has already run.
        return mSubscription;
    }
}
