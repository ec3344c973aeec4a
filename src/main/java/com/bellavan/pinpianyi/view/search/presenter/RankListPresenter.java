/*
 * Loads one ranking's detail and passes it to RankListView. getRankList posts rankCode, rankName
 * and rankType to the rank detail endpoint. It shows the view's dialog before the request, and
 * either callback hides it. On success, the "body" field is parsed as a list of RankListDTO.
 */
package com.bellavan.pinpianyi.view.search.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.search.bean.RankListDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class RankListPresenter {
    RankListView mView;

    public RankListPresenter(RankListView view) {
        this.mView = view;
    }

    public void getRankList(String rankCode, String rankName, int rankType) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankCode", rankCode);
        params.put("rankName", rankName);
        params.put("rankType", rankType);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData(
                "/ppy-mall/searchPage/rankDetail", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        mView.hideDialog();
                        // The response's "body" entry holds the list as a JSON string, parsed here
                        // into RankListDTO objects.
                        List<RankListDTO> rankListDTOList = JSONObject.parseArray(body.getString("body"), RankListDTO.class);
                        mView.getRankListBack(rankListDTOList);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error message goes to the view before the dialog is hidden.
                        mView.error(message);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }
}
