/*
 * Sends single add or remove cart requests for a goods item through AddGoodsModel and turns the
 * model's callbacks into view updates. addView and reduce build the request map and record in
 * isAddGoods which action was sent. respondAddGoodsToCarSuccess reads that flag to decide on the
 * success toast, then tells the view. The two getGoodsDetail overloads fetch goods detail directly
 * through NewRetrofitManager and pass the parsed result to the view.
 */
package com.bellavan.pinpianyi.presenter.car;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * Implements the model's callback interface; the model built in the constructor is given this
 * presenter.
 */
public class CarAddGoodsPresenter implements IAddGoodsModel {

    private AddGoodsModel addGoodsModel;

    ICarAddGoodsView mView;

    /**
     * Records the direction of the last request sent. If an add and a reduce overlap, the one sent
     * last decides how the first response is reported.
     */
    boolean isAddGoods = false;

    public CarAddGoodsPresenter(ICarAddGoodsView mView) {
        this.mView = mView;
        addGoodsModel = new AddGoodsModel(this);
    }

    public void addView(NewGoodsList newGoodsList) {
        Map<String, Object> mapNew = new HashMap<>();
        mapNew.put("channel", "分类列表");
        mapNew.put("goodsCount", newGoodsList.carCount);
        mapNew.put("preGoods", newGoodsList.preGoods);
        mapNew.put("sharedUserId", 1);
        mapNew.put("cartAdd", false);
        // For promotionsType "03", the comboMeal's comboId is sent as goodsId along with
        // goodsIdList, so comboMeal must be non-null. Other types send the goods id alone.
        if ("03".equals(newGoodsList.promotionsType)) {
            mapNew.put("goodsIdList", newGoodsList.goodsIdList);
            mapNew.put("goodsId", newGoodsList.comboMeal.comboId);
        } else {
            mapNew.put("goodsId", newGoodsList.goodsId);
        }
        // Set before the request so the success callback sees it.
        isAddGoods = true;
        addGoodsModel.requestAddGoodsNew(mapNew);
        //埋点上报
        try {
            // The tracking payload uses the plain goodsId even for "03" items. It is sent with
            // event code 9004 and the primary key of the current goods tracking entity, or null
            // when none is found.
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsId", newGoodsList.goodsId);
            map.put("goodsCount", newGoodsList.carCount);
            map.put("preGoods", newGoodsList.preGoods);
            map.put("type", newGoodsList.goodsType);
            map.put("crossOutPrice", newGoodsList.crossOutPrice);
            map.put("sellPrice", newGoodsList.sellPrice);
            BuryingEntity buryingEntity = PageEventUtils.getCurrentGoodsBury(newGoodsList.goodsId, newGoodsList.refId);
            PageEventUtils.specialEvent(9004, buryingEntity == null ? null : buryingEntity.getPrimaryKey(), map);
        } catch (Exception e) {
            //忽略埋点异常
        }

    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean carV2Bean) {
        // Only adds show the toast. Both directions update the red point from goodsTypeCount and
        // reach the view with the flag.
        if (isAddGoods) {
            ToastUtils2.showToast("加购成功");
        }
        RedPointManager.setRedPointNum(true, String.valueOf(carV2Bean.goodsTypeCount));
        mView.addReduceFinish(isAddGoods, carV2Bean);
    }

    @Override
    public void v2AddGoodsOk() {
        mView.v2AddGoodsOk();
    }

    public void reduce(NewGoodsList newGoodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsCount", newGoodsList.carCount);
        map.put("goodsId", newGoodsList.goodsId);
        map.put("preGoods", newGoodsList.preGoods);
        // goodsId is put first and then overwritten by the combo id for "03", giving the same key
        // set that addView sends.
        if ("03".equals(newGoodsList.promotionsType)) {
            map.put("goodsIdList", newGoodsList.goodsIdList);
            map.put("goodsId", newGoodsList.comboMeal.comboId);
        }
        isAddGoods = false;
        addGoodsModel.requestDelGoods(map);
    }

    /**
     * Goods info responses from the model are not used by this presenter.
     */
    @Override
    public void respondGoodsInfo(NewGoodsList newGoodsList) {

    }

    /**
     * Model errors reach the view as opCarError, while respondDataFail below ignores data
     * failures.
     */
    @Override
    public void respondError(String msg) {
        mView.opCarError(msg);
    }

    @Override
    public void respondDataFail(String msg) {
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(String goodsId, CarV2Bean carBean) {
        // Parses the response's "body" field into NewGoodsList and returns it with the caller's
        // carBean unchanged. A null parse or a request error produces no callback.
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail", goodsId)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject body) {
                        String result = body.getString("body");
                        NewGoodsList goodsList = JSONObject.parseObject(result, NewGoodsList.class);
                        if (goodsList != null) {
                            mView.getGoodsDetailBack(goodsList, carBean);
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Same request as the overload above, reported through getGoodsDetailBack2 without a cart
     * bean.
     */
    public void getGoodsDetail(String goodsId) {
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail", goodsId)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject body) {
                        String result = body.getString("body");
                        NewGoodsList goodsList = JSONObject.parseObject(result, NewGoodsList.class);
                        if (goodsList != null) {
                            mView.getGoodsDetailBack2(goodsList);
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

}
