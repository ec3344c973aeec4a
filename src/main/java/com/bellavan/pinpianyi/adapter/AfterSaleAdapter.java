package com.bellavan.pinpianyi.adapter;

import android.content.Context;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Rows of an after-sale list page (pageType 0 applied, 1 in process, 2 history, 3 to confirm): the
 * bill type and status, order number, time and refundable amount. Every row can be looked at; rows
 * of the apply page (page 0) can be applied for.
 */
public class AfterSaleAdapter extends BaseQuickAdapter<AfterSaleBean, BaseViewHolder> {
    private final Context mContext;
    private final int mPageType;
    private OnAfterSaleItemClickListener mListener;

    public AfterSaleAdapter(Context context, List<AfterSaleBean> data, int pageType) {
        super(R.layout.item_after_sale, data);
        this.mContext = context;
        this.mPageType = pageType;
    }

    public void setOnAfterSaleItemClickListener(OnAfterSaleItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Called again each time a row is recycled, so every view here is fully reset from the current
     * item.
     */
    @Override
    protected void convert(BaseViewHolder holder, AfterSaleBean item) {
        holder.setText(R.id.tv_after_sale_type, item.billTypeText);
        holder.setText(R.id.tv_after_sale_status, item.refundStatusText);
        holder.setText(R.id.tv_after_sale_order_no, "订单号：" + item.orderNo);
        holder.setText(R.id.tv_after_sale_time, "申请时间：" + item.createTime);
        holder.setText(R.id.tv_after_sale_amount, "退款金额：¥" + PriceUtil.changeF2Y(item.refundableAmount));
        // The apply button shows only on page 0; the look button shows on every page.
        holder.setGone(R.id.tv_after_sale_apply, mPageType != 0);
        // The listener is read at click time, so one set after the rows are bound still gets the
        // clicks.
        holder.getView(R.id.tv_after_sale_apply).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onApply(item);
            }
        });
        holder.getView(R.id.tv_after_sale_look).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLook(item);
            }
        });
    }

    /**
     * Both callbacks get the bean of the row that was tapped.
     */
    public interface OnAfterSaleItemClickListener {
        void onApply(AfterSaleBean bean);

        void onLook(AfterSaleBean bean);
    }
}
