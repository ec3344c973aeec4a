/*
 * Turns a fragment's refresh or load-more request into a paged query and hands the parsed page to
 * the view. When a load more fails, it rolls the page number back. One instance serves one
 * fragment and keeps the page number and request map between calls.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;

import java.util.HashMap;

import org.reactivestreams.Subscription;

public class RedeemFragmentPresenter implements IRedeemContract.IFragmentPresenter{

    private IRedeemContract.IFragmentView view;
    private RedeemFragmentModel model;
    /**
     * The same map is reused for every request, so a key put once stays in all later requests.
     */
    private HashMap params;

    /**
     * The page number starts at 1. A refresh resets it to 1, and each load more advances it before
     * the request is sent.
     */
    private int index = 1;
    /**
     * The fragment's fixed threshold of 10 for detecting the last page matches this value.
     */
    private int size = 10;

    public RedeemFragmentPresenter(IRedeemContract.IFragmentView view) {
        this.view = view;
        this.model = new RedeemFragmentModel();
    }

    @Override
    public void respondDataFail(String msg) {
        view.error(msg);
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
    }

    @Override
    public void requestData(boolean isRefresh,String type,boolean isShowDialog) {
        if(isShowDialog)
            view.showDialog();
        if (isRefresh){
            index = 1;
        }else{
            index ++;
        }

        if (params == null)
            params = new HashMap<>();
        params.put("pageSize",size + "");
        params.put("pageNum",index+"");
        // With type "10" the map becomes pageSize=10, pageNum=1 and status=10 on a refresh, while
        // type "0" sends no status key at all.
        if (!"0".equals(type)){
            params.put("status",type + "");
        }
        model.getData(params, new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject resultObject) {
                Log.d("TAG",resultObject.toJSONString());
                // The body field is itself parsed as a RedeemListBean, and its page data goes to
                // the view with the same isRefresh flag.
                RedeemListBean bean = JSON.parseObject(resultObject.getString("body"),RedeemListBean.class);
                if (isShowDialog){
                    view.hideDialog();
                }
                view.loadData(isRefresh,bean.getPageData());
            }

            @Override
            public void getSubscription(Subscription s) {

            }

            // On failure the dialog is closed, a failed load more steps the page back, and the
            // error is passed to the view.
            @Override
            public void onError(int code, String msg) {
                if (isShowDialog)
                    view.hideDialog();
                if (!isRefresh)
                    index --;
                respondError(msg);
            }
        });
    }
}
