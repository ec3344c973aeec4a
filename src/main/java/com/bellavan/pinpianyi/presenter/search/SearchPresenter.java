/*
 * Runs the older search screen. Search requests go through SearchModel and cart and detail
 * requests through AddGoodsModel, and both report back through the ISearchModel and IAddGoodsModel
 * methods here. Results collect in spellList: a normal response replaces it, while a response that
 * arrives after setFootLoadMore(true) is appended instead and the flag is cleared. Paging is
 * external, so callers set pageNo before each request, and every stored row is stamped with the
 * page it came from. A detail request stores the row's position, eventId and pageNum so they can
 * be copied back onto the detail object when it arrives.
 */
package com.bellavan.pinpianyi.presenter.search;

import android.content.Context;
import android.text.TextUtils;

import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.search.ISearchModel;
import com.bellavan.pinpianyi.model.search.SearchModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter implements ISearchModel, IAddGoodsModel {
    /**
     * Chooses append versus replace for the next search response, and is reset to false by
     * loadDataMore.
     */
    private boolean isFootLoadMore = false;
    /**
     * Sent with each search request and stamped onto every returned row. It is set only through
     * setPageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Together with position and eventId, holds state from the last getGoodsInfo call until
     * respondGoodsInfo. A second detail request before the first answer would overwrite these
     * values.
     */
    private int pageNum;
    private int position = 0;
    private String eventId;
    private ISearchView view;
    private SearchModel model;
    private List<NewGoodsList> spellList;

    private String[] tagList;
    private AddGoodsModel addGoodsModel;

    public SearchPresenter(ISearchView view, Context context) {
        this.view = view;
        model = new SearchModel(this);
        spellList = new ArrayList<>();
        addGoodsModel = new AddGoodsModel(this);
    }

    /**
     * Returns history keywords with the newest first. When the query returns null, the previous
     * array (or null) is returned.
     */
    public String[] getTagList() {
        List<SearchHistory> top10 = LiteDBManager.getInstance().getQueryAll(SearchHistory.class);
        if (top10 != null) {
            // newest search first
            Collections.sort(top10, new Comparator<SearchHistory>() {
                @Override
                public int compare(SearchHistory o1, SearchHistory o2) {
                    if (o1.timeTemp > o2.timeTemp) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
            tagList = new String[top10.size()];
            for (int i = 0; i < top10.size(); i++) {
                tagList[i] = top10.get(i).keyword;
            }
        }
        return tagList;
    }

    public List<NewGoodsList> getSpellList() {
        return spellList;
    }

    /**
     * An empty or null keyword shows a toast and sends nothing. Otherwise it requests the current
     * pageNo, showing the loading dialog only when asked to.
     */
    public void getSearchData(String keyword, boolean isShowDaial, String manu, String category, int type, Integer categoryId) {
        if (TextUtils.isEmpty(keyword)) {
            view.toast("请输入需要搜索的商品名");
            return;
        }
        if (isShowDaial) {
            view.showDialog();
        }
        model.requestSearchData(pageNo, pageSize, keyword, manu, category, type, categoryId);
    }

    /**
     * Saves the row's list context before requesting the detail, because the detail object comes
     * back without it.
     */
    public void getGoodsInfo(NewGoodsList newSubGoodsLists) {
        position = newSubGoodsLists.position;
        eventId = newSubGoodsLists.eventId;
        pageNum = newSubGoodsLists.pageNum;
        view.showDialog();
        addGoodsModel.requestGoodsDetail(newSubGoodsLists.goodsId + "");
    }

    public void addGoodsToCar(String eventId, NewGoodsList newGoodsList) {
        view.showDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("channel", "搜索结果页");
        param.put("goodsId", newGoodsList.goodsId);
        param.put("goodsCount", newGoodsList.carCount);
        param.put("preGoods", newGoodsList.preGoods);
        param.put("sharedUserId", 1);
        param.put("cartAdd", false);
        // Unlike Search2Presenter, this request also carries the eventId passed in by the caller.
        param.put("eventId", eventId);
        addGoodsModel.requestAddGoods(param);
    }

    @Override
    public void respondSearchDataSuccess(List<NewGoodsList> response) {
        view.hideDialog();
        // The foot-load-more flag routes the response to append, whatever its size.
        if (isFootLoadMore) {
            loadDataMore(response);
        } else {
            // An empty first-page result clears the old rows before the empty signal, so the view
            // never shows stale results.
            if (response == null || response.size() <= 0) {
                spellList.clear();
                view.setSearchDataEmpty();
                return;
            }
            if (spellList != null && spellList.size() > 0) {
                spellList.clear();
            }
            if (spellList != null) {
                for (NewGoodsList newGoodsList : response) {
                    // Each row records the page it came from, for example 2 after setPageNo(2).
                    newGoodsList.pageNum = pageNo;
                }
                spellList.addAll(response);
            }
            view.setSearchDataSuccess();
        }
    }

    @Override
    public void respondLikeData(List<NewGoodsList> goodsLists) {
        view.showLikeData(goodsLists);
    }

    @Override
    public void respondBrandDataSuccess(List<BrandList> brandLists) {
        view.showBrandArrayData(brandLists);
    }

    public void getLikeData(int pageNo) {
        model.reqLikeDataList(pageNo, pageSize);
    }

    /**
     * Appends a later page and passes the full list to the view. An empty or null page only shows
     * a toast and leaves spellList unchanged.
     */
    private void loadDataMore(List<NewGoodsList> response) {
        isFootLoadMore = false;
        if (response != null && response.size() > 0) {
            if (spellList != null) {
                for (NewGoodsList newGoodsList : response) {
                    newGoodsList.pageNum = pageNo;
                }
                spellList.addAll(response);
            }
            view.adapterNotifyDataSetChanged(spellList);
        } else {
            view.toast("已经到底了");
        }
    }

    @Override
    public void respondDataFail(String message) {
        view.hideDialog();
        view.toast(message);
    }

    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.error(error);
    }

    /**
     * Copies back the context that getGoodsInfo saved before showing the goods dialog.
     */
    @Override
    public void respondGoodsInfo(NewGoodsList goodsList) {
        view.hideDialog();
        goodsList.pageNum = pageNum;
        goodsList.eventId = eventId;
        goodsList.position = position;
        view.showGoodsDialog(goodsList);
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean response) {
        view.hideDialog();
        view.toast("加入购物车成功");
        RedPointManager.setRedPointNum(true, String.valueOf(response.goodsTypeCount));
        view.sendAddGoodsEvent(0);
        EventBusManager.sendOriginCarInfo(response);
    }

    @Override
    public void v2AddGoodsOk() {

    }

    /**
     * Must be set before the matching getSearchData call, because the flag is read when the
     * response arrives.
     */
    public void setFootLoadMore(boolean mIsFootLoadMore) {
        this.isFootLoadMore = mIsFootLoadMore;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
