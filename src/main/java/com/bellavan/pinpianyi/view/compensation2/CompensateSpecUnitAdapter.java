/*
 * Lists spec-unit options, highlights the one whose specUnit string equals the selection fixed at
 * construction, and forwards taps to a listener. The selection is final, so tapping an option
 * never moves the highlight within this adapter; any change is left to the listener. A null list
 * gives no rows, and null items show blank and ignore taps.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplyGoodsInfoBean;

import java.util.List;

public class CompensateSpecUnitAdapter extends RecyclerView.Adapter<CompensateSpecUnitAdapter.VH> {

    public interface OnSpecUnitClickListener {
        void onClick(CompensateApplyGoodsInfoBean.SpecUnitVO specUnitVO);
    }

    private final List<CompensateApplyGoodsInfoBean.SpecUnitVO> list;
    /**
     * Compared against each item's specUnit with equals. A null value highlights nothing.
     */
    private final String selectedSpecUnit;
    private final OnSpecUnitClickListener onSpecUnitClickListener;

    public CompensateSpecUnitAdapter(List<CompensateApplyGoodsInfoBean.SpecUnitVO> list,
                                     String selectedSpecUnit,
                                     OnSpecUnitClickListener onSpecUnitClickListener) {
        this.list = list;
        this.selectedSpecUnit = selectedSpecUnit;
        this.onSpecUnitClickListener = onSpecUnitClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compensate_spec_unit, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CompensateApplyGoodsInfoBean.SpecUnitVO item = list.get(position);
        // A null item is treated as an empty unit. It gets a blank label, is never highlighted,
        // and its tap is ignored below.
        String specUnit = item == null ? "" : item.specUnit;
        holder.tvSpecUnitName.setText(formatSpecUnitDisplay(specUnit));
        // A null specUnit is never selected. A non-null one equal to selectedSpecUnit is coloured
        // with the highlight colour.
        boolean selected = specUnit != null && specUnit.equals(selectedSpecUnit);
        holder.tvSpecUnitName.setTextColor(holder.itemView.getContext().getColor(selected ? R.color.col_4E8DFF : R.color.tv_323233));

        holder.itemView.setOnClickListener(v -> {
            if (item != null && onSpecUnitClickListener != null) {
                onSpecUnitClickListener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView tvSpecUnitName;

        VH(@NonNull View itemView) {
            super(itemView);
            tvSpecUnitName = itemView.findViewById(R.id.tv_spec_unit_name);
        }
    }

    /**
     * A null or empty unit yields an empty label instead of the bare prefix and suffix. Otherwise
     * the unit is wrapped, so "箱" becomes "整箱过期".
     */
    private String formatSpecUnitDisplay(String specUnit) {
        if (specUnit == null || specUnit.length() == 0) {
            return "";
        }
        return "整" + specUnit + "过期";
    }
}
