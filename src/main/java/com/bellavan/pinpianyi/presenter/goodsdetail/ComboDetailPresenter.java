/*
 * Loads a promotional combo's details and adds the combo's goods to the cart, passing each outcome
 * to an IComboDetailView. The model is built with this presenter, so its results come back through
 * the overridden respond callbacks. Each callback that ends a request hides the progress dialog
 * that was shown when the request started. A successful add also updates the cart badge count and
 * broadcasts the returned cart data.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import android.content.Context;

import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.goodsdetail.ComboDetailModel;
import com.bellavan.pinpianyi.model.goodsdetail.IComboDetailPresenter;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.HashMap;
import java.util.Map;

public class ComboDetailPresenter implements IComboDetailPresenter, IAddGoodsModel {
    private IComboDetailView view;
    private ComboDetailModel model;

    public ComboDetailPresenter(Context context, IComboDetailView view) {
        this.view = view;
        model = new ComboDetailModel(this);

    }


    /**
     * 拉取营销组合详情
     */
    public void getComboDetailData(String mId, boolean create) {
        // The dialog is shown only when create is true, so a reload can fetch quietly;
        // respondComboDetailSuccess hides the dialog either way.
        if (create) {
            view.showDialog();
        }
        model.reuestCombosDetail(mId);
    }

    public void addGoodsToCar(String eventId, NewGoodsList newGoodsList) {
        view.showDialog();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("channel", "特惠套餐");
        mMap.put("cartAdd", newGoodsList.isCarAdd);
        mMap.put("goodsId", newGoodsList.goodsId);
        // Requires newGoodsList.comboMeal to be non-null.
        mMap.put("goodsIdList", newGoodsList.comboMeal.goodsIdList);
        mMap.put("goodsCount", newGoodsList.carCount);
        mMap.put("preGoods", newGoodsList.preGoods);
        mMap.put("sharedUserId", null);
        mMap.put("param", newGoodsList.parmas);//埋点
        mMap.put("eventId", eventId);
        model.requestAddGoods(mMap);
    }

    @Override
    public void respondDataFail(String data) {
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void respondError(String data) {
        view.error(data);
        view.hideDialog();
    }

    @Override
    public void respondGoodsInfo(NewGoodsList goodsInfo) {

    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean data) {
        view.hideDialog();
        view.toast("添加商品成功");
        // goodsTypeCount is turned into text for each use, e.g. 3 becomes "3". The same value
        // drives both the global red point and this view's cart tag.
        RedPointManager.setRedPointNum(true, String.valueOf(data.goodsTypeCount));
        view.updateGoodsCarRedTag(String.valueOf(data.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(data);


    }

    @Override
    public void respondAddGoodsError(String data) {
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondComboDetailSuccess(ComboShopBean data) {
        view.hideDialog();
        view.setComboDetailDataSuccess(data);
    }
}
