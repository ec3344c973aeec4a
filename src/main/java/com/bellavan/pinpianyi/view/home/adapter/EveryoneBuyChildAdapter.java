/*
 * Binds goods entries into a recycled list where each cell shows the goods image, a sold-out
 * overlay and a price whose currency sign and decimal part are drawn smaller. The holder is built
 * by the base adapter through createNormalViewHolder, and each bindData call redraws the cell and
 * re-registers the exposure callbacks for the goods it now shows. The start callback creates an
 * exposure id and stores it on the ExposureLayout, and the end callback reads that id back to
 * close the same record. A click on any cell logs a click event and opens the regular purchase
 * screen.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.adapter.CommonRecyclerViewAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.purchase.RegularPurchaseActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.Date;
import java.util.HashMap;

public class EveryoneBuyChildAdapter extends CommonRecyclerViewAdapter {
    public EveryoneBuyChildAdapter(Context context) {
        super(context);
    }


    @Override
    protected CommonViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // the recycler keeps control of adding the view.
        View view = mInflater.inflate(R.layout.special_child_new_item_layout,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends CommonViewHolder {

        private ImageView headIv;
        private TextView goodsFloor;
        private TextView realPriceTv;
        private ExposureLayout exposureLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            headIv = (ImageView) itemView.findViewById(R.id.iv_head_img);
            goodsFloor = (TextView) itemView.findViewById(R.id.view_goods_floor);
            realPriceTv = (TextView) itemView.findViewById(R.id.real_price_tv);
            exposureLayout = (ExposureLayout) itemView.findViewById(R.id.exposureLayout);

        }

        @Override
        public void bindData(Object data) {
            super.bindData(data);
            // A null entry leaves the cell with whatever a previous bind drew on it.
            if (data == null) {
                return;
            }
            NewGoodsList goodsInfo = (NewGoodsList) data;
            boolean sellOut = goodsInfo.sellOut;
            // Both branches set visibility explicitly because holders are reused, and a sold-out
            // state left by an earlier item would otherwise stay.
            if (sellOut) {
                goodsFloor.setVisibility(View.VISIBLE);
                headIv.setVisibility(View.VISIBLE);
                goodsFloor.setText("售罄");
            } else {
                goodsFloor.setVisibility(View.GONE);
                headIv.setVisibility(View.VISIBLE);
            }

            ImageLoadUtils.loadNetImageGlide(goodsInfo.mainImageUrl, headIv,R.drawable.ic_default_goods_pic);
            // sellPrice must parse as a long, or Long.valueOf throws NumberFormatException and the
            // bind fails.
            String goodsPrice = "\u00A5"+  PriceUtil.changeF2Y(Long.valueOf(goodsInfo.sellPrice));
            SpannableString sp;
            sp = new SpannableString(goodsPrice);
            // Index 0 is the yen sign prepended above, so only that character is scaled to 70%.
            sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // For a string like "¥12.50", the span covers ".50", so only the integer part "12"
            // stays at full size.
            if (goodsPrice.contains(".")) {
                sp.setSpan(new RelativeSizeSpan(0.7f), goodsPrice.indexOf("."), goodsPrice.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            GlobalUtils.setAuditPassTest(realPriceTv,sp);
            // Registered on every bind, so the callback captures the goods currently bound rather
            // than the one this holder showed before.
            exposureLayout.setExposureStartCallback(new ExposureLayout.OnExposureStart() {
                @Override
                public void onExposureStart() {
                    String exposureId = UidUtils.getUid(25005);
                    exposureLayout.setExposureId(exposureId);
                    HashMap<String, Object> objectHashMap = new HashMap<>();
                    objectHashMap.put("goodsId",goodsInfo.goodsId);
                    objectHashMap.put("sellPrice",goodsInfo.sellPrice );
                    // The layout position is read when exposure starts, not when the cell is
                    // bound.
                    objectHashMap.put("position",getLayoutPosition());
                    PageEventUtils.viewExposure(exposureId, 25005, 25004, objectHashMap);
                }
            });
            exposureLayout.setExposureCallback(new ExposureLayout.OnExposureEnd() {
                @Override
                public void onExposureEnd(Date startTime, Date endTime) {
                    PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
                }
            });
        }

        /**
         * Every cell opens the same activity with no extras, so which goods was tapped is carried
         * only by the click event.
         */
        @Override
        public void onItemClicked(View view) {
            super.onItemClicked(view);
            PageEventUtils.clickJumpPageEvent(view, 25006,25004,null);
            Intent intent = new Intent(mContext, RegularPurchaseActivity.class);
            mContext.startActivity(intent);
        }
    }
}
