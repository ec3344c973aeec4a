/*
 * Drives the goods detail screen: detail, similar goods, offers for reaching a discount, coupons,
 * rule explanations, goods data for a dialog, cart adds and reminder feedback. Requests go through
 * GoodsDetailModel, and feedback goes through RemindModel; both are built with this presenter.
 * Their results come back through the overridden callbacks, which hide the progress dialog and
 * pass data to IGoodsDetailView. A successful detail load caches the goods, its picture URLs and
 * its combo list. The getters read that cache, so they return data from the last successful load,
 * or empty or null values before one.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import android.content.Context;

import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;
import com.bellavan.pinpianyi.model.goodsdetail.GoodsDetailModel;
import com.bellavan.pinpianyi.model.goodsdetail.IGoodsDetailPresenter;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IRemindModel;
import com.bellavan.pinpianyi.model.purchase.RemindModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailPresenter implements IGoodsDetailPresenter, IAddGoodsModel, IRemindModel {
    private IGoodsDetailView view;
    private GoodsDetailModel model;
    /**
     * Picture URLs of the last loaded goods. The list is refilled in place and never reassigned,
     * so the copies handed out by the banner getters stay independent of it.
     */
    private List<String> picsList;
    /**
     * Last non-null goods detail; it is null until respondGoodsDetailSuccess runs.
     */
    private NewGoodsList dutchList;
    private RemindModel remindModel;
    private ComboShopBean mComboShop;
    /**
     * Combo goods from the last detail whose comboList was non-null. getGoodsLists exposes this
     * live list, not a copy.
     */
    private List<ComboGoodsBean> goodsLists;
    private List<ComboGoodsBean> mComboGoodsBeans;

    public GoodsDetailPresenter(Context context, IGoodsDetailView view) {
        this.view = view;
        model = new GoodsDetailModel(this);
        remindModel = new RemindModel(this);
        picsList = new ArrayList<>();
        goodsLists = new ArrayList<>();
        mComboGoodsBeans = new ArrayList<>();
    }

    public NewGoodsList getDutchList() {
        return dutchList;
    }

    /**
     * Returns the shared list itself, so the caller sees it cleared and refilled on the next
     * detail load.
     */
    public List<ComboGoodsBean> getGoodsLists() {
        return goodsLists;
    }

    /**
     * 拉取商品详情
     *
     * @param goodsId
     */
    public void getGoodsDetailData(String goodsId, boolean isShowDialog) {
        // isShowDialog lets a refresh fetch without the dialog. The success and failure callbacks
        // hide it either way.
        if (isShowDialog) {
            view.showDialog();
        }
        model.requestGoodsDetail(goodsId);
    }

    /**
     * 去凑单
     * @param goodsId
     */
    public void preferential(String goodsId){
        model.preferential(goodsId);
    }
    @Override
    public void preferentialSuccess(PreferentialBean bean) {
        view.preferentialSuccess(bean);
    }

    /**
     * 查看相似商品
     * @param goodsId
     */
    public void goodsSimilar(String goodsId){
        model.goodsSimilar(goodsId);
    }
    @Override
    public void goodsSimilarSuccess(List<NewGoodsList> goodsList) {
        view.goodsSimilarSuccess(goodsList);
    }

    /**
     * 领取优惠券
     * @param couponId
     */
    public void getCoupon(String couponId){
        view.showDialog();
        model.getCoupon(couponId);
    }
    @Override
    public void getCouponOk(String msg) {
        view.hideDialog();
        view.getCouponOk();
    }

    @Override
    public void getCouponError(String msg) {
        view.hideDialog();
        view.toast(msg);
    }
    /**
     * Returns a fresh copy, which is empty when no pictures are loaded, so callers may modify it
     * freely.
     */
    public ArrayList<String> getBannerData() {
        ArrayList<String> imagePaths = new ArrayList<String>();
        imagePaths.addAll(picsList);
        return imagePaths;
    }

    /**
     * Unlike getBannerData, this returns null instead of an empty list when there are no pictures,
     * so callers must check for null.
     */
    public ArrayList<String> getBannerClickData() {
        ArrayList<String> imagePaths = null;
        if (picsList.size() != 0) {
            imagePaths = new ArrayList<String>();
            imagePaths.addAll(picsList);
            return imagePaths;
        } else {
            return imagePaths;
        }

    }

    /**
     * 加入购物车
     *
     * @param newGoodsList
     */
    public void addGoodsToCar(String eventId, NewGoodsList newGoodsList) {
        // Unlike the combo add, this request shows no dialog, always sends cartAdd as false and
        // carries no goodsIdList.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("goodsId", newGoodsList.goodsId);
        mMap.put("channel", "商品详情页");
        mMap.put("goodsCount", newGoodsList.carCount);
        mMap.put("preGoods", newGoodsList.preGoods);
        mMap.put("sharedUserId", null);
        mMap.put("cartAdd", false);
        mMap.put("eventId", eventId);
        model.requestAddGoods(mMap);
    }

    /**
     * 获取商品数据
     *
     * @param goodsId
     */
    public void getGoodsInfo(int goodsId) {
        view.showDialog();
        // The int id is sent as text, e.g. 1024 becomes "1024". The result arrives in
        // respondGoodsData, which opens the goods dialog.
        model.requestGoodsData(String.valueOf(goodsId));
    }

    public void queryRuleDetail(List<String> labelIds){
        view.showDialog();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("labelIds", labelIds);
        model.queryRuleDetail(mMap);
    }
    @Override
    public void queryRuleDetailOk(List<SecurityRuleDetail> securityRuleDetails) {
        view.hideDialog();
        view.queryRuleDetailOk(securityRuleDetails);
    }

    @Override
    public void respondGoodsDetailSuccess(NewGoodsList newGoodsList) {
        view.hideDialog();
        // The dialog is hidden first so that a null result still dismisses it. A null result then
        // leaves all cached data untouched.
        if (newGoodsList == null) {
            return;
        }
        dutchList = newGoodsList;
        if (picsList.size() > 0) {
            picsList.clear();
        }

        // A null imgUrlList leaves picsList empty after the clear. The banner getters then return
        // an empty list or null.
        if (newGoodsList.imgUrlList != null) {
            picsList.addAll(newGoodsList.imgUrlList);
        }

        // A null comboList skips the clear, so goodsLists keeps the combo goods from the previous
        // load.
        if (newGoodsList.comboList != null) {
            if (goodsLists.size() > 0) {
                goodsLists.clear();
            }

            goodsLists.addAll(newGoodsList.comboList);

        }
        view.setGoodsDetailDataSuccess(newGoodsList);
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
    public void respondGoodsDetailFail(String data) {
        view.error(data);
        view.hideDialog();
    }

    @Override
    public void respondGoodsInfo(NewGoodsList goodsInfo) {
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean data) {
        // This success path does not hide the dialog; addGoodsToCar never shows one.
        view.toast("添加商品成功");
        RedPointManager.setRedPointNum(true, String.valueOf(data.goodsTypeCount));
        view.updateGoodsCarRedTag(String.valueOf(data.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(data);
    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondGoodsData(NewGoodsList data) {
        view.hideDialog();
        view.setShowGoodsDialog(data);
    }

    @Override
    public void respondAddGoodsError(String data) {
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void respondRemindSuccess() {
        view.hideDialog();
    }

    /**
     * 提交提醒反馈
     *
     * @param feedBackType
     * @param goodsId
     * @param searchWord
     */
    public void remind(int feedBackType, int goodsId, String searchWord) {
        // The result comes back through the IRemindModel callbacks, and respondRemindSuccess hides
        // this dialog.
        view.showDialog();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("feedBackType", feedBackType);
        mMap.put("goodsId", goodsId);
        mMap.put("searchWord", searchWord);
        remindModel.remind(mMap);
    }
}
