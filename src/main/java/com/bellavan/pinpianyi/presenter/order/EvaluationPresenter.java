/*
 * Supports the service evaluation screen: it fetches the labels to choose from, uploads one photo
 * as Base64 and submits the evaluation, passing each result to IEvaluationView. Each call shows
 * the dialog before its request and hides it in both the success and the error callback, and
 * errors appear as a toast. The three requests are independent, and the presenter keeps no state
 * besides the view.
 */
package com.bellavan.pinpianyi.presenter.order;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class EvaluationPresenter {
    IEvaluationView mView;

    public EvaluationPresenter(IEvaluationView view){
        this.mView=view;
    }

    public void getLabels() {
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/evaluation/labels")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body object is serialized and parsed back as a Map, which is passed
                        // to the view as the label map.
                        JSONObject object = jsonObject.getJSONObject("body");
                        String json = object.toJSONString();
                        Map<String, String> labels = JSONObject.parseObject(json, Map.class);
                        mView.getLabelsOk(labels);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

    public void upImgFile(Bitmap bitmap) {
        // The Base64 conversion runs on the calling thread before the dialog appears. The
        // formatted path is "/ppy-mall/common/uploadPic/1".
        String base64Img= BitmapUtils.bitmapToBase64(bitmap);
        Map<String, Object> params = new HashMap<>();
        params.put("fileBase64Data", base64Img);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postSignBefore(String.format("/ppy-mall/common/uploadPic/%s", 1), params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body is read as a plain string and passed to the view as the path of
                        // the uploaded photo.
                        String imageUrl = jsonObject.getString("body");
                        mView.upPhotoSuccess(imageUrl);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onError(int i, String str) {
                        mView.hideDialog();
                        mView.toast(str);
                    }
                });
    }

    public void evaluationAdd(int serviceScore, List<String> evaluationLabels, String packageNo, String
                                evaluationOpinions, List<String> evaluationImages) {

        Map<String, Object> params = new HashMap<>();
        params.put("serviceScore", serviceScore);
        params.put("packageNo", packageNo);
        params.put("evaluationOpinions", evaluationOpinions);
        params.put("evaluationLabels", evaluationLabels);

        // For ["a","b","c"] only ["b","c"] is sent. With zero or one entry an empty list is still
        // put into the params. evaluationImages must not be null, because size() is called on it.
        List<String> imgs = new ArrayList<>();

        // 跳过第一项，只上传其后的图片
        if(evaluationImages.size()>1){
            for (int i = 1; i < evaluationImages.size(); i++) {
                imgs.add(evaluationImages.get(i));
            }
        }
        params.put("evaluationImages", imgs);


        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/evaluation/add", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The success callback always passes true; a failure reaches the user only
                        // as a toast.
                        mView.evaluationAddOk(true);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onError(int i, String str) {
                        mView.hideDialog();
                        mView.toast(str);
                    }
                });

    }
}
