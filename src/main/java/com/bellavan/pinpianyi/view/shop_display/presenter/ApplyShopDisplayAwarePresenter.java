/*
 * Runs the reward-application screen. It uploads a photo, loads the existing application by
 * activity rule or by task, and submits the application, reporting each result to
 * ApplyShopDisplayAwareView. Every request shows the dialog first and hides it in both the success
 * and the error callback. Every error message is shown as a toast. The subscription passed to
 * getSubscription is not kept, so the presenter holds no handle for cancelling a request in
 * flight. The view is set once in the constructor and used by every callback.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyAwareBean;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ApplyShopDisplayAwarePresenter {

    ApplyShopDisplayAwareView mView;

    public ApplyShopDisplayAwarePresenter(ApplyShopDisplayAwareView mView) {
        this.mView = mView;
    }

    /**
     * Encodes the bitmap as Base64 and posts it as fileBase64Data; the response body string goes
     * to upPhotoSuccess unchanged.
     */
    public void uploadPic(Bitmap bitmap) {

        // A null bitmap only shows a toast and returns before showDialog, so this path leaves no
        // dialog to hide.
        if (null == bitmap) {
            mView.toast("上传照片信息发生错误");
            return;
        }
        String base64 = BitmapUtils.bitmapToBase64(bitmap);
        Map map = new HashMap();
        map.put("fileBase64Data", base64);

        mView.showDialog();
        // The raw HashMap is cast to Map<String, Object> only so that it matches the
        // postSignBefore parameter type.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/photo", (Map<String, Object>) map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        String body = data.getString("body");
                        mView.upPhotoSuccess(body);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });

    }


    /**
     * Loads the application info keyed by activity rule id. It reports through
     * rewardApplyInfoBack, the same callback that rewardApplyInfo uses, so the view cannot tell
     * which request answered.
     */
    public void beforeApplyInfo(String activityRuleId){
    mView.showDialog();
        // The id is inserted as given: "42" gives /ppy-mall/shop/display/beforeApplyInfo/42, and a
        // null id becomes the text "null".
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/shop/display/beforeApplyInfo/%s", activityRuleId))
            .compose(TransformUtils.flowableSchedulers())
            .subscribe(new NewBaseSubscriber(1) {
                @Override
                public void onSuccess(JSONObject data) {
                    mView.hideDialog();
                    String body = data.getString("body");
                    // fastjson maps the body string onto ApplyAwareBean field by field.
                    ApplyAwareBean shopDisplayApplyInfoBean = JSONObject.parseObject(body, ApplyAwareBean.class);
                    mView.rewardApplyInfoBack(shopDisplayApplyInfoBean);
                }

                @Override
                public void onError(int code, String message) {
                    mView.hideDialog();
                    mView.toast(message);
                }

                @Override
                public void getSubscription(Subscription subscription) {

                }
            });
    }

    /**
     * Follows the same flow as beforeApplyInfo but is keyed by task id, so "7" requests
     * /ppy-mall/shop/display/rewardApplyInfo/7.
     */
    public void rewardApplyInfo(String taskId) {

        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/shop/display/rewardApplyInfo/%s", taskId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        String body = data.getString("body");
                        ApplyAwareBean shopDisplayApplyInfoBean = JSONObject.parseObject(body, ApplyAwareBean.class);
                        mView.rewardApplyInfoBack(shopDisplayApplyInfoBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });

    }


    /**
     * Submits headUrl, the filtered picture URLs and taskId; on success the view gets only
     * rewardApplyBack, with no data.
     */
    public void rewardApply(String headUrl, ArrayList<ApplyImageBean> applyImageBeans, String taskId) {

        mView.showDialog();
        //图片URL集合，跳过添加图片的占位项
        List<String> imageUrls = new ArrayList<>();
        // For paths a.jpg, addPic and b.jpg, the request sends pictureUrl [a.jpg, b.jpg] and keeps
        // their order. The list and every path must be non-null, because each path is the receiver
        // of equals.
        for (ApplyImageBean applyImageBean : applyImageBeans) {
            if (!applyImageBean.path.equals("addPic")) {
                imageUrls.add(applyImageBean.path);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("headUrl", headUrl);
        data.put("pictureUrl", imageUrls);
        data.put("taskId", taskId);


        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shop/display/rewardApply", data)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        mView.rewardApplyBack();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });

    }
}
