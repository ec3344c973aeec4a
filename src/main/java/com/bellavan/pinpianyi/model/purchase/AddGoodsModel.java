/*
 * Wraps cart and goods-detail requests for one IAddGoodsModel callback object. Each method builds
 * a request through the shared retrofit manager, applies the TransformUtils schedulers and
 * subscribes a NewBaseSubscriber. That subscriber parses the body with fastjson and reports to the
 * callback. Adding and deleting on the cart v2 path both end in respondAddGoodsToCarSuccess with a
 * CarV2Bean, and both show any over-limit text as a toast first. All four requests store their
 * subscription in the same mSubscription field, so a later call replaces the one held from an
 * earlier call.
 */
package com.bellavan.pinpianyi.model.purchase;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class AddGoodsModel {
    private IAddGoodsModel iAddGoodsModel;
    /**
     * Shared by all four requests; it holds the subscription most recently reported to any
     * getSubscription callback.
     */
    private Subscription mSubscription;

    public AddGoodsModel(IAddGoodsModel iAddGoodsModel) {
        this.iAddGoodsModel = iAddGoodsModel;
    }

    /**
     * Sends signsMap to the cart v2 path through postSignAfter. Returns mSubscription as it stands
     * when subscribe returns.
     */
    public Subscription requestAddGoods(Map signsMap){

        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2",signsMap)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        CarV2Bean carjsonBean=JSONObject.parseObject(jsonObject.getString("body"),CarV2Bean.class);
                        // A null parse result still produces a success callback, carrying a new
                        // empty CarV2Bean, so the callback never receives null from this path.
                        if(carjsonBean!=null){
                            // A non-empty over-limit text is shown as a toast, but the update is
                            // still reported as a success.
                            if (!StringUtil.isEmpty(carjsonBean.beyondSpecifiedSkuLimitText)){
                                ToastUtils.showShortToast(carjsonBean.beyondSpecifiedSkuLimitText);
                            }
                            iAddGoodsModel.respondAddGoodsToCarSuccess(carjsonBean);
                        }else {
                            iAddGoodsModel.respondAddGoodsToCarSuccess(new CarV2Bean());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAddGoodsModel.respondError(msg);
                    }
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription=s;
                    }
                });
        return mSubscription;
    }

    /**
     * Uses the same cart v2 path as requestAddGoods but sends it through delGoods. Success
     * handling is identical, so the callback alone does not tell an add from a delete.
     */
    public Subscription requestDelGoods(Map<String,Object> signsMap){

        NewRetrofitManager.getInstance().delGoods("/ppy-mall/user/cart/v2",signsMap)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        CarV2Bean carjsonBean=JSONObject.parseObject(jsonObject.getString("body"),CarV2Bean.class);
                        if(carjsonBean!=null){
                            if (!StringUtil.isEmpty(carjsonBean.beyondSpecifiedSkuLimitText)){
                                ToastUtils.showShortToast(carjsonBean.beyondSpecifiedSkuLimitText);
                            }
                            iAddGoodsModel.respondAddGoodsToCarSuccess(carjsonBean);
                        }else {
                            iAddGoodsModel.respondAddGoodsToCarSuccess(new CarV2Bean());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAddGoodsModel.respondError(msg);
                        // Unlike the add path, a failed delete also shows the message as a short
                        // toast on the application context, after respondError.
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription=s;
                    }
                });
        return mSubscription;
    }

    /**
     * Fetches one SKU's detail by skuId. If the body parses to null, respondGoodsInfo is not
     * called and the callback gets no signal.
     */
    public Subscription requestGoodsDetail(String skuId){

        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail",skuId)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject suc) {
                        NewGoodsList bean=JSONObject.parseObject(suc.getString("body"),NewGoodsList.class);
                        if(bean!=null){
                            iAddGoodsModel.respondGoodsInfo(bean);
                        }
                    }
                    @Override
                    public void onError(int code, String msg) {
                        iAddGoodsModel.respondError(msg);
                    }
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription=s;                    }
                });
        return mSubscription;
    }

    /**
     * Posts txtBody to the new cart v2 path. The response body is ignored and success is signalled
     * only through v2AddGoodsOk. Nothing is returned, although the subscription is still stored in
     * mSubscription.
     */
    public void requestAddGoodsNew(Map<String,Object> txtBody){
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/cart/new/v2",txtBody)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        iAddGoodsModel.v2AddGoodsOk();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAddGoodsModel.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });

    }
}
