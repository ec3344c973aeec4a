/*
 * Loads full-discount activities from the mall endpoint and hands the parsed list to a
 * FullDiscountLandingView. getActivityList sends needGoodsList as its only parameter. It shows a
 * loading dialog only when goods are not requested. It parses the response body into
 * FullDiscountActivityVO items and returns them together with the same flag. On failure it hides
 * the dialog and reports the message through both error and toast.
 */
package com.bellavan.pinpianyi.view.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class FullDiscountLandingPresenter {

    FullDiscountLandingView mView;

    public FullDiscountLandingPresenter(FullDiscountLandingView view) {
        this.mView = view;
    }

    /**
     * 获取活动列表
     */
    public void getActivityList(boolean containGoods) {

        // The dialog appears only for the request without goods, but both callbacks call
        // hideDialog. The view therefore has to accept a hide when nothing is showing.
        if (!containGoods) {
            mView.showDialog();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("needGoodsList", containGoods);
        NewRetrofitManager.getInstance().getData("/ppy-mall/app/home/fullDiscount/activity/list", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        // The body field is expected to be a JSON array of activities.
                        List<FullDiscountActivityVO> list = JSONObject.parseArray(object.getString("body"), FullDiscountActivityVO.class);
                        // The flag is passed back unchanged so the view can tell which kind of
                        // request this result answers.
                        mView.getActivityListBack(list, containGoods);
                    }

                    @Override
                    public void onError(int exceptionCode, String msg) {
                        mView.hideDialog();
                        // The same message goes to error, for screen state, and to toast, for the
                        // user.
                        mView.error(msg);
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

}
