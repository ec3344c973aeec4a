/*
 * Runs the combo special goods screen through a model that is built with this presenter as its
 * callback. getComboAbTest first fetches an integer test result and reports it to the view, and
 * only on success requests a combo page. Each page is stored in dutchList and passed to the view
 * as it is, with no accumulation here. Paging and the header and footer refresh flags live in
 * fields that the screen reads and writes through the accessors.
 */
package com.bellavan.pinpianyi.presenter.special;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.special.ISpecialGoodsPresenter;
import com.bellavan.pinpianyi.model.special.SpecialGoodsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SpecialGoodsPresenter implements ISpecialGoodsPresenter, IAddGoodsModel {

    private ISpecialGoodsView mView;
    private SpecialGoodsModel mModel;
    /**
     * Exposed only through getNewGoodsLists and setNewGoodsLists; no response in this class adds
     * to it.
     */
    private List<ComboShopBean> mNewGoodsLists;
    private boolean isFootLoadMore = false;//是否进行了底部加载更多
    private boolean isHeaderRefresh = false;//是否进行了头部刷新
    private int pageNo = 1;
    public int pageSize = 10;
    /**
     * Holds the most recent page from respondSpecialGoodsSuccess and is replaced on each response.
     */
    public List<ComboShopBean> dutchList;

    public SpecialGoodsPresenter(ISpecialGoodsView view) {
        mView = view;
        mModel = new SpecialGoodsModel(this);
        mNewGoodsLists = new ArrayList<>();
    }

    @Override
    public void respondSpecialGoodsSuccess(List<ComboShopBean> list) {
        mView.hideDialog();
        dutchList = list;
        mView.setSpecialGoodsSuccess(list);
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean carJsonBean) {
        mView.hideDialog();
        mView.toast("添加商品成功");
        mView.showAddGoodsToCarSuccess(carJsonBean);
    }

    /**
     * 加入购物车
     *
     * @param comboShopBean
     */
    public void addGoodsToCar(String eventId, NewGoodsList comboShopBean) {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "特惠套餐列表");
        params.put("cartAdd", comboShopBean.isCarAdd);
        params.put("goodsId", comboShopBean.goodsId);
        params.put("goodsIdList", comboShopBean.comboMeal.goodsIdList);
        params.put("goodsCount", comboShopBean.carCount);
        params.put("preGoods", comboShopBean.preGoods);
        params.put("sharedUserId", null);
        params.put("param", comboShopBean.parmas);
        params.put("eventId", eventId);
        mModel.requestAddGoods(params);

    }

    /**
     * 请求特惠套餐数据
     */
    public void requestSpecial() {
        // The dialog opened here is closed by whichever response callback arrives.
        mView.showDialog();
        mModel.requestSpecialGoodsDetail(pageNo, pageSize);
    }


    @Override
    public void respondDataFail(String failInfo) {
        // Only this failure path clears both refresh flags; respondError closes the dialog and
        // reports the message but leaves the flags as they were.
        mView.hideDialog();
        isHeaderRefresh = false;
        isFootLoadMore = false;
    }


    @Override
    public void respondError(String msg) {
        mView.hideDialog();
        mView.error(msg);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList
                                         goodsInfo) {

    }

    @Override
    public void v2AddGoodsOk() {

    }

    public List<ComboShopBean> getNewGoodsLists() {
        return mNewGoodsLists;
    }

    public void setNewGoodsLists(List<ComboShopBean> newGoodsLists) {
        mNewGoodsLists = newGoodsLists;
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

    /**
     * Two dialogs can show in sequence: this one is hidden on success just before requestSpecial
     * opens another. If the test request fails, no combo page is requested.
     */
    public void getComboAbTest() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/combo/abTest")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // The body is read as an Integer and unboxed into abRet before the view
                        // receives it.
                        int abRet = result.getInteger("body");
                        mView.getComboAbTestBack(abRet);
                        requestSpecial();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mView.error(msg);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
