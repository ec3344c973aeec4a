/*
 * Recycler adapter that lists compensable goods, one row per item, each with an apply button.
 * updateData refills the list, optionally keeping only items of one rule type. updateQuotaList
 * replaces the quota entries that decide whether each row's button is styled as available. Both
 * end in a full notifyDataSetChanged, and button clicks go to the listener set by
 * setOnApplyClickListener.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class CompensateGoodsAdapter extends RecyclerView.Adapter<CompensateGoodsAdapter.VH> {

    /**
     * Held by reference, not copied: updateData clears and refills this same list, so the list the
     * caller passed to the constructor changes with it.
     */
    private final List<CompensateGoodsBean> list;
    private List<CompensateCurrentBean.QuotaListDTO> quotaList = new ArrayList<>();

    public CompensateGoodsAdapter(List<CompensateGoodsBean> list) {
        this.list = list;
    }

    /**
     * A null newList leaves the list empty. Type 0 keeps all items, and any other value keeps
     * items whose ruleType equals it; for example, type 2 over rule types [1, 2, 2] keeps two.
     */
    public void updateData(List<CompensateGoodsBean> newList, int type) {
        list.clear();
        if (newList != null) {
            if (type == 0) {
                // type=0 显示全部
                list.addAll(newList);
            } else {
                // type=1 显示 A 类, type=2 显示 B 类
                for (CompensateGoodsBean item : newList) {
                    if (item.ruleType == type) {
                        list.add(item);
                    }
                }
            }
        }
        Log.d("CompensateAdapter", "updateData: all=" + (newList == null ? "null" : newList.size()) + ", ruleType=" + type + ", list.size=" + list.size());
        notifyDataSetChanged();
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the argument list do not
     * affect it.
     */
    public void updateQuotaList(List<CompensateCurrentBean.QuotaListDTO> quotaList) {
        this.quotaList.clear();
        if (quotaList != null) {
            this.quotaList.addAll(quotaList);
        }
        notifyDataSetChanged();
    }

    // 按钮点击回调
    public interface OnApplyClickListener {
        void onApplyClick(CompensateGoodsBean item);
    }

    private OnApplyClickListener onApplyClickListener;

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        this.onApplyClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compensate_goods, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        CompensateGoodsBean item = list.get(position);
        holder.tvName.setText(item.goodsName);
        holder.tvSpec.setText(item.specification);
        holder.tvTag.setText(item.ruleTypeName);
        ImageLoadUtils.loadNetImageGlide(item.goodsImage, holder.ivGoods);
          // The amount only picks the text color and background; the click listener below is set
          // either way, so the listener also gets clicks on rows styled as unavailable.
          boolean canApply = getAvailableAmount(item.ruleType) > 0;
          holder.tvApply.setTextColor(canApply ? 0xFF4E8DFF : 0xFFB6B8BE);
          holder.tvApply.setBackgroundResource(canApply ? R.drawable.bg_border_blue_radius20 : R.drawable.bg_border_gray_radius20);
          // Without a listener, clicks are ignored.
          holder.tvApply.setOnClickListener(v -> {
              if (onApplyClickListener != null) {
                  onApplyClickListener.onApplyClick(item);
              }
          });
      }

    @Override
    public int getItemCount() {
        Log.d("CompensateAdapter", "getItemCount: " + list.size());
        return list.size();
    }

    /**
     * Returns the availableAmount of the first non-null entry with this rule type, or 0 when none
     * matches, which styles the row as unavailable.
     */
    private int getAvailableAmount(int ruleType) {
        for (CompensateCurrentBean.QuotaListDTO dto : quotaList) {
            if (dto != null && dto.ruleType == ruleType) {
                return dto.availableAmount;
            }
        }
        return 0;
    }

    /**
     * Looks up the row's views once per holder so binding does not search the view tree again.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName, tvSpec, tvTag, tvApply;
        VH(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvSpec = itemView.findViewById(R.id.tv_goods_spec);
            tvTag = itemView.findViewById(R.id.tv_goods_tag);
            tvApply = itemView.findViewById(R.id.tv_apply);
        }
    }

    public static class GoodsItem {
        public String name;
        public String spec;
        public String tag;

        public GoodsItem(String name, String spec, String tag) {
            this.name = name;
            this.spec = spec;
            this.tag = tag;
        }
    }
}
