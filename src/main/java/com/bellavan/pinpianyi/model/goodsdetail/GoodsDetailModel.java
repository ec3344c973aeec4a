/*
 * Fetches a goods item's detail, its preferential offers, similar goods, coupon claims,
 * add-to-cart and default rule details, and forwards each parsed result or error message to one
 * IGoodsDetailPresenter. Every method builds a request through NewRetrofitManager, composes
 * TransformUtils.flowableSchedulers() and subscribes an anonymous NewBaseSubscriber whose
 * onSuccess reads the response's "body" field with fastjson. All subscribers store their
 * Subscription in the single mSubscription field, and the methods that return it hand back that
 * field as it stands just after subscribing. Each call is independent and needs no other to run
 * first.
 */
package com.bellavan.pinpianyi.model.goodsdetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 商品详情数据模块
 */
public class GoodsDetailModel {
    /**
     * Receives every success and error callback. It is set once in the constructor and never
     * replaced.
     */
    private IGoodsDetailPresenter iGoodsDetailPresenter;
    /**
     * One field shared by all seven requests, so a later request's subscription replaces an
     * earlier one.
     */
    private Subscription mSubscription;

    public GoodsDetailModel(IGoodsDetailPresenter iGoodsDetailPresenter) {
        this.iGoodsDetailPresenter = iGoodsDetailPresenter;
    }

    /**
     * 请求商品详情
     *
     * @param sku_id
     * @return
     */
    public Subscription requestGoodsDetail(String sku_id) {
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail", sku_id).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                // A body that parses to null is dropped without notice: neither the success nor
                // the error callback runs.
                NewGoodsList goodsList = JSONObject.parseObject(result.getString("body"), NewGoodsList.class);
                if (goodsList != null) {
                    iGoodsDetailPresenter.respondGoodsDetailSuccess(goodsList);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
        // This is the shared field as it stands once subscribe returns. If getSubscription has not
        // run by then, it still holds an earlier request's value or null.
        return mSubscription;
    }

    /**
     * 请求商品详情优惠数据
     *
     * @param sku_id
     */
    public void preferential(String sku_id) {
        // The sku id becomes the last path segment: "123" gives
        // /ppy-mall/search/goods/preferential/123, and a null id is formatted as the text "null".
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/search/goods/preferential/%s", sku_id)).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                PreferentialBean preferentialBeans = JSONObject.parseObject(result.getString("body"), PreferentialBean.class);
                // Unlike requestGoodsDetail there is no null check here, so whatever the parse
                // yields is passed on as is.
                iGoodsDetailPresenter.preferentialSuccess(preferentialBeans);
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }

    /**
     * 商品详情类似商品
     *
     * @param merchant_id
     */
    public void goodsSimilar(String merchant_id) {
        // merchant_id fills the path segment, so "456" gives /ppy-mall/search/goods/similar/456.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/search/goods/similar/%s", merchant_id)).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                // The body is parsed as a JSON array into a list, which reaches the presenter
                // without a null check.
                List<NewGoodsList> goodsList = JSONObject.parseArray(result.getString("body"), NewGoodsList.class);
                iGoodsDetailPresenter.goodsSimilarSuccess(goodsList);
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }

    /**
     * 加入配送单
     *
     * @param map
     * @return
     */
    public Subscription requestAddGoods(Map map) {
        //加入配送单v2
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", map).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                CarV2Bean carBean = JSONObject.parseObject(result.getString("body"), CarV2Bean.class);
                // Same add-to-cart flow as ComboDetailModel, but here errors are only passed to
                // the presenter, with no toast.
                if (carBean != null) {
                    if (!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)) {
                        ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                    }
                    iGoodsDetailPresenter.respondAddGoodsToCarSuccess(carBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondAddGoodsError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
        return mSubscription;
    }

    /**
     * 请求商品数据
     *
     * @param sku_id
     * @return
     */
    public Subscription requestGoodsData(String sku_id) {
        // Calls the same detail endpoint as requestGoodsDetail but reports through
        // respondGoodsData, so the presenter can tell the two uses apart.
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail", sku_id).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                NewGoodsList bean = JSONObject.parseObject(result.getString("body"), NewGoodsList.class);
                if (bean != null) {
                    iGoodsDetailPresenter.respondGoodsData(bean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
        return mSubscription;
    }

    /**
     * 获取优惠券
     *
     * @param couponId
     */
    public void getCoupon(String couponId) {
        // Concatenating with "" turns a null couponId into the string "null" rather than passing
        // null on.
        NewRetrofitManager.getInstance().requestVoucherCenter("/ppy-mall/shopping/coupon/", "" + couponId).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                // The raw body string is forwarded unparsed, and a null body skips getCouponOk.
                String json = result.getString("body");
                if (json != null) {
                    iGoodsDetailPresenter.getCouponOk(json);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.getCouponError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }

    /**
     * 查询追损单默认条款详情
     *
     * @param requestParams
     */
    public void queryRuleDetail(Map requestParams) {
        // Posts the caller's map as request parameters, and the body is parsed as an array of
        // SecurityRuleDetail.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/overdueClaim/v2/queryRuleDetail", requestParams).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                List<SecurityRuleDetail> ruleDetails = JSON.parseArray(result.getString("body"), SecurityRuleDetail.class);
                iGoodsDetailPresenter.queryRuleDetailOk(ruleDetails);
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondAddGoodsError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }
}
