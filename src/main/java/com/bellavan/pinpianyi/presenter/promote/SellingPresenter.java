/*
 * Holds the paged list for the selling screen and merges each page passed to respondData into it,
 * with SellingModel given this presenter as its callback. Callers set the refresh or load-more
 * flag and the page number before fetching, and respondData clears the flag once handled.
 */
package com.bellavan.pinpianyi.presenter.promote;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.promote.SellingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellingPresenter implements ISellingContact.ISellingPresenter{
    private ISellingContact.ISellingView view;
    private List<NewGoodsList> items;
    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;
    private int pageNo = 1;
    private int pageSize = 10;
    private SellingModel model;
    public SellingPresenter(ISellingContact.ISellingView view){
        this.view = view;
        model = new SellingModel(this);
        items = new ArrayList<>();
    }

    public List<NewGoodsList> getItems() {
        for (int i = 0; i < 8; i++) {
        }


        return items;
    }

    /**
     * The loading dialog is shown only when asked; respondData, respondDataFail and respondError
     * each hide it.
     */
    public void getSellingData(boolean isShowDialog){
        if (isShowDialog){
            view.showDialog();
        }
        Map map = new HashMap<>();
        map.put("pageNo",pageNo+"");
        map.put("pageSize",pageSize+"");
    }

    @Override
    public void respondData(List<NewGoodsList> newGoodsLists) {
        view.hideDialog();
        // items is cleared on every response except load-more, which appends to the list.
        if (!isFootLoadMore) {
            items.clear();
        }
        // A refresh also resets pageNo to 1, so the next load-more must advance it from there.
        if (isHeaderRefresh){
            if (newGoodsLists!=null&&newGoodsLists.size()>0) {
                items.clear();
            }
            pageNo = 1;
            isHeaderRefresh = false;
        }
        // This path does not return: an empty page shows the end-of-list toast and still reaches
        // adapterNotify, while a null page only skips addAll.
        if (isFootLoadMore){
            if (newGoodsLists!=null&&newGoodsLists.size()==0) {
                view.toast("已经到底了");
            }
            isFootLoadMore = false;
        }

        // Example: with ten items shown, a plain reload that returns an empty list leaves items
        // empty, and the view redraws an empty list.
        if (newGoodsLists!=null) {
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
}
