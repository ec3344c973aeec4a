/*
 * Fetches one page of rebate goods for a presenter. requestRebateData sends the paged search
 * request through the shared retrofit manager, runs it on the TransformUtils schedulers and
 * reports back through subscriber callbacks. On success the body's pageData array is parsed into
 * NewGoodsList items and handed to respondData. On failure only the message is passed to
 * respondError. The subscription reported to getSubscription is kept in mSubscription and returned
 * to the caller.
 */
package com.bellavan.pinpianyi.model.promote;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.promote.IRebateContact;

import java.util.List;

import org.reactivestreams.Subscription;

public class RebateModel {
    private IRebateContact.IRebatePresenter iRebatePresenter;
    /**
     * Holds the subscription last reported through getSubscription; each new request overwrites
     * it.
     */
    private Subscription mSubscription;
    public RebateModel(IRebateContact.IRebatePresenter iRebatePresenter) {
        this.iRebatePresenter = iRebatePresenter;
    }


    /**
     * currentPage and pageSize go into the request unchanged. The value returned is whatever
     * mSubscription holds at the moment subscribe returns.
     */
    public Subscription requestRebateData(int currentPage,int pageSize){
        NewRetrofitManager.getInstance().getGoodsListData("/ppy-mall/search/goods/rebates",currentPage,pageSize)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The body comes out of the response as a string, so it is parsed again
                        // before pageData is read.
                        JSONObject jsbody=JSONObject.parseObject(data.getString("body"));
                        String goodsList=jsbody.getJSONArray("pageData").toJSONString();
                        List<NewGoodsList>  goodsListBean=JSONObject.parseArray(goodsList,NewGoodsList.class);
                        // If fastjson yields no list, respondData is not called and the presenter
                        // gets no callback for this page.
                        if(goodsListBean!=null){
                            iRebatePresenter.respondData(goodsListBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRebatePresenter.respondError(msg);
                    }
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription=s;
                    }
                });

        return mSubscription;
    }
}
