/*
 * Fetches the limited-time sale goods and the sale's expiry time, and adds goods to the cart,
 * handing results to an ILimitedTimeBuyPresenter. Each call subscribes through
 * TransformUtils.flowableSchedulers with a NewBaseSubscriber. Its onSuccess parses the reply's
 * body and calls one presenter method, its onError calls respondError, and its getSubscription
 * overwrites the single shared mSubscription. Cart-add replies and errors also show toasts
 * directly from this class.
 */
package com.bellavan.pinpianyi.model.special;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class LimitedTimeBuyModel {

    private ILimitedTimeBuyPresenter mILimitedTimeBuyPresenter;

    public LimitedTimeBuyModel(ILimitedTimeBuyPresenter iSpecialGoodsPresenter) {
        mILimitedTimeBuyPresenter = iSpecialGoodsPresenter;
    }

    /**
     * Shared by all three requests; the most recent getSubscription call wins, and
     * promotionalDetail stores into it without returning it.
     */
    private Subscription mSubscription;

    /**
     * 查询限时售卖商品
     */
    public Subscription getPromotional(Map<String, Object> params) {
        // The caller's params map goes straight to getData as the query for the promotional
        // search.
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/promotional", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject body = JSONObject.parseObject(response.getString("body"));
                        JSONArray pageData = body.getJSONArray("pageData");
                        // The page's pageData array is re-serialised and parsed into NewGoodsList
                        // beans before reaching getPromotionalOk.
                        List<NewGoodsList> shopBeans = JSONObject.parseArray(pageData.toJSONString(), NewGoodsList.class);
                        mILimitedTimeBuyPresenter.getPromotionalOk(shopBeans);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mILimitedTimeBuyPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
    /**添加商品到购物车*/
    public Subscription addGoodsToCar(Map<String, Object> params){
        // Posts the caller's params to the cart v2 endpoint via postSignAfter; the result is
        // parsed as CarJsonBean.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        CarJsonBean data = JSONObject.parseObject(response.getString("body"), CarJsonBean.class);
                        // A null parse result sends no callback; otherwise any non-empty
                        // beyondSpecifiedSkuLimitText is toasted first, and the presenter is still
                        // told of success.
                        if (data != null) {
                            if(!StringUtil.isEmpty(data.beyondSpecifiedSkuLimitText)){
                                ToastUtils.showShortToast(data.beyondSpecifiedSkuLimitText);
                            }
                            mILimitedTimeBuyPresenter.respondAddGoodsToCarSuccess(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mILimitedTimeBuyPresenter.respondError(msg);
                        // Besides the presenter callback, the error message is shown as a short
                        // toast using the application context.
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
    /**限时特卖页面*/
    public void promotionalDetail(){
        // Takes no parameters and returns nothing; the expiry time arrives only through
        // promotionalDetailOk.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/search/goods/promotionalDetail")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Any exception while reading body or expireTime, such as a missing body
                        // object, is printed and swallowed, so promotionalDetailOk is then not
                        // called.
                        try {
                            JSONObject body = response.getJSONObject("body");
                            // fastjson's getLong yields null when expireTime is absent, so the
                            // presenter may receive a null Long.
                            Long expireTime = body.getLong("expireTime");
                            mILimitedTimeBuyPresenter.promotionalDetailOk(expireTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mILimitedTimeBuyPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
    }
}
