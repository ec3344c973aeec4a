/*
 * Binds an adapter-owned list of compensation records to rows from a single item layout. Each row
 * shows the submit time, status text, goods name, spec, quantity with unit, rule tag, price and
 * goods image, and the status label is coloured by its numeric status. Callers fill the list
 * through getData and then notify the adapter, because the adapter never replaces the list itself.
 * A tap on a row passes that row's bean to the listener given at construction.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateRecordBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class CompensateRecordAdapter extends RecyclerView.Adapter<CompensateRecordAdapter.VH> {

    private final List<CompensateRecordBean> list = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CompensateRecordBean bean);
    }

    /**
     * Returns the live backing list, not a copy. After any add or clear, callers must call a
     * notify method, or RecyclerView keeps the old item count.
     */
    public List<CompensateRecordBean> getData() {
        return list;
    }

    public CompensateRecordAdapter(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compensate_record_goods, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CompensateRecordBean bean = list.get(position);
        holder.tvRecordTime.setText(bean.submitTime);
        holder.tvRecordStatus.setText(bean.statusDesc);
        holder.tvGoodsName.setText(bean.goodsName);
        holder.tvGoodsSpec.setText(bean.specification);
        holder.tvGoodsCount.setText(bean.applyQty + bean.unit);
        holder.tvGoodsTag.setText(bean.ruleTypeName);
        // The amount is converted with PriceUtil.changeF2Y and prefixed with a yuan sign.
        holder.tvGoodsPrice.setText("¥" + PriceUtil.changeF2Y(bean.actualCompAmount));
        ImageLoadUtils.loadNetImageGlide(bean.goodsImage, holder.ivGoods);

        // 状态标签样式：1、2=待处理样式，3=已打款样式，其他=已驳回样式
        if (bean.status == 1 || bean.status == 2) {
            // Every branch sets both the text colour and the background. Holders are reused, so a
            // row left unstyled would keep the look of whatever record it showed before.
            holder.tvRecordStatus.setTextColor(0xFFFB8C25);
            holder.tvRecordStatus.setBackgroundResource(R.drawable.bg_record_status_pending);
        } else if (bean.status == 3) {
            holder.tvRecordStatus.setTextColor(0xFF7CCB44);
            holder.tvRecordStatus.setBackgroundResource(R.drawable.bg_record_status_paid);
        } else {
            // Any status other than 1, 2 or 3 lands here, including 0 and unknown codes.
            holder.tvRecordStatus.setTextColor(0xFF999999);
            holder.tvRecordStatus.setBackgroundResource(R.drawable.bg_record_status_rejected);
        }

        // The click handler is set again on every bind so it captures this row's bean. With a null
        // listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    static class VH extends RecyclerView.ViewHolder {
        final TextView tvRecordTime;
        final TextView tvRecordStatus;
        final ImageView ivGoods;
        final TextView tvGoodsName;
        final TextView tvGoodsSpec;
        final TextView tvGoodsCount;
        final TextView tvGoodsTag;
        final TextView tvGoodsPrice;

        VH(@NonNull View itemView) {
            super(itemView);
            tvRecordTime = itemView.findViewById(R.id.tv_record_time);
            tvRecordStatus = itemView.findViewById(R.id.tv_record_status);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsSpec = itemView.findViewById(R.id.tv_goods_spec);
            tvGoodsCount = itemView.findViewById(R.id.tv_goods_count);
            tvGoodsTag = itemView.findViewById(R.id.tv_goods_tag);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
