/*
 * Lists refund records, one row each, showing the refund id, the creation time, the refunded
 * amount and the refund type text taken from the record.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderReturnRecord;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class OrderReturnRecordAdapter extends BaseQuickAdapter<OrderReturnRecord, BaseViewHolder> {

    public OrderReturnRecordAdapter(List<OrderReturnRecord> data) {
        super(R.layout.item_oreder_return_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReturnRecord item) {
        helper.setText(R.id.tv_return_num, "退款编号：" + item.id);
        // createTime is turned into display text by TimeUtil.toY_M_DHM, without seconds.
        helper.setText(R.id.tv_time, TimeUtil.toY_M_DHM(item.createTime));
        // The amount gets a leading "+" and a trailing "元". If changeF2Y returns "12.50", the row
        // reads "+12.50元".
        helper.setText(R.id.tv_return_cash,
                "+" + PriceUtil.changeF2Y(item.actualRefundAmount) + "元");
        helper.setText(R.id.tv_return_way, item.refundTypeText);
    }
}
