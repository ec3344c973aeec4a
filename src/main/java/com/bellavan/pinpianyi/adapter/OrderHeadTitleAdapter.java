/*
 * Shows the package section of an order detail. Each bind hands the held OrderDetail's packageList
 * to a new OrderHeadTitleItemAdapter inside rv_head_title, using a vertical LinearLayoutManager.
 * setOrderData replaces the detail and triggers a rebind.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.order.PackageListBean;

import java.util.List;

public class OrderHeadTitleAdapter extends BaseDelegateAdapter {
    /**
     * Delivery status codes compared against PackageListBean.deliveryOrderStatus.
     * OrderHeadTitleItemAdapter uses PAG_TWO_STATUS and PAG_FIVE_STATUS to choose its text colour.
     */
    public static final String PAG_ONE_STATUS = "1";
    public static final String PAG_TWO_STATUS = "2";
    public static final String PAG_THREE_STATUS = "3";
    public static final String PAG_FOUR_STATUS = "10";
    public static final String PAG_FIVE_STATUS = "20";
    public static final String PAG_SIX_STATUS = "30";
    public static final String PAG_SEVEN_STATUS = "40";

    private OrderDetail mOrderDetail = new OrderDetail();

    public OrderHeadTitleAdapter(Context context, LayoutHelper vHelper, int viewType, int layoutId, int count) {
        super(context, vHelper, viewType, layoutId, count);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null detail, or a null or empty package list, returns before the nested list is
        // touched.
        if (mOrderDetail == null || mOrderDetail.packageList == null || mOrderDetail.packageList.size() == 0) {
            return;
        }
        List<PackageListBean> packageList = mOrderDetail.packageList;
        RecyclerView headRecycler = holder.getView(R.id.rv_head_title);
        if (packageList == null || packageList.size() == 0) {
            return;
        }
        // A new nested adapter is built on every bind, so nothing carries over between binds
        // except what is stored in the package beans.
        OrderHeadTitleItemAdapter adapter = new OrderHeadTitleItemAdapter(packageList);
        headRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        headRecycler.setHasFixedSize(true);
        headRecycler.setAdapter(adapter);
    }

    public void setOrderData(OrderDetail orderDetail) {
        mOrderDetail = orderDetail;
        notifyDataSetChanged();
    }
}
