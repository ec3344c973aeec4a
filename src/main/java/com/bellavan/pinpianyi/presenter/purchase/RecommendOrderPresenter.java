/*
 * Presenter for a cart screen that sends cart requests through NewRetrofitManager and hands each
 * result back to an IRecommendOrderView. Each public method builds a parameter map and sends the
 * request with TransformUtils.flowableSchedulers(). All but the initial fetch and the see-flag
 * update show the loading dialog first, and the subscriber's success or error handler then hides
 * it and passes a parsed CarV2Bean, a message or an error string to the view. Three methods walk
 * the same basket, group and goods tree of a CarV2Bean, skip basket "-4" and unselected goods, and
 * split ids by the group's promType. The only state is the view given to the constructor.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class RecommendOrderPresenter {

    /**
     * Receives every result and dialog call; it is set once in the constructor and read from the
     * subscriber callbacks.
     */
    IRecommendOrderView mView;

    public RecommendOrderPresenter(IRecommendOrderView mView) {
        this.mView = mView;
    }

    /**
     * 拉取商品数据
     */
    public void getPushCarData(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // addGoods and delGoods send the same type value 2 to this same path.
        params.put("type", 2);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.hideDialog();
                        // The fastjson parse gives null when the body is missing, so an empty
                        // CarV2Bean is used instead and the view never gets null here.
                        CarV2Bean carList = JSONObject.parseObject(response.getString("body"), CarV2Bean.class);
                        if (carList == null) {
                            carList = new CarV2Bean();
                        }
                        // isRefresh is handed back unchanged with the cart.
                        mView.getPushCarData(carList, isRefresh);
                    }

                    @Override
                    public void onError(int type, String error) {
                        mView.hideDialog();
                        mView.error(error);
                    }
                });
    }

    /**
     * Works out how many units to add and stops before the request if the limit is reached. Combo
     * goods are capped by promotionsUserLimitCount and step one set at a time, while other goods
     * are capped by maxBuyCount and step by twofoldnessBuyCount.
     */
    public void addGoods(NewGoodsList goodsBean) {
        int maxBuyCount;//最大购买量
        int goodsCount = goodsBean.goodsCount;//当前购买数
        int addCount;//下次要添加的数量
        if (goodsBean.comboGoods) {//如果是套餐
            maxBuyCount = goodsBean.promotionsUserLimitCount;//查看用户当前可以购买的套餐数
            addCount = 1;
        } else {
            maxBuyCount = goodsBean.maxBuyCount;
            addCount = goodsBean.twofoldnessBuyCount;
        }
        // Clamps the step to what is left. For example, with max 10, current 8 and step 3, 8+3=11
        // is at least 10, so addCount becomes 10-8=2. With current 10, addCount is 0, so the limit
        // toast is shown.
        if (goodsCount + addCount >= maxBuyCount) {//当大于等于最大购买量
            addCount = maxBuyCount - goodsCount;
            if (addCount < 1) {//说明不能添加
                String toast;
                if (goodsBean.comboGoods) {
                    toast = "套餐限购" + maxBuyCount + "套";
                } else {
                    toast = "添加的商品已经达到最大购买量" + maxBuyCount + goodsBean.goodsPacketUnit;
                }
                mView.toast(toast);
            }
        }
        // The toast above only warns the user; this check is what keeps the request from being
        // sent once the current count reaches the maximum.
        if (goodsCount >= maxBuyCount) {//已经达到最大购买量，不需要再添加
            return;
        }

        // Combo requests always carry a count of one set.
        if (goodsBean.comboGoods) {
            addCount = 1;
        }
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsBean.goodsId);
        params.put("goodsCount", addCount);
        params.put("preGoods", goodsBean.preGoods);
        params.put("sharedUserId", 0);
        params.put("cartAdd", true);
        params.put("type", 2);
        // Combos also send the goodsId of each sub-item. A null subGoodsList sends an empty list.
        if (goodsBean.comboGoods) {
            List<Object> goodsIdList = new ArrayList<>();
            if (goodsBean.subGoodsList != null) {
                for (SubGoodsList subGoodsList : goodsBean.subGoodsList) {
                    goodsIdList.add(subGoodsList.goodsId);
                }
            }
            params.put("goodsIdList", goodsIdList);
        }

        NewRetrofitManager.getInstance().addGoods("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.hideDialog();
                        CarV2Bean carList = JSONObject.parseObject(response.getString("body"), CarV2Bean.class);
                        // A limit message from the server is shown as a toast, but the cart still
                        // goes to the view. A null parse result is passed to addGoodsOk as it is.
                        if (carList != null && !StringUtil.isEmpty(carList.beyondSpecifiedSkuLimitText)) {
                            ToastUtils.showShortToast(carList.beyondSpecifiedSkuLimitText);
                        }
                        mView.addGoodsOk(carList);
                    }

                    @Override
                    public void onError(int type, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }
                });
    }


    /**
     * isDelete true removes the whole line: count is goodsCount plus the first sub-item's
     * goodsCount when sub-items exist, so 4 and 2 send 6. Otherwise one step of
     * twofoldnessBuyCount is removed.
     */
    public void delGoods(NewGoodsList goods, boolean isDelete) {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        int count = 0;
        if(isDelete){
            count = goods.goodsCount;
            if(goods.subGoodsList!=null&&goods.subGoodsList.size()>0){
                count +=goods.subGoodsList.get(0).goodsCount;
            }
        }else{
            count = goods.twofoldnessBuyCount;
        }
        // A combo never sends 0. A zero count, such as a twofoldnessBuyCount of 0, becomes 1.
        if(goods.comboGoods){
            if(count==0){
                count=1;
            }
        }
        params.put("goodsCount", count);
        params.put("goodsId", goods.goodsId);
        params.put("preGoods", goods.preGoods);
        // This builds the same sub-item id list that addGoods sends for combos.
        if (goods.comboGoods) {
            List<Object> goodsIdList = new ArrayList<>();
            if (goods.subGoodsList != null) {
                for (SubGoodsList good : goods.subGoodsList) {
                    goodsIdList.add(good.goodsId);
                }
            }
            params.put("goodsIdList", goodsIdList);
        }
        params.put("type", 2);

        NewRetrofitManager.getInstance().delGoods("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.hideDialog();
                        CarV2Bean carList = JSONObject.parseObject(response.getString("body"), CarV2Bean.class);
                        if (carList != null && !StringUtil.isEmpty(carList.beyondSpecifiedSkuLimitText)) {
                            ToastUtils.showShortToast(carList.beyondSpecifiedSkuLimitText);
                        }
                        // A null parse result becomes an empty CarV2Bean before it reaches the
                        // view.
                        if (carList == null) {
                            mView.delGoods(new CarV2Bean());
                        } else {
                            mView.delGoods(carList);
                        }
                    }

                    @Override
                    public void onError(int type, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }
                });
    }

    /**
     * 直接返单下架商品
     */
    public void purchaseOrderCarRemoveGoods(CarV2Bean carList) {

        // A cart with no baskets sends nothing and shows no dialog.
        if (carList.basketList == null) return;
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (CarJsonBean basketBean : carList.basketList) {
            // Basket "-4" is left out here, as it is in offerDetails and purchaseOrderMergerCart.
            if (basketBean.basketId.equals("-4")) {
                continue;
            }
            for (CarGroupBean groupBean : basketBean.groupList) {

                for (NewGoodsList goodsBean : groupBean.goodsList) {
                    if (!goodsBean.isSelect) {
                        continue;
                    }
                    Map<String, Object> data = new HashMap<>();
                    // Combo entries are keyed comboId and others goodsId. The id is turned into a
                    // string by concatenation.
                    if ("combo".equals(groupBean.promType)) {//套餐
                        data.put("comboId", "" + goodsBean.goodsId);
                    } else {
                        data.put("goodsId", "" + goodsBean.goodsId);
                    }

                    goodsList.add(data);
                }
            }
        }

        // If nothing is selected, an empty goodsList is still sent.
        params.put("goodsList", goodsList);

        // This uses the delGoods request method, but with a different path from the one the other
        // cart calls use.
        NewRetrofitManager.getInstance().delGoods("/ppy-mall/user/cart/purchaseOrderCarRemoveGoods", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.hideDialog();
                        String body = response.getString("body");
                        // An empty body skips parsing and gives the view an empty cart, the same
                        // result as a null parse below.
                        if (TextUtils.isEmpty(body)) {
                            mView.delGoods(new CarV2Bean());
                            return;
                        }
                        CarV2Bean carList = JSONObject.parseObject(body, CarV2Bean.class);
                        if (carList != null && !StringUtil.isEmpty(carList.beyondSpecifiedSkuLimitText)) {
                            ToastUtils.showShortToast(carList.beyondSpecifiedSkuLimitText);
                        }
                        if (carList == null) {
                            mView.delGoods(new CarV2Bean());
                        } else {
                            mView.delGoods(carList);
                        }
                    }

                    @Override
                    public void onError(int type, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }
                });
    }

    /**
     * 获取折扣报价
     */
    public void offerDetails(CarV2Bean carList) {
        // Collects the ids of selected goods outside basket "-4" into combo and plain lists. Both
        // lists are sent even when empty, and the dialog is shown only after they are built.
        Map<String, Object> params = new HashMap<>();
        List<String> combo = new ArrayList<>();
        List<String> goods = new ArrayList<>();
        for (CarJsonBean basketBean : carList.basketList) {
            if (basketBean.basketId.equals("-4")) {
                continue;
            }
            for (CarGroupBean groupBean : basketBean.groupList) {

                for (NewGoodsList goodsBean : groupBean.goodsList) {
                    if (!goodsBean.isSelect) {
                        continue;
                    }
                    if ("combo".equals(groupBean.promType)) {//套餐
                        combo.add("" + goodsBean.goodsId);
                    } else {
                        goods.add("" + goodsBean.goodsId);
                    }
                }
            }
        }
        params.put("comboIds", combo);
        params.put("goodsIds", goods);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/cart/offerDetails", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.hideDialog();
                        // The quote goes to offerDetails with the same toast and null-to-empty
                        // handling as the cart calls.
                        CarV2Bean carV2Bean = JSONObject.parseObject(response.getString("body"), CarV2Bean.class);
                        if (carV2Bean != null && !StringUtil.isEmpty(carV2Bean.beyondSpecifiedSkuLimitText)) {
                            ToastUtils.showShortToast(carV2Bean.beyondSpecifiedSkuLimitText);
                        }
                        if (carV2Bean == null) {
                            mView.offerDetails(new CarV2Bean());
                        } else {
                            mView.offerDetails(carV2Bean);
                        }
                    }

                    @Override
                    public void onError(int type, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }
                });
    }

    /**
     * 返单
     */
    public void purchaseOrderMergerCart(CarV2Bean carList) {
        // Same id collection as offerDetails, posted to the merge path. A null cart returns before
        // any dialog is shown.
        if (carList == null) return;
        Map<String, Object> params = new HashMap<>();
        List<String> combo = new ArrayList<>();
        List<String> goods = new ArrayList<>();
        for (CarJsonBean basketBean : carList.basketList) {
            if (basketBean.basketId.equals("-4")) {
                continue;
            }
            for (CarGroupBean groupBean : basketBean.groupList) {

                for (NewGoodsList goodsBean : groupBean.goodsList) {
                    if (!goodsBean.isSelect) {
                        continue;
                    }
                    if ("combo".equals(groupBean.promType)) {//套餐
                        combo.add("" + goodsBean.goodsId);
                    } else {
                        goods.add("" + goodsBean.goodsId);
                    }
                }
            }
        }
        params.put("comboIds", combo);
        params.put("goodsIds", goods);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/cart/purchaseOrderMergerCart", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.hideDialog();
                        // Only the body's msg string reaches the view, not a cart.
                        JSONObject body = response.getJSONObject("body");
                        String msg = body.getString("msg");
                        mView.purchaseOrderMergerCart(msg);
                    }

                    @Override
                    public void onError(int type, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }
                });
    }

    /**
     * 更新备货票据修改为已查看
     */
    public void updatePurchaseCartSeeFlag() {
        // Sent without showing a dialog. Success and failure are both ignored, so the view is
        // never told the outcome.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/updatePurchaseCartSeeFlag")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        //无回调，仅更新状态
                    }

                    @Override
                    public void onError(int type, String error) {

                    }
                });
    }
}
