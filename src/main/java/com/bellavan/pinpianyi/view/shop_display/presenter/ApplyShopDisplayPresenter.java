/*
 * Runs the display-application screen. It uploads a photo, submits the application and loads one
 * that was already submitted, reporting each result to ApplyShopDisplayView. Each request shows
 * the dialog before sending and hides it in both callbacks; on error it shows the message as a
 * toast. Subscriptions passed to getSubscription are dropped, so requests cannot be cancelled
 * through this presenter. upPhotoSuccess only hands back the uploaded URL and nothing here stores
 * it, so the caller supplies the paths to displayApply.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyImageBean;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayApplyInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ApplyShopDisplayPresenter {

    ApplyShopDisplayView mView;

    public ApplyShopDisplayPresenter(ApplyShopDisplayView mView) {
        this.mView = mView;
    }

    /**
     * A null bitmap is rejected with a toast before any dialog is shown. Otherwise the Base64 data
     * is sent as fileBase64Data, and the response body string reaches upPhotoSuccess unchanged.
     */
    public void uploadPic(Bitmap bitmap) {

        if (null == bitmap) {
            mView.toast("上传照片信息发生错误");
            return;
        }
        String base64 = BitmapUtils.bitmapToBase64(bitmap);
        Map map = new HashMap();
        map.put("fileBase64Data", base64);

        mView.showDialog();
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
     * Posts to displayApply with the same headUrl, pictureUrl and taskId keys that rewardApply
     * uses, and calls displayApplyBack with no data on success.
     */
    public void displayApply(String headUrl, ArrayList<ApplyImageBean> applyImageBeans, String taskId) {

        mView.showDialog();
        //图片URL集合，跳过添加图片的占位项
        List<String> imageUrls = new ArrayList<>();
        // Paths x.png and addPic give pictureUrl [x.png]. A null list or a null path throws here,
        // before the request is built.
        for (ApplyImageBean applyImageBean : applyImageBeans) {
            if (!applyImageBean.path.equals("addPic")) {
                imageUrls.add(applyImageBean.path);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("headUrl", headUrl);
        data.put("pictureUrl", imageUrls);
        data.put("taskId", taskId);


        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shop/display/displayApply", data)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        mView.displayApplyBack();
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
     * Fetches the record for taskId, so "7" gives /ppy-mall/shop/display/displayApplyInfo/7, and
     * maps the body onto ShopDisplayApplyInfoBean.
     */
    public void displayApplyInfo(String taskId) {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/shop/display/displayApplyInfo/%s", taskId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        String body = data.getString("body");
                        ShopDisplayApplyInfoBean shopDisplayApplyInfoBean = JSONObject.parseObject(body, ShopDisplayApplyInfoBean.class);
                        mView.displayApplyInfoBack(shopDisplayApplyInfoBean);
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
