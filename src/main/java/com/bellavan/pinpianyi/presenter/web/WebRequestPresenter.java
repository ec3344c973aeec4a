/*
 * Links a web page screen to two models: WebRequestModel for the page address, and
 * GoodsDetailModel for goods details and adding to the cart. Detail requests show a loading
 * dialog. Model results return through the IWebRequestPre and IGoodsDetailPresenter callbacks,
 * which hide the dialog and pass data or messages to the view. Several callbacks from the shared
 * goods-detail interface are left empty here.
 */
package com.bellavan.pinpianyi.presenter.web;

import android.text.TextUtils;

import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;
import com.bellavan.pinpianyi.model.goodsdetail.GoodsDetailModel;
import com.bellavan.pinpianyi.model.goodsdetail.IGoodsDetailPresenter;
import com.bellavan.pinpianyi.model.web.IWebRequestPre;
import com.bellavan.pinpianyi.model.web.WebRequestModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebRequestPresenter implements IWebRequestPre,IGoodsDetailPresenter {

    private IWebRequestView view;
    private WebRequestModel model;
    private GoodsDetailModel detailModel;

    public WebRequestPresenter(IWebRequestView view){
        this.view = view;
        // Both models take this presenter as their callback target, so their results arrive in the
        // respond methods below.
        model = new WebRequestModel(this);
        detailModel = new GoodsDetailModel(this);
    }

    /**
     * 获取H5的网址
     * @param templeteId 模板ID ，在web上加载那个模板
     */
    public void getH5Url(String templeteId) {
        view.showDialog();
        Map<String,String> map = new HashMap<String, String>();
    }

    /**
     * 根据商品ID获取商品的详情
     * @param goodsId
     */
    public void getGoodsDetailData(String goodsId) {
        view.showDialog();
        detailModel.requestGoodsDetail(goodsId);
    }

    /**
     *  加入购物车
     * @param goods
     */
    public void addGoodsToCar(NewGoodsList goods) {
        // Apart from goodsId, carCount and parmas taken from the goods, the cart request uses
        // fixed values: channel H5, promotionsType 00, sharedUserId 1 and cartAdd false.
        Map<String,Object> map = new HashMap<>();
        map.put("channel","H5");
        map.put("goodsId",goods.goodsId);
        map.put("goodsCount",goods.carCount);
        map.put("promotionsType","00");
        map.put("sharedUserId",1);
        map.put("param",goods.parmas);
        map.put("cartAdd",false);
        detailModel.requestAddGoods(map);
    }

    @Override
    public void respondDataFail(String error) {
        view.hideDialog();
        view.toast(error);
    }

    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.error(error);
    }

    @Override
    public void respondUrl(String url) {
        // An empty address shows a try-again message instead of loading the page.
        if(!TextUtils.isEmpty(url)){
            view.setH5Url(url);
        } else {
            view.toast("网络稍慢，请稍后再试");
        }
    }

    @Override
    public void respondGoodsData(NewGoodsList bean) {

    }

    @Override
    public void respondGoodsDetailSuccess(NewGoodsList bean) {
        view.hideDialog();
        // A null detail is treated as the goods being off the shelf and reported as an error.
        if(bean != null){
            view.setGoodsInfo(bean);
        } else {
            view.error("该商品已下架");
        }
    }

    @Override
    public void respondAddGoodsError(String error) {

    }

    @Override
    public void respondGoodsDetailFail(String error) {
        view.error(error);
        view.hideDialog();
    }

    @Override
    public void queryRuleDetailOk(List<SecurityRuleDetail> ruleDetails) {

    }

    @Override
    public void preferentialSuccess(PreferentialBean bean) {

    }

    @Override
    public void getCouponOk(String categoryId) {

    }

    @Override
    public void getCouponError(String errorMsg) {

    }

    @Override
    public void goodsSimilarSuccess(List<NewGoodsList> goodsLists) {

    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean bean) {
        view.hideDialog();
        view.toast( "添加商品成功");
        // Updates the cart badge with the goods-type count from the response, then broadcasts the
        // new cart info.
        RedPointManager.setRedPointNum(true, String.valueOf(bean.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(bean);
    }
}
