/*
 * Shows the goods of one full-discount activity as image-and-price cells, appending a single
 * "more" cell once the list reaches 30 entries. getItemCount and getItemViewType use the same
 * threshold, so the extra last position is always the more cell. Both cell kinds share one layout:
 * onBindViewHolder resizes it through applyStyle, then hides either the goods views or the more
 * text. Clicks go to an OnGoodsClickListener with the position and whether the more cell was
 * tapped. Goods exposures are reported with fields from the activity set by setCurrentActivity.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.bean.home.FullDiscountGoodsVO;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullDiscountGoodsAdapter extends RecyclerView.Adapter<FullDiscountGoodsAdapter.ViewHolder> {

    /**
     * With 30 goods, getItemCount returns 31 and position 30 is the more cell. With 29 goods, no
     * more cell is added.
     */
    private static final int MORE_THRESHOLD = 30;
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_MORE = 1;

    private final Context mContext;
    /**
     * setData keeps the list it is given, never null, so later changes made to that list by the
     * caller show up here.
     */
    private List<FullDiscountGoodsVO> dataList = new ArrayList<>();
    private OnGoodsClickListener listener;
    /**
     * Read only inside applyStyle; the setter does not notify, so a change appears on the next
     * bind.
     */
    private boolean largeStyle;

    /**
     * Used only to add activity fields to exposure events, and may be null.
     */
    private FullDiscountActivityVO currentActivity;

    public interface OnGoodsClickListener {
        void onGoodsClick(int position, boolean isMoreItem);
    }

    public FullDiscountGoodsAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<FullDiscountGoodsVO> data) {
        // A null list is turned into an empty one, so the size checks below never see null.
        this.dataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public void setLargeStyle(boolean largeStyle) {
        this.largeStyle = largeStyle;
    }

    public void setCurrentActivity(FullDiscountActivityVO currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public int getItemCount() {
        if (dataList.size() >= MORE_THRESHOLD) {
            return dataList.size() + 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.size() >= MORE_THRESHOLD && position == dataList.size()) {
            return TYPE_MORE;
        }
        return TYPE_GOODS;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_full_discount_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        boolean isMoreItem = (itemType == TYPE_MORE);

        // Runs on every bind because holders are reused and the sizes depend on largeStyle.
        applyStyle(holder);

        holder.exposureLayout.setVisibility(isMoreItem ? View.GONE : View.VISIBLE);
        holder.ivGoodsImg.setVisibility(isMoreItem ? View.GONE : View.VISIBLE);
        holder.llPrice.setVisibility(isMoreItem ? View.GONE : View.VISIBLE);
        holder.tvMoreGoods.setVisibility(isMoreItem ? View.VISIBLE : View.GONE);

        // The lambda keeps the position from bind time, so it is reported as it was when the cell
        // was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoodsClick(position, isMoreItem);
            }
        });

        // The more cell has no backing entry: position equals dataList.size(), so dataList.get
        // would be out of range.
        if (isMoreItem) {
            return;
        }

        FullDiscountGoodsVO vo = dataList.get(position);
        ImageLoadUtils.loadNetImageGlide(vo.mainImageUrl, holder.ivGoodsImg);
        // A price that cannot be parsed is shown as zero rather than failing the bind.
        holder.tvGoodsPrice.setText(PriceUtil.changeF2YFormat(parsePrice(vo.sellPrice)));

        // Each exposure gets a fresh id, stored on the layout so the end callback updates that
        // same record.
        holder.exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(41004);
            holder.exposureLayout.setExposureId(exposureId);
            PageEventUtils.viewExposure(exposureId, 41004, 41001, buildExposureExt(vo));
        });
        holder.exposureLayout.setExposureCallback((startTime, endTime) ->
                PageEventUtils.updateEndTimeById(holder.exposureLayout.getExposureId()));
    }

    /**
     * Activity id, name and type are added only when an activity is set. The price is sent as the
     * parsed long, 0 when unreadable.
     */
    private HashMap<String, Object> buildExposureExt(FullDiscountGoodsVO vo) {
        HashMap<String, Object> map = new HashMap<>();
        if (currentActivity != null) {
            map.put("activiteId", currentActivity.activityId);
            map.put("activiteName", currentActivity.activityName);
            map.put("activiteType", currentActivity.activityType);
        }
        map.put("goodsId", vo.goodsId);
        map.put("goodsOriginalPrice", parsePrice(vo.sellPrice));
        return map;
    }

    /**
     * Large style uses a 74dp image, a 74dp-wide price row and a 96dp more cell. The normal style
     * uses 64dp, a full-width price row and 86dp.
     */
    private void applyStyle(ViewHolder holder) {
        int itemSize = dp(largeStyle ? 74 : 64);
        ViewGroup.LayoutParams imageParams = holder.ivGoodsImg.getLayoutParams();
        imageParams.width = itemSize;
        imageParams.height = itemSize;
        holder.ivGoodsImg.setLayoutParams(imageParams);

        ViewGroup.LayoutParams priceParams = holder.llPrice.getLayoutParams();
        priceParams.width = largeStyle ? dp(74) : ViewGroup.LayoutParams.MATCH_PARENT;
        holder.llPrice.setLayoutParams(priceParams);

        ViewGroup.LayoutParams goodsPriceParams = holder.tvGoodsPrice.getLayoutParams();
        goodsPriceParams.width = 0;
        holder.tvGoodsPrice.setLayoutParams(goodsPriceParams);
        // Fixed at 12sp, so the price size does not depend on the layout file.
        holder.tvGoodsPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ViewGroup.LayoutParams moreParams = holder.tvMoreGoods.getLayoutParams();
        moreParams.height = dp(largeStyle ? 96 : 86);
        holder.tvMoreGoods.setLayoutParams(moreParams);
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result: 64dp at density 3
     * gives 192px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Any exception is caught, including a null string, non-digit text or a value beyond the long
     * range, and 0 is returned.
     */
    private long parsePrice(String price) {
        try {
            return Long.parseLong(price);
        } catch (Exception e) {
            return 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ExposureLayout exposureLayout;
        ImageView ivGoodsImg;
        TextView tvGoodsPrice;
        ImageView ivGoodsBuy;
        View llPrice;
        TextView tvMoreGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            exposureLayout = itemView.findViewById(R.id.exposureLayout);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            ivGoodsBuy = itemView.findViewById(R.id.iv_goods_buy);
            llPrice = itemView.findViewById(R.id.ll_price);
            tvMoreGoods = itemView.findViewById(R.id.tv_more_goods);
        }
    }
}
