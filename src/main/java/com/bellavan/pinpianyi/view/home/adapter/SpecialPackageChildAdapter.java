/*
 * Shows combo-package cells for a special section on top of CommonRecyclerViewAdapter, optionally
 * as an endless list. In endless mode, getItemCount reports Integer.MAX_VALUE when data exists,
 * and onBindViewHolder wraps the position into the real data before the base class binds it. Each
 * ViewHolder shows either a sold-out label or the package image and loads the image with a default
 * placeholder. It also logs exposure start and end through an exposure id stored on its layout.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.adapter.CommonRecyclerViewAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainComboMeals;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;

/**
 * 专场套餐
 */
public class SpecialPackageChildAdapter extends CommonRecyclerViewAdapter {

    /**
     * Changed by setEnableInfiniteScroll without a refresh. It affects only the count and the
     * position mapping below.
     */
    private boolean enableInfiniteScroll = false;

    public SpecialPackageChildAdapter(Context context) {
        super(context);
    }

    public void setEnableInfiniteScroll(boolean enableInfiniteScroll) {
        this.enableInfiniteScroll = enableInfiniteScroll;
    }

    @Override
    public int getItemCount() {
        // super.getItemCount() is the real data size. An empty list reports it unchanged, so no
        // modulo by zero occurs.
        if (enableInfiniteScroll && super.getItemCount() > 0) {
            return Integer.MAX_VALUE;
        }
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        int size = super.getItemCount();
        if (enableInfiniteScroll && size > 0) {
            // For example, 3 packages and position 7 bind item 1.
            super.onBindViewHolder(holder, position % size);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected CommonViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.special_child_new_item_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends CommonViewHolder {
        private View mView;
        private ImageView headIv;//图片
        private TextView goodsFloor;//已抢完
        private TextView realPriceTv;
        private ExposureLayout exposureLayout;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            headIv = mView.findViewById(R.id.iv_head_img);
            goodsFloor = mView.findViewById(R.id.view_goods_floor);
            realPriceTv = mView.findViewById(R.id.real_price_tv);
            exposureLayout = mView.findViewById(R.id.exposureLayout);
        }

        @Override
        public void bindData(Object data) {
            super.bindData(data);
            if (data == null) {
                return;
            }
            final MainComboMeals meals = ((MainComboMeals) data);

            // sellOut 1 swaps the image for the sold-out label. A value other than 0 or 1 leaves
            // visibility as the reused holder had it.
            if (meals.sellOut == 0) {
                goodsFloor.setVisibility(View.GONE);
                headIv.setVisibility(View.VISIBLE);
            } else if (meals.sellOut == 1) {
                goodsFloor.setVisibility(View.VISIBLE);
                headIv.setVisibility(View.GONE);
                goodsFloor.setText("已抢完");
            }

            ImageLoadUtils.loadNetImageGlide(meals.comboImageUrl, headIv, R.drawable.ic_default_goods_pic);

            // The price view is always hidden in this cell.
            realPriceTv.setVisibility(View.GONE);
            exposureLayout.setExposureStartCallback(() -> {
                //埋点曝光
                String exposureId = UidUtils.getUid(3014);
                exposureLayout.setExposureId(exposureId);
                HashMap<String, Object> map = new HashMap<>();
                map.put("comboId", meals.comboId);
                map.put("priceRangeText", meals.priceRangeText);
                // getLayoutPosition() is the adapter position, so in infinite mode the logged
                // position is the unwrapped index, not the data index.
                map.put("position", getLayoutPosition());
                PageEventUtils.viewExposure(exposureId, 3014, 3001, map);
            });

            exposureLayout.setExposureCallback((startDate, endDate) -> {
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
            });
        }

        @Override
        public void onItemClicked(View item) {
            super.onItemClicked(item);
        }
    }
}
