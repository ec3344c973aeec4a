/*
 * Fills a horizontal strip of small goods cards for one shopping-guide module, three cards across
 * the screen width. With infinite scroll enabled, the count is reported as Integer.MAX_VALUE and
 * each bound position wraps onto the real list with a modulo. Each bind builds the label row,
 * badges, prices and add-to-cart button for one NewGoodsList, and registers exposure callbacks
 * tagged with guideId and modelPagePosition. A card tap passes the goods to the
 * onIntentDetailListener and logs a click linked to the card's current exposure id. The
 * add-to-cart animation casts the context to MainActivity, so the adapter needs that activity's
 * context.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bellavan.baseutillib.adapter.BaseOfDelegateAdapter;
import com.bellavan.baseutillib.adapter.BaseOfViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HotSpotModelOneChildAdapter extends BaseOfDelegateAdapter {

    private Context mContext;
    private String guideId;
    private int modelPagePosition;
    /**
     * Off by default. When on, getItemCount and bindData must agree that positions wrap modulo the
     * real list size.
     */
    private boolean enableInfiniteScroll = false;

    public HotSpotModelOneChildAdapter(Context context, LayoutHelper layoutHelper, int viewCount, String guideId, int modelPagePosition) {
        super(context, layoutHelper, viewCount);
        mContext = context;
        this.guideId = guideId;
        this.modelPagePosition = modelPagePosition;
    }

    public void setEnableInfiniteScroll(boolean enableInfiniteScroll) {
        this.enableInfiniteScroll = enableInfiniteScroll;
    }

    @Override
    public int getItemCount() {
        int realCount = super.getItemCount();
        // An empty list still reports 0, which also keeps the modulo in bindData away from a zero
        // divisor.
        return enableInfiniteScroll && realCount > 0 ? Integer.MAX_VALUE : realCount;
    }

    @Override
    protected BaseOfViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_small, parent, false);
        // The screen width minus 30dp of side margins, split in three: at 1080px and density 3,
        // (1080 - 90) / 3 = 330px per card.
        int itemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - (int) (15 * 2 * mContext.getResources().getDisplayMetrics().density)) / 3;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Covers a view inflated without layout params by creating them with the computed width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = itemWidth;
        }
        itemView.setLayoutParams(params);
        return new HotSpotModelOneChildAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends BaseOfViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object o, int position) {
            super.bindData(o, position);
            // super.bindData runs first so the base state, including mRealPosition, is in place.
            // For 5 goods, mRealPosition 12 maps to item 12 % 5 = 2.
            if (enableInfiniteScroll && mListData != null && mListData.size() > 0) {
                o = mListData.get(mRealPosition % mListData.size());
            }
            onBindViewHolder(o);
        }

        public void onBindViewHolder(Object object) {
            NewGoodsList item = (NewGoodsList) object;

            LabelView labelView = (LabelView) getView(R.id.labelView);
            // Order is ladder label, then money-off topic, both type 1, then every service label
            // as type 2.
            List<Label> labelList = new ArrayList<>();
            if (!TextUtils.isEmpty(item.ladderActivityLabel)) {
                labelList.add(new Label(1, item.ladderActivityLabel));
            }
            if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {
                labelList.add(new Label(1, item.moneyOffFirstTopic));
            }
            if (item.serviceLabelList != null) {
                for (String serviceLabel : item.serviceLabelList) {
                    labelList.add(new Label(2, serviceLabel));
                }
            }
            if (labelList.size() > 0) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(labelList);
            } else {
                // INVISIBLE rather than GONE, so cards without labels keep the same height as
                // cards with them.
                labelView.setVisibility(View.INVISIBLE);
            }

            LinearLayout ll_root_model_one_child = (LinearLayout) getView(R.id.ll_root_model_one_child);
            ExposureLayout exposureLayout = (ExposureLayout) getView(R.id.exposureLayout);
            // Replaced on every bind so the event carries the goods now shown. pageNum is always
            // sent as 1.
            exposureLayout.setExposureStartCallback(new ExposureLayout.OnExposureStart() {
                @Override
                public void onExposureStart() {
                    String exposureId = UidUtils.getUid(10006);
                    exposureLayout.setExposureId(exposureId);
                    HashMap<String, Object> ext = new HashMap<>();
                    ext.put("sellPrice", item.sellPrice);
                    ext.put("goodsName", item.goodsName);
                    ext.put("goodsId", item.goodsId);
                    ext.put("guideId", guideId);
                    ext.put("position", mRealPosition);
                    ext.put("pageNum", 1);
                    ext.put("guidePosition", modelPagePosition);
                    PageEventUtils.viewExposure(exposureId, 10006, 1001, ext);
                }
            });
            exposureLayout.setExposureCallback(new ExposureLayout.OnExposureEnd() {
                @Override
                public void onExposureEnd(Date startTime, Date endTime) {
                    PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
                }
            });

            ImageView head_goods_img = (ImageView) getView(R.id.iv_head_spot_img);
            ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, head_goods_img, R.drawable.ic_default_goods_pic);
            ll_root_model_one_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking id joins the current time in milliseconds, a fixed event tag
                    // and the goods id, so repeated taps give different ids.
                    String trackingId = System.currentTimeMillis() + "-10003-goods:" + item.goodsId;
                    String refGoodsId = "shopGuide:" + guideId;
                    HashMap<String, Object> objectHashMap = new HashMap<>();
                    objectHashMap.put("guideId", guideId);
                    objectHashMap.put("guidePosition", modelPagePosition);
                    objectHashMap.put("position", mRealPosition);
                    objectHashMap.put("goodsPrice", item.sellPrice);
                    mOnIntentDetailListener.onClickListener(trackingId, item, mRealPosition);

                    HashMap<String, Object> ext = new HashMap<>();
                    ext.put("goodsId", item.goodsId);
                    ext.put("guideId", guideId);
                    ext.put("sellPrice", item.sellPrice);
                    ext.put("goodsName", item.goodsName);
                    ext.put("position", modelPagePosition);
                    ext.put("pageNum", 1);
                    // Sends the exposure id stored by the start callback, linking this click to
                    // the card's last exposure.
                    PageEventUtils.clickJumpWithExposure(10003, exposureLayout.getExposureId(), ext);
                }
            });
            SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, (TextView) getView(R.id.tv_name));

            setText(R.id.tv_limit, item.specification);
            // sellPrice and crossOutPrice are parsed with Long.valueOf, which throws on text that
            // is not a number.
            GlobalUtils.setAuditPassTest(((TextView) getView(R.id.tv_cash)), PriceUtil.changeF2Y(Long.valueOf(item.sellPrice)));
            // 中划线
            TextView textView = (TextView) getView(R.id.tv_before_price);
            // Adds the strike-through flag with OR, so the other paint flags already on the text
            // view are kept.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            GlobalUtils.setAuditPassTest(textView, "¥ " + PriceUtil.changeF2Y(Long.valueOf(item.crossOutPrice)));
            if (item.sellOut) {
                setVisible(R.id.view_goods_floor, true);
            } else {
                setVisible(R.id.view_goods_floor, false);
            }
            CarAddGoodsView tv_add = (CarAddGoodsView) getView(R.id.tv_add);
            // A sold-out card hides the add button and never registers the cart callback.
            if (item.sellOut) {
                tv_add.setVisibility(View.GONE);
            } else {
                tv_add.setVisibility(View.VISIBLE);
                tv_add.setGoodsInfo(item, null);
                // Once adding finishes, the goods image is animated toward the third tab button,
                // at index 2, of the main activity.
                tv_add.setOnOpGoodsFinish(new CarAddGoodsView.onOpGoodsFinish() {
                    @Override
                    public void goodsFinish(boolean isOpen) {
                        MainActivity mainActivity = ((MainActivity) mContext);
                        CarUtils.startAddAnim(mainActivity, head_goods_img, mainActivity.mTabFragmentManager.mTabButtons[2], item.mainImageUrl);
                    }
                });
            }
            GlobalUtils.showOrHide(tv_add);
            // Badge priority is member goods first, then promotion type "01", then "16"; every
            // branch sets visibility because cards are reused.
            if (item.memberGoods) {
                setVisible(R.id.iv_goods_member, true);
                setImageResource(R.id.iv_goods_member, R.drawable.ic_goods_member);
            } else {
                if (item.promotionsType != null && item.promotionsType.equals("01")) {
                    setVisible(R.id.iv_goods_member, true);//爆款
                    setImageResource(R.id.iv_goods_member, R.drawable.ic_explosive_flog_up);
                } else {
                    if ("16".equals(item.promotionsType)) {
                        setVisible(R.id.iv_goods_member, true);
                        setImageResource(R.id.iv_goods_member, R.drawable.ic_kill_logo);
                    } else {
                        setVisible(R.id.iv_goods_member, false);
                    }
                }
            }
        }
    }

    /**
     * Called on every card tap with no null check, so it must be set before cards can be clicked.
     */
    private onIntentDetailListener mOnIntentDetailListener;

    public void setOnIntentDetailListener(onIntentDetailListener l) {
        mOnIntentDetailListener = l;
    }

    public interface onIntentDetailListener {
        void onClickListener(String trackingId, NewGoodsList item, int position);
    }

    public interface onAddGoodsListener {
        void clickListener(NewGoodsList item);
    }

    private onAddGoodsListener mOnAddGoodsListener;

    public void setOnAddGoodsListener(onAddGoodsListener l) {
        mOnAddGoodsListener = l;
    }

    /**
     * Returns the position itself, so an id stays with a slot, not with a goods item, when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
