/*
 * Presents a paged goods list. getDutchListData asks SpellGoodsModelImpl for one page, by tag or
 * by category, and the model answers through the SpellGoodsModel callbacks, which merge results
 * into the shared spellList and tell the IDutchListView to redraw. Callers set isHeaderRefresh,
 * isFootLoadMore and pageNo through the setters, and respondGoodsData reads and clears those
 * flags. Adding to the cart and loading one item's details go through AddGoodsModel, whose
 * IAddGoodsModel callbacks update the cart badge and event bus or show a goods dialog.
 */
package com.bellavan.pinpianyi.presenter.dutch;

import android.content.Context;

import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.dutch.SpellGoodsModel;
import com.bellavan.pinpianyi.model.dutch.SpellGoodsModelImpl;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DutchListPresenter implements SpellGoodsModel, IAddGoodsModel {
    private IDutchListView view;
    private SpellGoodsModelImpl model;
    private AddGoodsModel addGoodsModel;
    private List<NewGoodsList> spellList;
    private Context mContext;
    /**
     * Position of the item whose details were last requested; respondGoodsInfo copies it onto the
     * returned item.
     */
    private int position;

    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;

    /**
     * Current page, starting at 1; sent with each list request and stamped onto every received
     * item as pageNum.
     */
    private int pageNo = 1;
    public int pageSize = 10;

    public DutchListPresenter(Context context, IDutchListView view) {
        mContext = context;
        this.view = view;
        model = new SpellGoodsModelImpl(this);
        addGoodsModel = new AddGoodsModel(this);
        spellList = new ArrayList<>();
    }

    /**
     * 获取界面商品数据
     */
    public void getDutchListData(boolean isShowDialog, String tagId, int source, String categoryName, Integer brandId) {
        if (isShowDialog)
        view.showDialog();
        // Source 1 queries by tag only; any other source uses the category request, which also
        // passes source and brandId.
        if (source == 1) {
            model.requestTagData(pageNo, pageSize, tagId);
        } else {
            model.requestCategoryData(pageNo, pageSize, tagId, source, brandId);
        }
    }

    /**
     * 添加商品到购物车
     */
    public void addGoodsToCar(String channel, NewGoodsList data) {
        Map<String, Object> params = new HashMap<>();
        // The channel field is a fixed value, while the channel argument is sent as eventId.
        params.put("channel", "首页-tab栏");
        params.put("goodsId", data.goodsId);
        params.put("goodsCount", data.carCount);
        params.put("preGoods", data.preGoods);
        params.put("sharedUserId", 1);
        params.put("cartAdd", false);
        params.put("eventId", channel);
        addGoodsModel.requestAddGoods(params);
    }

    /**
     * 获取商品信息
     */
    public void getGoodsInfo(NewGoodsList goods) {
        view.showDialog();
        // Stored because the detail reply arrives later through respondGoodsInfo, which puts it
        // back on the returned item.
        position = goods.position;
        addGoodsModel.requestGoodsDetail(goods.goodsId + "");
    }



    @Override
    public void respondGoodsData(List<NewGoodsList> list) {
        view.hideDialog();
        // A header refresh replaces the list: old items are cleared and pageNo resets to 1 before
        // the new page is appended.
        if (isHeaderRefresh) {
            if (spellList != null && spellList.size() > 0) {
                spellList.clear();
            }
            pageNo = 1;
            isHeaderRefresh = false;
        }
        if (isFootLoadMore) {
            // Only an empty non-null page on load-more shows the end-of-list message; a null list
            // shows nothing.
            if (list != null && list.size() == 0) {
                view.setLoadMoreBottom("已经到底了");
            }
            isFootLoadMore = false;
        }
        // Each new item is tagged with the page it came from, so items of a reply received at
        // pageNo 3 get pageNum 3.
        if (spellList != null && list != null && list.size() > 0) {
            for (NewGoodsList newGoodsList : list) {
                newGoodsList.pageNum = pageNo;
            }
            spellList.addAll(list);
        }
        view.getDutchListDataSuccess();
    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondDataNull(String message) {
        view.toast(message);
        view.hideDialog();
        // A no-data reply empties the whole list, whatever page was asked for, and the view is
        // still told to redraw.
        spellList.clear();
        view.getDutchListDataSuccess();
    }

    @Override
    public void respondDataFail(String message) {
        view.toast(message);
        view.hideDialog();
        // Both flags are cleared so the next reply is treated as a plain page; the list itself is
        // kept.
        isHeaderRefresh = false;
        isFootLoadMore = false;
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean data) {
        view.hideDialog();
        view.toast("添加商品成功");
        // The cart badge shows goodsTypeCount, and the full cart data is broadcast over the event
        // bus.
        RedPointManager.setRedPointNum(true, String.valueOf(data.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(data);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList data) {
        view.hideDialog();
        // A null detail goes to the view unchanged.
        if (data != null) {
            data.pageNum = pageNo;
            data.position = position;
        }
        view.setShowGoodsDialog(data);
    }

    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.error(msg);
    }

    public List<NewGoodsList> getSpellList() {
        return spellList;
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

}
