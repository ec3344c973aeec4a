/*
 * Drives the compensation-application screen through ApplyPayView. It fetches the applicable
 * compensation details, uploads photos as Base64 text, asks the server for a predicted amount and
 * submits the finished application. Each request shows the view's dialog and goes through
 * NewRetrofitManager with TransformUtils.flowableSchedulers(). On success or error it hides the
 * dialog before calling the matching view callback. Input checks that can refuse a call run before
 * showDialog, so a refused call leaves no dialog open. Apart from the view reference, the
 * presenter holds no state.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyPayBean;
import com.bellavan.pinpianyi.view.compensate.bean.QueryPredictAmountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ApplyPayPresenter {

    ApplyPayView mView;

    public ApplyPayPresenter(ApplyPayView view) {
        mView = view;
    }

    /**
     * goodsId is sent under the server's preferentialId key, and a failure reports the message
     * through both error and toast.
     */
    public void queryApplyCompensate(String compensateType, String detailId, String goodsId) {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("compensateType", compensateType);
        params.put("subOrderDetailId", detailId);
        params.put("preferentialId", goodsId);
        NewRetrofitManager.getInstance().getData("/ppy-mall/carefreeBuy/queryApplyCompensate", params).compose(TransformUtils
                .flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body object is parsed into ApplyPayBean and passed on without a null check.
                ApplyPayBean applyPayBean = JSONObject.parseObject(jsonObject.getString("body"), ApplyPayBean.class);
                mView.queryApplyCompensateBack(applyPayBean);
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);
                mView.toast(errorMsg);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

    /**
     * A null bitmap is refused with a toast before any dialog or request. Otherwise the compressed
     * bytes are Base64-encoded with flag 0, which is Android's DEFAULT and adds line breaks and
     * padding, and are posted under fileBase64Data.
     */
    public void upImgFile(Bitmap bitmap) {
        if (bitmap == null) {
            mView.toast("上传照片信息发生错误");
            return;
        }

        byte[] bytes = BitmapUtils.compressImageBytes(bitmap);
        String fileBase64Data = Base64.encodeToString(bytes, 0);
        Map<String, Object> map = new HashMap<>();
        map.put("fileBase64Data", fileBase64Data);
        mView.showDialog();
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/photo", map)
                .compose
                        (TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body string is taken as the uploaded photo's path and handed to
                // upPhotoSuccess.
                String filePath = jsonObject.getString("body");
                mView.upPhotoSuccess(filePath);
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }

    public void queryPredictAmount(String preferentialId,String subOrderDetailId,String compensateType,int applyNum,String
            goodsUnitPrice,String compareGoodsPrice){
        Map<String,Object> map = new HashMap<>();
        map.put("preferentialId",preferentialId);
        map.put("subOrderDetailId",subOrderDetailId);
        map.put("compensateType",compensateType);
        map.put("applyNum",applyNum);
        // goodsUnitPrice is sent as the caller's text, while compareGoodsPrice below is converted
        // to a scaled float and left out when empty.
        map.put("goodsUnitPrice",goodsUnitPrice);
        if (!TextUtils.isEmpty(compareGoodsPrice)) {
            // Non-numeric text, such as a lone ".", is refused with a toast before any dialog is
            // shown; "12.5" becomes 1250.0 as a float, and float rounding can yield values like
            // 1249.9999.
            try {
                map.put("compareGoodsPrice", Float.valueOf(compareGoodsPrice) * 100);
            } catch (NumberFormatException e) {
                mView.toast("价格格式不正确");
                return;
            }
        }
        mView.showDialog();
        NewRetrofitManager.getInstance().getData("/ppy-mall/carefreeBuy/queryPredictAmount",map).compose
                (TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                QueryPredictAmountBean data = JSONObject.parseObject(jsonObject.getString("body"),QueryPredictAmountBean.class);
                mView.queryPredictAmountBack(data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Besides the error text, queryPredictAmountError tells the view the prediction
                // failed; no other failure path in this presenter has its own callback.
                mView.hideDialog();
                mView.error(errorMsg);
                mView.queryPredictAmountError();
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

    /**
     * Builds the submission map, copying each image list only when it holds more than one entry
     * and dropping the "addPic" placeholder from the copy, so the caller's lists are not changed.
     * All four lists must be non-null, since size() is called on them.
     */
    public void submitApply(int applyNum, List<String> comparePriceImgList, String compensateType, int
            goodsAccessibleNum,
            List<String> goodsRealImgList, List<String> guaranteePeriodImg, String platform, String
                                    platformPrice, long predictAmount,
                            String preferentialId, String productionData, List<String> productionImg, String remark, String
                                    subOrderDetailId){
        Map<String,Object> map = new HashMap<>();
        map.put("applyNum",applyNum);
        // Example: ["a.jpg", "addPic"] is sent as ["a.jpg"], while ["addPic"] alone, with size 1,
        // leaves the key out; remove(Object) drops only the first "addPic".
        if (comparePriceImgList.size()>1){
            List<String> comparePriceImgData = new ArrayList<>();
            comparePriceImgData.addAll(comparePriceImgList);
            comparePriceImgData.remove("addPic");
            map.put("comparePriceImgList",comparePriceImgData);
        }

        map.put("compensateType",compensateType);
        map.put("goodsAccessibleNum",goodsAccessibleNum);
        if (goodsRealImgList.size() >1) {
            List<String> goodsRealImgData = new ArrayList<>();
            goodsRealImgData.addAll(goodsRealImgList);
            goodsRealImgData.remove("addPic");
            map.put("goodsRealImgList", goodsRealImgData);
        }
        if (guaranteePeriodImg.size() >1) {
            List<String> guaranteePeriodImgData = new ArrayList<>();
            guaranteePeriodImgData.addAll(guaranteePeriodImg);
            guaranteePeriodImgData.remove("addPic");
            map.put("guaranteePeriodImg", guaranteePeriodImgData);
        }
        if (!TextUtils.isEmpty(platform)){
            map.put("platform",platform);
        }
        if (!TextUtils.isEmpty(platformPrice)) {
            // Same hundredths scaling and refusal of non-numeric text as compareGoodsPrice;
            // predictAmount, by contrast, is sent unchanged as a long.
            try {
                map.put("platformPrice", Float.valueOf(platformPrice) * 100);
            } catch (NumberFormatException e) {
                mView.toast("价格格式不正确");
                return;
            }
        }
        // predictAmount, preferentialId, remark and subOrderDetailId are put even when null or
        // empty, unlike platform and productionData, which are left out when empty.
        map.put("predictAmount",predictAmount);
        map.put("preferentialId",preferentialId);
        if (!TextUtils.isEmpty(productionData)) {
            map.put("productionData", productionData);
        }
        if (productionImg.size() > 1) {
            List<String> productionImgData = new ArrayList<>();
            productionImgData.addAll(productionImg);
            productionImgData.remove("addPic");
            map.put("productionImg", productionImgData);
        }
        map.put("remark",remark);
        map.put("subOrderDetailId",subOrderDetailId);
        // The dialog is shown only after the platformPrice check, so a refused price returns with
        // no request sent.
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/carefreeBuy/submitApply",map).compose
                (TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The response body is ignored; the view is only told that the submission
                // succeeded.
                mView.submitApplyBack();
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);
                mView.toast(errorMsg);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
}
