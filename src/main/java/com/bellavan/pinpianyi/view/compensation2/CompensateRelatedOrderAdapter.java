/*
 * Renders a caller-supplied list of related orders, each row with a check icon. Tapping a row
 * flips that item's selected flag. The list is stored by reference, so the flags flipped here are
 * the same objects the caller holds. After each flip the listener is called so the caller can
 * recompute from that shared state. Only the order number, order time, apply-quantity text and
 * selection are displayed, while availableQty and cartonNum are carried for callers.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;

import java.util.List;

public class CompensateRelatedOrderAdapter extends RecyclerView.Adapter<CompensateRelatedOrderAdapter.VH> {

    public interface OnSelectionChangedListener {
        void onChanged();
    }

    public static class RelatedOrderItem {
        public final String orderNo;
        public final String orderTime;
        public final int availableQty;
        public final String cartonNum;
        public final String canApplyQtyText;
        /**
         * The only mutable field. The adapter toggles it in place.
         */
        public boolean selected;

        public RelatedOrderItem(String orderNo, String orderTime, int availableQty, String cartonNum, String canApplyQtyText, boolean selected) {
            this.orderNo = orderNo;
            this.orderTime = orderTime;
            this.availableQty = availableQty;
            this.cartonNum = cartonNum;
            this.canApplyQtyText = canApplyQtyText;
            this.selected = selected;
        }
    }

    private final List<RelatedOrderItem> list;
    private final OnSelectionChangedListener onSelectionChangedListener;

    /**
     * The list is kept as given, and rows are read from it on every bind.
     */
    public CompensateRelatedOrderAdapter(List<RelatedOrderItem> list, OnSelectionChangedListener listener) {
        this.list = list;
        this.onSelectionChangedListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compensate_related_order, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        RelatedOrderItem item = list.get(position);
        // The literal labels are prefixed to the raw values, with no null handling, so a null
        // orderNo displays as the text "null".
        holder.tvOrderNo.setText("订单编号:" + item.orderNo);
        holder.tvOrderTime.setText("下单时间:" + item.orderTime);
        holder.tvApplyBox.setText(item.canApplyQtyText);
        holder.ivSelect.setImageResource(item.selected ? R.drawable.ic_check_rule2 : R.drawable.ic_check_rule1);
        // The flag is flipped first and that position is rebound so the icon swaps. The listener
        // runs after the change, so it sees the new state.
        holder.itemView.setOnClickListener(v -> {
            item.selected = !item.selected;
            notifyItemChanged(position);
            if (onSelectionChangedListener != null) {
                onSelectionChangedListener.onChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView tvOrderNo;
        final TextView tvOrderTime;
        final TextView tvApplyBox;
        final ImageView ivSelect;

        VH(@NonNull View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            tvApplyBox = itemView.findViewById(R.id.tv_apply_box);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
