/*
 * Drives a topic page with two models, each built with this presenter as its callback. TopicModel
 * loads page data and paged goods, and AddGoodsModel loads single goods details and adds goods to
 * the cart. Goods pages accumulate in goodsLists, and the page bean from respondData is kept for
 * later cart-total updates. Detail lookups stash eventId and position so that respondGoodsInfo can
 * stamp them on the returned goods before showing the dialog.
 */
package com.bellavan.pinpianyi.presenter.topic;

import android.text.TextUtils;

import com.bellavan.pinpianyi.bean.home.TopicPageBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.topic.TopicModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicPresenter implements ITopicContact.ITopicPresenter, IAddGoodsModel {
    private ITopicContact.ITopicView view;
    private TopicModel model;
    /**
     * Goods accumulated across pages; cleared only when a page arrives while pageNo is 1.
     */
    private List<NewGoodsList> goodsLists;
    private boolean isFootLoadMore = false;//是否进行了底部加载更多
    private boolean isHeaderRefresh = false;//是否进行了头部刷新
    public int pageNo = 1;
    private int pageSize = 15;

    /**
     * position and eventId are set by reqGoodsInfo and read back in respondGoodsInfo, so only one
     * detail request is tracked at a time; a second call before the reply overwrites them.
     */
    private int position;
    private String eventId;
    private AddGoodsModel addGoodsModel;
    /**
     * Flag held for callers through isRefreshInfo and setRefreshInfo; nothing in this class reads
     * it.
     */
    private boolean refreshInfo = false;

    private TopicPageBean bean;

    public TopicPresenter(ITopicContact.ITopicView view) {
        this.view = view;
        model = new TopicModel(this);
        goodsLists = new ArrayList<>();
        addGoodsModel = new AddGoodsModel(this);
    }

    public List<NewGoodsList> getGoodsLists() {
        return goodsLists;
    }

    public TopicPageBean getBean() {
        return bean;
    }
    /**
     * 获取专题页面数据
     *
     * @param showPageData
     * @param topicId
     */
    public void getTopicData(boolean showPageData, String topicId) {
        // true shows the dialog and loads page info; false loads page data without a dialog.
        if (showPageData) {
            view.showDialog();
            model.reqTopicPageInfoData(topicId);
        } else {
            model.reqTopicPageData(topicId);
        }
    }

    public void getTopicGoodsList(String topicId, String goodsCategory) {
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        // A null or empty category leaves out goodsCategory, so with pageNo 2 only {pageNum=2,
        // pageSize=15} is sent.
        if (!TextUtils.isEmpty(goodsCategory)) {
            params.put("goodsCategory", goodsCategory);
        }
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        model.reqTopicGoodsData(topicId, params);
    }


    /**
     * 获取商品详情
     *
     * @param goodsItem
     */
    public void reqGoodsInfo(NewGoodsList goodsItem) {
        view.showDialog();
        eventId = goodsItem.eventId;
        position = goodsItem.position;
        // goodsId is turned into a string by concatenation before the detail request.
        addGoodsModel.requestGoodsDetail(goodsItem.goodsId + "");
    }
    /**
     * 添加商品
     *
     * @param eventId
     * @param goodsInfo
     */
    public void addGoods(String eventId, NewGoodsList goodsInfo) {
        // Uses the eventId argument rather than goodsInfo.eventId; cartAdd is always false and the
        // channel names the topic page.
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "专题页");
        params.put("goodsId", goodsInfo.goodsId);
        params.put("goodsCount", goodsInfo.carCount);
        params.put("preGoods", goodsInfo.preGoods);
        params.put("sharedUserId", null);
        params.put("param", goodsInfo.parmas);
        params.put("cartAdd", false);
        params.put("eventId", eventId);
        addGoodsModel.requestAddGoods(params);
    }
    @Override
    public void respondData(TopicPageBean topicPageBean) {
        bean=topicPageBean;
        view.setPageData(topicPageBean);
        view.adapterNotify();
    }

    @Override
    public void respondGoodsListData(List<NewGoodsList> goodsList) {
        view.hideDialog();
        // With pageNo 1 the new page replaces the list; otherwise, for example page 3 of 15 items
        // after 30 are already held, the list grows to 45.
        if (pageNo == 1) {
            goodsLists.clear();
        }
        goodsLists.addAll(goodsList);
        view.adapterNotify();
    }

    /**
     * Closes the dialog only; the existing goods and the page bean stay as they were.
     */
    @Override
    public void respondDataFail(String failResultInfo) {
        view.hideDialog();

    }

    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.error(msg);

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

    public boolean isRefreshInfo() {
        return refreshInfo;
    }

    public void setRefreshInfo(boolean refreshInfo) {
        this.refreshInfo = refreshInfo;
    }

    /**
     * Updates the cart badge with goodsTypeCount as text, passes the held page bean, the converted
     * amount and an empty order count to the view, then broadcasts the cart info.
     */
    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean carJsonBean) {
        view.hideDialog();
        view.toast("添加商品成功");
        //购物车角标刷新
        RedPointManager.setRedPointNum(true, String.valueOf(carJsonBean.goodsTypeCount));
        // goodsAmount is converted by changeF2Y. bean is null until respondData has run.
        view.setOrderAmount(bean, PriceUtil.changeF2Y(carJsonBean.goodsAmount), "");
        EventBusManager.sendOriginCarInfo(carJsonBean);
    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondGoodsInfo(NewGoodsList goodsInfo) {
        view.hideDialog();
        // Stamps the current page and the eventId and position saved by reqGoodsInfo onto the
        // returned goods before the dialog opens.
        goodsInfo.pageNum = pageNo;
        goodsInfo.eventId = eventId;
        goodsInfo.position = position;
        view.showGoodsDialog(goodsInfo);
    }
}
