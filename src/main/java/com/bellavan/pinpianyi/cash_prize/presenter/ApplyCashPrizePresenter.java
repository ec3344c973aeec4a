/*
 * Drives the apply-for-cash-prize screen: each request builds its parameters, calls
 * NewRetrofitManager, moves the result onto the schedulers from TransformUtils and reports back
 * through IApplyCashPrizeView. The flow loads the exchangeable goods list and a config detail,
 * uploads a voucher photo as Base64, and then creates the exchange order from the uploaded path
 * and the goods whose userSelNum is above zero. Every failure callback hides the dialog and toasts
 * the error text.
 */
package com.bellavan.pinpianyi.cash_prize.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.cash_prize.bean.ApplyCashBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ApplyCashPrizePresenter {
    IApplyCashPrizeView mView;
    /**
     * Paging values sent by userExchangeForList; nothing here advances pageNum, so the caller must
     * set it before loading the next page.
     */
    public int pageSize = 10;
    public int pageNum = 1;
    public ApplyCashPrizePresenter(IApplyCashPrizeView view){
        mView = view;
    }

    /**
     * Loads one page of orders whose goods can be exchanged, optionally filtered by search text.
     */
    public void userExchangeForList(String searchText){
        Map<String,Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        // searchStr is left out for null or empty text, so an empty search sends only the paging
        // values.
        if (!TextUtils.isEmpty(searchText)){
            params.put("searchStr",searchText);
        }
        mView.showDialog();
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/exchange/forExchange",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        List<ApplyCashBean> goodsList = null;
                        // A null pageData is replaced with an empty list rather than being passed
                        // on as null.
                        if (t.getJSONObject("body").getString("pageData") != null){
                            goodsList = JSONObject.parseArray(t.getJSONObject("body").getString("pageData"), ApplyCashBean.class);
                        }else {
                            goodsList = new ArrayList<>();
                        }
                            mView.userExchangeForListOk(goodsList);
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    // The subscription is not kept, so a running request cannot be cancelled from
                    // here.
                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }

    public void exchangeConfigDetail(){
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/exchange/configDetail")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        // The raw body string is passed on unparsed.
                        mView.exchangeConfigDetailOk(t.getString("body"));
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }

    /**
     * Compresses the bitmap, Base64-encodes it and posts it; a null bitmap only shows an error
     * toast and sends nothing.
     */
    public void upImgFile(Bitmap bitmap){
        if (bitmap == null){
            mView.toast("上传照片信息发生错误");
            return;
        }
        mView.showDialog();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        String base64 = Base64.encodeToString(BitmapUtils.compressImageBytes(bitmap),Base64.DEFAULT);
        Map<String,Object> params = new HashMap<>();
        params.put("fileBase64Data",base64);
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/photo",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        // The body string is handed to the view as the uploaded image URL.
                        String upImgUrl = t.getString("body");
                        mView.upPhotoSuccess(upImgUrl);
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }

    /**
     * Creates the exchange order from one voucher image path and the user's selections across
     * every order in list.
     */
    public void exchangeCreate(String upImgPath,ArrayList<ApplyCashBean> list){
        Map<String,Object> params = new HashMap<>();
        List<String> pics = new ArrayList<>();
        pics.add(upImgPath);
        // only goods the user picked a quantity for are submitted
        List<Map<String,Object>> shopOrderParams = new ArrayList<>();
        // For two orders whose goods have userSelNum 2, 0 and 1, two entries are built, one per
        // goods line with a positive count, each carrying goodsId, orderNo and
        // orderPreferentialDetailId.
        for (ApplyCashBean item : list){
            for (ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean bean : item.shopOrderGoodsForExchangeInfoVOs){
                if (bean.userSelNum > 0){
                    Map<String,Object> maps = new HashMap<>();
                    maps.put("goodsId",bean.goodsId);
                    maps.put("orderNo",bean.orderNo);
                    maps.put("orderPreferentialDetailId",bean.orderPreferentialDetailId);
                    maps.put("receivableExchangeNum",bean.userSelNum);
                    shopOrderParams.add(maps);
                }
            }
        }

        // exchangeVouchersPic is sent as a one-element list holding upImgPath.
        params.put("exchangeVouchersPic",pics);
        params.put("shopExchangeOrderParams",shopOrderParams);

        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/exchange/create",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        // Only exchangeOrderNo is read from the body and handed to the view.
                        String orderNo = t.getJSONObject("body").getString("exchangeOrderNo");
                        mView.exchangeCreateOk(orderNo);
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }

}
