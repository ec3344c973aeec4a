/*
 * Serves the red-packet goods page. requestSearchData fetches one page of goods that match the
 * filters and, on the first page only, the brand list too. reqPurchaseCarList fetches the cart for
 * an area. Both switch schedulers, parse the "body" string with fastjson and report to the
 * IRedTogetherPresenter. Errors go to respondError. Both methods write their subscription into the
 * shared mSubscription field and return it.
 */
package com.bellavan.pinpianyi.model.person;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.person.BrandBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.person.IRedTogetherPageContect;

import java.util.List;

import org.reactivestreams.Subscription;

public class RedTogetherModel {
    /**
     * Shared by both request methods; whichever request subscribed last owns it.
     */
    private Subscription mSubscription;
    /**
     * Despite its name, this field is the presenter callback, not a model.
     */
    private IRedTogetherPageContect.IRedTogetherPresenter model;

    public RedTogetherModel(IRedTogetherPageContect.IRedTogetherPresenter model) {
        this.model = model;
    }

    /**
     * 请求搜索框数据
     */
    public Subscription requestSearchData(final int pageNum, int pageSize, String filterType, String covers, int classifyId, String title) {

        // All filter arguments are forwarded to getRedGoodsTogetherPage as given. pageNum is final
        // because the subscriber reads it later to decide whether brands are needed.
        NewRetrofitManager.getInstance()
                .getRedGoodsTogetherPage("/ppy-mall/user/redpacket/searchGoods", pageNum, pageSize, filterType, covers, classifyId, title)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("body"));
                        JSONArray jsonArray = jsonObject1.getJSONArray("pageData");
                        // Brands are delivered only with page 1, so loading later pages does not
                        // replace the brand list.
                        if (pageNum == 1) {
                            JSONArray brandArr = jsonObject1.getJSONArray("brandList");
                            // A page-1 response without "brandList" skips respondBrandDataSuccess
                            // rather than sending an empty list.
                            if (brandArr != null) {
                                List<BrandBean> brandBeanList = JSONObject.parseArray(brandArr.toJSONString(), BrandBean.class);
                                model.respondBrandDataSuccess(brandBeanList);
                            }
                        }
                        // The page's goods are reserialised and parsed as NewGoodsList items.
                        List<NewGoodsList> list = JSONObject.parseArray(jsonArray.toJSONString(), NewGoodsList.class);
                        // Both branches deliver the list as parsed, so a null result reaches
                        // respondRedTogetherSuccess as null.
                        if (list != null) {
                            model.respondRedTogetherSuccess(list);
                        } else {
                            model.respondRedTogetherSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        model.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 购物车
     */
    public Subscription reqPurchaseCarList(String areaId) {
        // Loads the cart for the given areaId, using the version 2 cart endpoint.
        NewRetrofitManager.getInstance()
                .getCarInfo("/ppy-mall/user/cart/v2", areaId)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        CarV2Bean carV2Bean = JSONObject.parseObject(jsonObject.getString("body"), CarV2Bean.class);
                        if (carV2Bean != null) {
                            // When the server sends a non-empty beyondSpecifiedSkuLimitText, it is
                            // shown as a short toast before the cart is delivered.
                            if (!StringUtil.isEmpty(carV2Bean.beyondSpecifiedSkuLimitText)) {
                                ToastUtils.showShortToast(carV2Bean.beyondSpecifiedSkuLimitText);
                            }
                            // Runs only when the body parsed; a null cart produces no callback.
                            model.respondPurchaseCarList(carV2Bean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        model.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        // Holds this request's subscription only if getSubscription has already run; otherwise it
        // holds an earlier request's handle.
        return mSubscription;
    }
}
