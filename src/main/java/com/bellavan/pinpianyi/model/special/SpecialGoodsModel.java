/*
 * Loads pages of combo goods and adds goods to the cart, reporting to an ISpecialGoodsPresenter.
 * Both requests subscribe via TransformUtils.flowableSchedulers with a NewBaseSubscriber. Its
 * onSuccess parses the body string into beans and calls the presenter, its onError forwards the
 * message to respondError, and its getSubscription stores the handle in the shared mSubscription
 * that each method then returns.
 */
package com.bellavan.pinpianyi.model.special;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SpecialGoodsModel {

    private ISpecialGoodsPresenter mISpecialGoodsPresenter;

    public SpecialGoodsModel(ISpecialGoodsPresenter iSpecialGoodsPresenter) {
        mISpecialGoodsPresenter = iSpecialGoodsPresenter;
    }

    /**
     * Overwritten by whichever request's getSubscription runs last.
     */
    private Subscription mSubscription;

    public Subscription requestSpecialGoodsDetail(int pageNo, int pageSize) {
        // pageNo and pageSize go to getGoodsListData for the combo list path.
        NewRetrofitManager.getInstance().getGoodsListData("/ppy-mall/shopping/combo/list", pageNo, pageSize)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject body = JSONObject.parseObject(response.getString("body"));
                        JSONArray pageData = body.getJSONArray("pageData");
                        // pageData is re-serialised and parsed as ComboShopBean, then passed to
                        // respondSpecialGoodsSuccess.
                        List<ComboShopBean> shopBeans = JSONObject.parseArray(pageData.toJSONString(), ComboShopBean.class);
                        mISpecialGoodsPresenter.respondSpecialGoodsSuccess(shopBeans);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mISpecialGoodsPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * Accepts a raw Map of cart parameters and posts it to the cart v2 endpoint; the reply is
     * parsed as CarV2Bean.
     */
    public Subscription requestAddGoods(Map params){
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        CarV2Bean data = JSONObject.parseObject(response.getString("body"), CarV2Bean.class);
                        // A null bean sends no callback; a non-empty beyondSpecifiedSkuLimitText
                        // is toasted before success is still reported.
                        if (data != null) {
                            if(!StringUtil.isEmpty(data.beyondSpecifiedSkuLimitText)){
                                ToastUtils.showShortToast(data.beyondSpecifiedSkuLimitText);
                            }
                            mISpecialGoodsPresenter.respondAddGoodsToCarSuccess(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Errors reach only the presenter here; no toast is shown from this class.
                        mISpecialGoodsPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
