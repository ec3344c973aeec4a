/*
 * Pages through the return records of a packet and keeps them in one list that the view's adapter
 * reads. Before calling getReturnRecord, the view sets the header-refresh or load-more flag and
 * the page number through the setters. respRecordData uses those flags to decide whether to clear
 * the list and whether to report the end of the data. It then resets the flags, appends the new
 * page and notifies the adapter.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.bean.order.OrderReturnRecord;
import com.bellavan.pinpianyi.model.order.OrderReturnModel;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnRecordPresenter implements IOrdeReturnContact.IOrdeReturnPresenter {
    @SuppressWarnings({"unchecked", "FieldMayBeFinal"})
    private IOrdeReturnContact.IOrdeReturnView view;
    private List<OrderReturnRecord> returnRecordList;
    private OrderReturnModel model;
    /**
     * Starts at 1 and only moves forward through setPageNo from the caller; this class resets it
     * to 1 after a header refresh.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;


    public OrderReturnRecordPresenter(IOrdeReturnContact.IOrdeReturnView view) {
        this.view = view;
        this.model = new OrderReturnModel(this);
        this.returnRecordList = new ArrayList<>();
    }

    public List<OrderReturnRecord> getReturnRecordList() {
        return returnRecordList;
    }

    /**
     * Sends the current pageNo and pageSize. With showDia false no dialog is shown, yet the
     * response still calls hideDialog.
     */
    public void getReturnRecord(boolean showDia, String packetNo) {
        if (showDia) view.showDialog();
        model.reqReturnRecordData(packetNo, pageNo, pageSize);
    }

    /**
     * For example, a load-more that returns an empty list toasts the end-of-list message and adds
     * nothing, while a refresh that returns 10 records replaces the list with those 10. A null
     * record list adds nothing but still notifies the adapter.
     */
    @Override
    public void respRecordData(List<OrderReturnRecord> record) {
        view.hideDialog();
        if (isHeaderRefresh) {
            if (this.returnRecordList != null && this.returnRecordList.size() > 0) {
                this.returnRecordList.clear();
            }
            pageNo = 1;
            isHeaderRefresh = false;
        }
        if (isFootLoadMore) {
            if (record != null && record.size() == 0) {
                view.toast("已经到底了");
            }
            isFootLoadMore = false;
        }
        if (record != null && returnRecordList != null) {
            returnRecordList.addAll(record);
        }
        view.adapterNotify();
    }

    @Override
    public void respondDataFail(String msg) {
        view.error(msg);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.error(msg);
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
}
