/*
 * Fetches the record counts through RedeemModel and turns them into the three tab titles from
 * which the activity builds its tabs. The labels come from the body's totalCount, waitFetchCount
 * and completeCount.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.view.redeem.RedeemModel;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class RedeemPresenter implements IRedeemContract.IPresenter{

    private IRedeemContract.IView mView;

    private RedeemModel model;

    public RedeemPresenter(IRedeemContract.IView iView) {
        this.mView = iView;
        this.model = new RedeemModel();
    }

    @Override
    public void callback() {

    }

    @Override
    public void getTitle() {
        // Each call starts a new request, and the activity calls this on start and again after a
        // detail screen returns RESULT_OK.
        model.getTitles(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject resultObject) {
                Log.d("TAG",resultObject.toJSONString());
                List<String> titles = new ArrayList<>();
                JSONObject object = resultObject.getJSONObject("body");
                int all = object.getInteger("totalCount");
                int not = object.getInteger("waitFetchCount");
                int ok = object.getInteger("completeCount");
                // A count appears on the labels only when totalCount is non-zero. For example,
                // totalCount 5, waitFetchCount 2 and completeCount 3 give "全部(5)", "待取奖(2)" and
                // "已完成(3)", while totalCount 0 gives the three labels without counts.
                if (all != 0){
                    titles.add("全部(" + all + ")");
                }else{
                    titles.add("全部");
                }
                if (all != 0){
                    titles.add("待取奖(" + not + ")");
                }else{
                    titles.add("待取奖");
                }
                if (all != 0) {
                    titles.add("已完成(" + ok + ")");
                }else{
                    titles.add("已完成");
                }
                // A successful response always yields three titles in this order, so the activity
                // creates three fragments with the types "0", "10" and "20".
                mView.initFragment(titles);
            }

            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void respondDataFail(String msg) {

    }

    @Override
    public void respondError(String msg) {

    }
}
