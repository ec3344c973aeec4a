/*
 * Presenter for the regular-purchase and all-bought goods lists. It forwards requests to a
 * RegularPurchaseModel, receives the results through the IRegularCenterPresenter callbacks and
 * relays them to an IRegularPurchaseView. Adding to the cart takes two steps: requestAddGoods, and
 * on success the model is asked for the cart, whose result updates the view and the red point
 * count.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.purchase.IRegularCenterPresenter;
import com.bellavan.pinpianyi.model.purchase.RegularPurchaseModel;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegularPurchasePresenter implements IRegularCenterPresenter {
    private RegularPurchaseModel mModel;
    private IRegularPurchaseView mView;

    public RegularPurchasePresenter(IRegularPurchaseView mView) {
        this.mView = mView;
        // The model gets this presenter as its callback target, so its results arrive at the
        // methods below.
        this.mModel = new RegularPurchaseModel(this);
    }

    public void getRegularPurchaseData() {
        // Fixed arguments 1 and 21 are passed, while getAllBuyData passes the caller's page number
        // with 12.
        mModel.getRegularPurchaseData(1, 21);
    }

    public void getAllBuyData(int pageNum) {
        mModel.getAllBuyData(pageNum, 12);
    }

    @Override
    public void respondDataFail(String s) {
        mView.hideDialog();
        mView.toast(s);
    }

    @Override
    public void respondError(String e) {
        mView.hideDialog();
        mView.error(e);
    }

    @Override
    public void onRegularCenterData(List<NewGoodsList> list) {
        mView.onRegularPurchaseData(list);
    }

    @Override
    public void onAllBuyData(List<NewGoodsList> list) {
        mView.onAllBuyData(list);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList newGoodsList) {
        mView.hideDialog();
        mView.setShowGoodsDialog(newGoodsList);
    }

    public void getGoodsInfo(NewGoodsList newGoodsList) {
        mView.showDialog();
        mModel.requestGoodsDetail(newGoodsList);
    }

    public void addGoodsToCar(NewGoodsList goodsList, String eventId) {
        // The dialog stays up across both requests until respondPurchaseCarListV2 or a failure
        // callback hides it.
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "购物车-猜您喜欢");
        params.put("goodsId", goodsList.goodsId);
        params.put("goodsCount", goodsList.carCount);
        params.put("preGoods", goodsList.preGoods);
        params.put("eventId", eventId);
        // Unlike RecommendOrderPresenter, sharedUserId is sent as null and cartAdd as false.
        params.put("sharedUserId", null);
        params.put("cartAdd", false);
        mModel.requestAddGoods(params);
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarJsonBean carJsonBean) {
        // The returned CarJsonBean is not used; the whole cart is fetched again instead.
        mModel.getPurchaseCarV2Data();
    }

    @Override
    public void respondPurchaseCarListV2(CarV2Bean carList) {
        mView.respondPurchaseCarListV2Bak(carList);
        mView.hideDialog();
        // The red point is set from goodsTypeCount turned into a string.
        RedPointManager.setRedPointNumNoRefresh(String.valueOf(carList.goodsTypeCount));
    }
}
