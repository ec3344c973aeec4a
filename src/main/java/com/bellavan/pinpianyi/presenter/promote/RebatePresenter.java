/*
 * Loads paged rebate goods through RebateModel, and adds goods to the cart or fetches goods detail
 * through AddGoodsModel, with itself as the callback for both models. Callers set the refresh or
 * load-more flag and the page number through the setters before calling getRebateData. respondData
 * then clears the flag, merges the page into items and tells the view to redraw. Detail requests
 * keep their list context in fields that respondGoodsInfo copies back onto the result.
 */
package com.bellavan.pinpianyi.presenter.promote;

import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.promote.RebateModel;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebatePresenter implements IRebateContact.IRebatePresenter, IAddGoodsModel {
    private IRebateContact.IRebateView view;
    /**
     * getItems returns this same list, so the view's adapter reads the instance that respondData
     * changes.
     */
    private List<NewGoodsList> items;
    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;
    /**
     * Page to request, starting at 1; respondData stamps it onto every item it receives, so it
     * must still hold the requested page when the response arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * position, eventId and pageNum keep the context of the last getGoodsInfo call; a second call
     * before the first reply overwrites them.
     */
    private int position = 0;
    private String eventId;
    private int pageNum;
    private RebateModel model;
    private AddGoodsModel addGoodsModel ;
    public RebatePresenter(IRebateContact.IRebateView view){
        this.view = view;
        items = new ArrayList<>();
        model = new RebateModel(this);
        addGoodsModel = new AddGoodsModel(this);
    }

    public List<NewGoodsList> getItems() {

        return items;
    }

    public void getRebateData(boolean isShowDialog){
        if (isShowDialog){
            view.showDialog();
        }
        model.requestRebateData(pageNo,pageSize);

    }

    /**
     * Sends a cart-add request with a fixed channel tag, sharedUserId 1 and cartAdd false; the
     * dialog shown here is hidden in respondAddGoodsToCarSuccess.
     */
    public void addGoodsToCar(String eventId,NewGoodsList newGoodsList){
        view.showDialog();
        Map map = new HashMap<>();
        map.put("channel", "返利商品");
        map.put("goodsId",newGoodsList.goodsId);
        map.put("goodsCount",newGoodsList.carCount);
        map.put("preGoods",newGoodsList.preGoods);
        map.put("sharedUserId",1);
        map.put("cartAdd",false);
        map.put("eventId",eventId);
        addGoodsModel.requestAddGoods(map);
    }

    public void getGoodsInfo(NewGoodsList newGoodsList){
        view.showDialog();
        position = newGoodsList.position;
        eventId = newGoodsList.eventId;
        pageNum = newGoodsList.pageNum;
        // The goods id is sent as a string, and the reply arrives in respondGoodsInfo.
        addGoodsModel.requestGoodsDetail(""+newGoodsList.goodsId);
    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondData(List<NewGoodsList> newGoodsLists) {
        view.hideDialog();
        // On refresh, old items are dropped only when the new page has data, so an empty refresh
        // leaves the current list on screen.
        if(isHeaderRefresh){
            if(newGoodsLists!=null&&newGoodsLists.size()>0) {
                items.clear();
            }
            isHeaderRefresh=false;
        }
        // A null or empty load-more page shows the end-of-list toast and returns before
        // adapterNotify, leaving items unchanged.
        if (isFootLoadMore){
            isFootLoadMore =false;
            if (newGoodsLists == null||newGoodsLists.size()==0){
                view.toast("已经到底了");
                return;
            }
        }

        if (newGoodsLists!=null) {
            // Example: with pageNo 3, each of the ten returned goods gets pageNum 3.
            for (NewGoodsList goodsModel : newGoodsLists) {
                goodsModel.pageNum = pageNo;
            }
            items.addAll(newGoodsLists);
        }

        view.adapterNotify();

    }

    @Override
    public void respondDataFail(String msg) {
        view.hideDialog();
        view.toast(msg);
    }

    @Override
    public void respondError(String string) {
        view.hideDialog();
        view.error(string);
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean carV2Bean) {
        view.hideDialog();
        view.toast("添加商品成功");
        // The badge count comes from goodsTypeCount in the cart reply, and the whole reply is then
        // posted through EventBusManager.
        RedPointManager.setRedPointNum(true,String.valueOf(carV2Bean.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(carV2Bean);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList newGoodsList) {
        view.hideDialog();
        // Restores the context saved by getGoodsInfo, so the dialog knows which list entry, event
        // and page the detail belongs to.
        newGoodsList.position = position;
        newGoodsList.eventId = eventId;
        newGoodsList.pageNum = pageNum;
        view.showGoodsDialog(newGoodsList);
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
}
