/*
 * Binds limited-sale goods into item views that show an image, a price and a sold-out overlay, and
 * reports each item's view exposure. The adapter can report Integer.MAX_VALUE items so the list
 * scrolls without end. Each virtual position is mapped back to a real one before the base adapter
 * binds it. Each view holder's exposure layout keeps the id made when exposure starts, and the end
 * callback uses that id to close the same record.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavan.baseutillib.adapter.CommonRecyclerViewAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;

public class LimitBuyAdapter extends CommonRecyclerViewAdapter {
    /**
     * Read by both getItemCount and onBindViewHolder, which must agree on whether positions are
     * virtual or real.
     */
    private boolean enableInfiniteScroll = false;

    public LimitBuyAdapter(Context context) {
        super(context);
    }

    public void setEnableInfiniteScroll(boolean enable) {
        this.enableInfiniteScroll = enable;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // With no data the real count is returned, so an empty list never reports the huge count
        // and never reaches the modulo in onBindViewHolder.
        return enableInfiniteScroll && itemCount > 0 ? Integer.MAX_VALUE : itemCount;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        int dataCount = super.getItemCount();
        if (enableInfiniteScroll && dataCount > 0) {
            // Virtual positions wrap onto the data: with 5 items, position 12 binds item 12 % 5 =
            // 2.
            super.onBindViewHolder(holder, position % dataCount);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected CommonViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.limit_buy_item_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends CommonViewHolder {
        private ConstraintLayout mView;
        private ImageView headIv;
        private TextView goodsFloor;
        private TextView tv_money;
        private ExposureLayout mExposureLayout;

        public ViewHolder(View view) {
            super(view);
            mView = (ConstraintLayout) view.findViewById(R.id.special_top_cl);
            headIv = view.findViewById(R.id.iv_head_img);
            goodsFloor = view.findViewById(R.id.view_goods_floor);
            tv_money = view.findViewById(R.id.tv_money);
            mExposureLayout = view.findViewById(R.id.exposureLayout);
        }

        @Override
        public void onItemClicked(View view) {

        }

        @Override
        public void bindData(Object data) {
            super.bindData(data);
            if (data == null) return;
            NewGoodsList newGoodsList = (NewGoodsList) data;
            // The image stays visible in both branches and only the floor overlay toggles. Both
            // branches set its visibility because a recycled holder may still show the previous
            // item's state.
            if (newGoodsList.sellOut){
                goodsFloor.setVisibility(View.VISIBLE);
                headIv.setVisibility(View.VISIBLE);
                goodsFloor.setText("已抢完");
            }else {
                goodsFloor.setVisibility(View.GONE);
                headIv.setVisibility(View.VISIBLE);
            }
            ImageLoadUtils.loadNetImageGlide(newGoodsList.mainImageUrl, headIv, R.drawable.ic_default_goods_pic);
            // The price is converted by changeF2YFormat, and setAuditPassTest writes the result
            // into the text view.
            GlobalUtils.setAuditPassTest(tv_money, PriceUtil.changeF2YFormat(newGoodsList.sellPrice));
            //商品
            mExposureLayout.setExposureStartCallback(() -> {
                String uid = UidUtils.getUid(2002);
                mExposureLayout.setExposureId(uid);
                HashMap<String, Object> params = new HashMap<>();
                params.put("goodsId", newGoodsList.goodsId);
                params.put("sellPrice", newGoodsList.sellPrice);
                // getLayoutPosition is the adapter position, so in infinite mode this reports the
                // virtual position, not the index into the data.
                params.put("position", getLayoutPosition());
                PageEventUtils.viewExposure(uid, 2002, 2001, params);
            });
            // Closes the record by the id stored when exposure started, so it relies on the start
            // callback having run first.
            mExposureLayout.setExposureCallback((start, end) ->
                    PageEventUtils.updateEndTimeById(mExposureLayout.getExposureId()));
        }

    }


}
