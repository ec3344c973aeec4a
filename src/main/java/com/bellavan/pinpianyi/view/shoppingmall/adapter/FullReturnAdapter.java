/*
 * Binds each NewGoodsList item into an item_full_return row, showing the goods image, name,
 * formatted price, a sold-out badge and a LabelView built from the item's activity and service
 * labels. Tapping a row opens GoodsDetailActivity with the goods id at once and reports a click
 * event 500 ms later. An ExposureLayout reports a view-exposure event when the row becomes visible
 * and updates that record's end time when the exposure ends. Both events send the same map of
 * price, name, id, adapter position and a page number derived from that position. The add-to-cart
 * view receives the item directly.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullReturnAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    public FullReturnAdapter() {
        // Every row inflates this one layout, so each view id looked up in convert must exist in
        // item_full_return.
        super(R.layout.item_full_return);
    }

    /**
     * Runs for every bind, including recycled rows, so every view's visibility, text and listeners
     * are set in both branches; setting them only when true would leave a recycled row showing a
     * previous item's badge or labels.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        ImageView mIvGoods = helper.getView(R.id.iv_order_item_goods_img);
        ImageView mImgSellOut = helper.getView(R.id.iv_sellout_img);
        TextView mTvGoodsName = helper.getView(R.id.tv_goods_name);
        LabelView mTvLabel = helper.getView(R.id.labeled);
        TextView mTv_Price = helper.getView(R.id.tv_price);
        CarAddGoodsView mCarAddGoodsView = helper.getView(R.id.iv_car);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, mIvGoods,
                R.drawable.ic_default_goods_pic);
        mTvGoodsName.setText(item.goodsName);
        mTv_Price.setText(PriceUtil.changeF2YFormat(item.sellPrice));

        mImgSellOut.setVisibility(item.sellOut ? View.VISIBLE : View.GONE);//是否售罄

        // Labels are added in a fixed order: the ladder activity label, then the money-off topic,
        // both with type 1, then each service label with type 2. Null or empty strings in the
        // first two are skipped, and a null service list adds nothing.
        List<Label> labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.ladderActivityLabel)) {
            labelList.add(new Label(1, item.ladderActivityLabel));
        }
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {
            labelList.add(new Label(1, item.moneyOffFirstTopic));
        }
        if (item.serviceLabelList != null) {
            for (String status : item.serviceLabelList) {
                labelList.add(new Label(2, status));
            }
        }
        // INVISIBLE rather than GONE keeps the label area's space, so rows with and without labels
        // lay out the same way.
        if (labelList.size() > 0) {
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setLabel(labelList);
        }else {
            mTvLabel.setVisibility(View.INVISIBLE);
        }
        mCarAddGoodsView.setGoodsInfo(item, null);
        mCarAddGoodsView.setOnOpGoodsFinish(isSuccess -> {

        });

        helper.itemView.setOnClickListener(v -> {

            // The Handler binds to the current thread's looper, and the event runs 500 ms after
            // the tap, while the detail activity is started straight away. Position and pageNum
            // are read when the delayed runnable runs, not at tap time.
            new Handler().postDelayed(() -> {
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("sellPrice", item.sellPrice);
                maps.put("goodsName", item.goodsName);
                maps.put("goodsId", item.goodsId);
                maps.put("position", helper.getAdapterPosition());
                // Counts 15 items per page: positions 0 to 14 give page 1, 15 gives page 2, and 31
                // gives page 3.
                maps.put("pageNum", helper.getAdapterPosition() / 15 + 1);
                PageEventUtils.clickJumpPageEvent(null, 36019,
                        36018, maps);
            }, 500);

            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", item.goodsId);
            getContext().startActivity(intent);
        });

        ExposureLayout mExploreLayout = helper.getView(R.id.exposureLayout);
        // Each exposure start creates a fresh uid and stores it on the layout, so the end callback
        // below can update the same record by id.
        mExploreLayout.setExposureStartCallback(() -> {
            String uid = UidUtils.getUid(36018);
            mExploreLayout.setExposureId(uid);
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("sellPrice", item.sellPrice);
            maps.put("goodsName", item.goodsName);
            maps.put("goodsId", item.goodsId);
            maps.put("position", helper.getAdapterPosition());
            maps.put("pageNum", helper.getAdapterPosition() / 15 + 1);
            PageEventUtils.viewExposure(uid, 36018,
                    36001, maps);
        });
        mExploreLayout.setExposureCallback((startTime, endTime) -> PageEventUtils.updateEndTimeById(mExploreLayout.getExposureId()));

    }
}
