/*
 * Loads a paged list of wallet trades and keeps the pages in one growing list that the view reads
 * through getDetailList. Callers set the header-refresh or footer-load-more flag before calling
 * getPurseData, and respondPurseSuccess uses those flags to reset or extend the list and then
 * clears them. PurseModel delivers its results through the IPursePresenter callbacks.
 */
package com.bellavan.pinpianyi.presenter.person;

import android.content.Context;

import com.bellavan.pinpianyi.bean.person.PurseTrade;
import com.bellavan.pinpianyi.model.person.IPursePresenter;
import com.bellavan.pinpianyi.model.person.PurseModel;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class PursePresenter implements IPursePresenter {
    private IPurseView view;
    private PurseModel model;
    /**
     * Starts at 1. This class only ever resets it to 1, on a header refresh; moving to later pages
     * is done by callers through setPageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;
    private List<PurseTrade.Detail> detailList;

    public PursePresenter(Context context, IPurseView view) {
        this.view=view;
        this.model=new PurseModel(this);
        this.detailList = new ArrayList<>();
    }

    public List<PurseTrade.Detail> getDetailList() {
        return detailList;
    }

    public void getPurseData(boolean needProgress) {
        if (needProgress) {
            view.showDialog();
        }
        model.requestPurseData(pageNo, pageSize);
    }

    @Override
    public void respondDataFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
    }

    /**
     * On a refresh, the old items are cleared and pageNo is reset before the new page is appended.
     * For example, 20 cached items plus a refreshed page of 10 leave 10 items and pageNo 1. On a
     * load-more, an empty page triggers a fixed toast. Each flag is cleared once it has been
     * handled. The balance is converted with PriceUtil.changeF2Y before it is passed to the view.
     */
    @Override
    public void respondPurseSuccess(PurseTrade ptb) {
        view.hideDialog();
        if (this.isHeaderRefresh) {
            if (detailList != null && detailList.size() > 0) {
                detailList.clear();
            }
            this.pageNo = 1;
            this.isHeaderRefresh = false;
        }
        if (this.isFootLoadMore) {
            // 如果返回新的数据为0，说明没有数据显示了，提示用户已经到底了，没有数据了
            if (ptb.pageData != null && ptb.pageData.size() == 0) {
                view.toast("已经到底了");
            }
            this.isFootLoadMore = false;
        }
        if (ptb.pageData != null && detailList != null) {
            detailList.addAll(ptb.pageData);
        }

        String balance = PriceUtil.changeF2Y(ptb.balance);
        view.respondPurseDataSuccess(balance, ptb);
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
