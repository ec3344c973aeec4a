/*
 * Drives a goods search page with a brand filter, a goods detail dialog and add-to-cart. It
 * implements both the page contract and IAddGoodsModel. RedTogetherModel delivers search, brand
 * and cart results here, and AddGoodsModel delivers goods detail and add-to-cart results. Results
 * land in goodsList and brandList, which are changed in place and read through their getters. The
 * view sets the refresh/load-more flags and pageNo before calling getRedTogetherData, and
 * getGoodsInfo must come before respondGoodsInfo because it stores the eventId and position the
 * detail is stamped with.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.bean.person.BrandBean;
import com.bellavan.pinpianyi.bean.person.RedTogetherBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.person.RedTogetherModel;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedTogetherPresenter implements IRedTogetherPageContect.IRedTogetherPresenter, IAddGoodsModel {

    private IRedTogetherPageContect.IRedTogetherView view;
    private RedTogetherModel model;
    private boolean isFootLoadMore = false; //true代表正在执行上拉加载
    private boolean isHeaderRefresh = false; //true代表正在执行下拉刷新
    private int pageNo = 1;
    private int pageSize = 10;

    private List<NewGoodsList> goodsList;
    private List<BrandBean> brandList;
    private AddGoodsModel addGoodsModel;
    /**
     * eventId and pos are held between getGoodsInfo and respondGoodsInfo, so a later getGoodsInfo
     * call overwrites what an earlier pending detail will be stamped with.
     */
    private String eventId;
    private int pos;
    private boolean isShowDialog;


    public RedTogetherPresenter(IRedTogetherPageContect.IRedTogetherView view) {

        this.view = view;
        model = new RedTogetherModel(this);
        addGoodsModel = new AddGoodsModel(this);
        goodsList = new ArrayList<>();
        brandList = new ArrayList<>();
    }

    public List<NewGoodsList> getGoodsList() {
        return goodsList;
    }

    public List<BrandBean> getBrandList() {
        return brandList;
    }


    /**
     * 请求搜索接口
     */
    public void getRedTogetherData(String name, boolean isRefresh, String brandIds, int sortField, String categoryIds) {
        if (isRefresh) {
            view.showDialog();
        }
        // Remembers whether this request showed the dialog, exposed through isShowDialog.
        isShowDialog = isRefresh;
        model.requestSearchData(pageNo, pageSize, name, brandIds, sortField, categoryIds);
    }

    public void getCarInfo(String carStatus) {

        model.reqPurchaseCarList(carStatus);
    }

    public void getGoodsInfo(NewGoodsList goods) {
        view.showDialog();
        eventId = goods.eventId;
        pos = goods.position;
        // The goods id is sent as its string form.
        addGoodsModel.requestGoodsDetail(goods.goodsId + "");
    }

    public void addGoodsToCar(NewGoodsList gooodsInfo, String preList, String eventId) {
        view.showDialog();
        Map<String, Object> integerMap = new HashMap<>();
        // The fixed channel label and flags go with every add. The eventId here is the parameter,
        // not the field set by getGoodsInfo.
        integerMap.put("channel", "搜索结果页");
        integerMap.put("goodsId", gooodsInfo.goodsId);
        integerMap.put("goodsCount", gooodsInfo.carCount);
        integerMap.put("preGoods", gooodsInfo.preGoods);
        integerMap.put("packetId", preList);
        integerMap.put("eventId", eventId);
        integerMap.put("sharedUserId", 1);
        integerMap.put("cartAdd", false);
        addGoodsModel.requestAddGoods(integerMap);

    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respRecordData(RedTogetherBean redTogetherBean) {
    }


    @Override
    public void respondBrandDataSuccess(List<BrandBean> tempBrandList) {
        //添加品牌数据
        if (brandList.size() > 0) {
            brandList.clear();
        }
        brandList.addAll(tempBrandList);
        view.adapterBrandNotify();
    }

    @Override
    public void respondRedTogetherSuccess(List<NewGoodsList> redTogetherGoods) {
        view.hideDialog();

        // A header refresh clears old results and resets pageNo to 1 before the new page is
        // appended.
        if (isHeaderRefresh) {
            if (goodsList != null && goodsList.size() > 0) {
                goodsList.clear();
            }
            pageNo = 1;
            isHeaderRefresh = false;//刷新结束
        }
        if (isFootLoadMore) {
            // An empty load-more page returns right after the toast. It skips searchEmpty and
            // leaves isFootLoadMore set.
            if (redTogetherGoods != null && redTogetherGoods.size() == 0) {
                view.toast("已经到底了");
                return;
            }

            isFootLoadMore = false;
        }

        // Each item is stamped with the page it came from, e.g. pageNum 3 for a third-page result.
        // A null or empty result on a non-load-more request shows the search-empty state.
        if (goodsList != null && redTogetherGoods != null && redTogetherGoods.size() > 0) {
            for (NewGoodsList list : redTogetherGoods) {
                list.pageNum = pageNo;
            }
            goodsList.addAll(redTogetherGoods);
            view.setGoodsListDataSuccess();
        } else {
            view.searchEmpty();
        }

    }

    /**
     * 购物车列表的信息
     */
    @Override
    public void respondPurchaseCarList(CarV2Bean carV2Bean) {
        view.sendBottomPriceShow(carV2Bean);
    }




    public void resetBrand() {
        for (BrandBean bean : brandList) {
            bean.isSelect = false;
        }
        view.adapterBrandNotify();
    }

    @Override
    public void respondDataFail(String value) {
        view.hideDialog();
        view.error(value);
    }

    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.error(error);
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean o) {
        view.hideDialog();
        view.toast("加入购物车成功");
        //设置购物车红点
        RedPointManager.setRedPointNum(true, String.valueOf(o.goodsTypeCount));

        view.sendBottomPriceShow(o);
        EventBusManager.sendOriginCarInfo(o);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList goodsInfo) {
        view.hideDialog();
        // The fetched detail does not carry the list context, so the eventId and position saved by
        // getGoodsInfo, plus the current pageNo, are copied onto it.
        goodsInfo.eventId = eventId;
        goodsInfo.pageNum = pageNo;
        goodsInfo.position = pos;
        view.showGoodsDialog(goodsInfo);
    }

    public boolean isFootLoadMore() {
        return isFootLoadMore;
    }

    public void setFootLoadMore(boolean footLoadMore) {
        isFootLoadMore = footLoadMore;
    }

    public boolean isHeaderRefresh() {
        return isHeaderRefresh;
    }

    public void setHeaderRefresh(boolean headerRefresh) {
        isHeaderRefresh = headerRefresh;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }
}
