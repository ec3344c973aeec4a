/*
 * Loads the two pick-up record lists for PickUpRecodeView: a paged list of draw records and an
 * unpaged list of receive records, chosen by the type argument of getPickUpData. Each request
 * shows the loading dialog, hides it in both callbacks, and parses a named array inside the
 * response body with fastjson. The paging state is pageNum, which callers set directly, while
 * pageSize stays 10.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.sign.bean.DrawPageRecordBean;
import com.bellavan.pinpianyi.view.sign.bean.PickUpExtBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PickUpRecodePresenter {

    PickUpRecodeView mView;
    /**
     * Page size sent with every drawPageRecord request; nothing in this class changes it.
     */
    int pageSize = 10;
    /**
     * Public so the caller can advance or reset it between calls. No method here changes it, so
     * calling getPickUpData(1) twice requests the same page.
     */
    public int pageNum = 1;

    public PickUpRecodePresenter(PickUpRecodeView iView) {
        this.mView = iView;
    }

    /**
     * Type 0 selects the receive record. Any other value, negatives included, selects the paged
     * draw record.
     */
    public void getPickUpData(int type) {
        if (type == 0) {
            drawReceiveRecord();
        } else {
            drawPageRecord();
        }

    }

    private void drawPageRecord() {
        mView.showDialog();
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/contract/drawPageRecord", map).
                compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        JSONObject body = t.getJSONObject("body");
                        // Each element of the body's pageData array becomes one
                        // DrawPageRecordBean.
                        List<DrawPageRecordBean> data = JSON.parseArray(body.getString("pageData"), DrawPageRecordBean.class);
                        mView.drawPageRecordBack(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        // Failures here go to error rather than toast, unlike drawReceiveRecord.
                        mView.error(errorMsg);
                    }
                });
    }

    /**
     * This request is not paged, so neither pageNum nor pageSize is sent.
     */
    private void drawReceiveRecord() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/contract/drawReceiveRecord").compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        JSONObject body = t.getJSONObject("body");
                        // Each element of the body's receiveList array becomes one PickUpExtBean.
                        List<PickUpExtBean> data = JSON.parseArray(body.getString("receiveList"), PickUpExtBean.class);
                        mView.drawReceiveRecordBack(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }
}
