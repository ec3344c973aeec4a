/*
 * Binds each NewGoodsList item into a goods row on the red-packet group page. Inside convert the
 * steps run in this order: exposure tracking, sold-out state, prices, promotion flag, image,
 * notice text, labels and member badge. The two exposure callbacks share an id through the row's
 * ExposureLayout: the start callback creates and stores it, and the end callback reads it back.
 * When an item is in stock, its add-to-cart view plays a fly-to-cart animation toward the host
 * activity's cart view, so the adapter's context must be a RedTogetherPageActivity.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.view.person.redpacket.RedTogetherPageActivity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedTogetherAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    private String resourceId;

    public void setAddListener(OnAddGoodsListener immediateSpell) {
        this.immediateSpell = immediateSpell;
    }

    /**
     * Callback contract for adding a goods item; it receives the whole item, not only its id.
     */
    public interface OnAddGoodsListener {
        void addGoodsListener(NewGoodsList id);
    }

    private OnAddGoodsListener immediateSpell;

    /**
     * data is the list the base adapter renders, and every row inflates
     * R.layout.item_red_together_goods.
     */
    public RedTogetherAdapter(List<NewGoodsList> data, String resourceId) {
        super(R.layout.item_red_together_goods, data);
        this.resourceId = resourceId;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewGoodsList data) {
        ExposureLayout exposureLayout = (ExposureLayout) holder.getView(R.id.exposureLayout);
        // Runs when the row starts being exposed. It fetches a new exposure id, saves it on the
        // layout so the end callback can find it, then logs the goods id, price, page and
        // position. pageNum assumes ten rows per page: position 23 gives 23 / 10 + 1 = 3, and
        // position 0 gives 1. The position is read when exposure starts, not when the row is
        // bound.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(20004);
            exposureLayout.setExposureId(exposureId);
            Map<String, Object> map = new HashMap<>();
            map.put("goodsId", data.goodsId);
            map.put("sellPrice", data.sellPrice);
            map.put("pageNum", holder.getAdapterPosition() / 10 + 1);
            map.put("position", holder.getAdapterPosition());

            PageEventUtils.viewExposure(exposureId, 20004, 31003, map);
        });
        // Closes the exposure opened by the start callback, using the id that callback stored on
        // the same layout.
        exposureLayout.setExposureCallback((startDate, endDate) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });

        // Both branches of the promotion check call the same methods, so sellOut alone decides the
        // result. A sold-out item gets the dark overlay and no cart control; an in-stock item gets
        // the reverse.
        if (data.promotionsType != null && data.promotionsType.equals("01")) {
            if (data.sellOut) {
                isSellOut(holder, data);
            } else {
                noSellOut(holder, data);
            }
        } else {
            if (data.sellOut) {
                isSellOut(holder, data);
            } else {
                noSellOut(holder, data);
            }
        }

        // Both branches set the same notice text, price colour and crossed-out price; only the
        // flag block below depends on the promotion type.
        if (data.promotionsType != null && data.promotionsType.equals("01")) {
            holder.setText(R.id.tv_goods_notice, data.specification);
            TextView viewById = holder.getView(R.id.tv_goods_discount_price);
            // The value goes through PriceUtil.changeF2Y before it is shown.
            String sellPrice = PriceUtil.changeF2Y(data.sellPrice);
            viewById.setText(sellPrice);
            viewById.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
            // A price text longer than seven characters hides the struck-through original price.
            // Seven characters or fewer shows crossOutPrice with a "¥" prefix.
            if (sellPrice.length() > 7) {
                holder.setGone(R.id.tv_goods_price_before, true);
            } else {
                holder.setGone(R.id.tv_goods_price_before, false);
                TextView viewById1 = holder.getView(R.id.tv_goods_price_before);
                viewById1.setText("¥" + PriceUtil.changeF2Y(data.crossOutPrice));
                // OR-ing keeps the view's existing paint flags and adds strike-through to them.
                viewById1.setPaintFlags(viewById1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            holder.setText(R.id.tv_goods_notice, data.specification);
            TextView viewById = holder.getView(R.id.tv_goods_discount_price);
            String sellPrice = PriceUtil.changeF2Y(data.sellPrice);
            viewById.setText(sellPrice);
            viewById.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
            if (sellPrice.length() > 7) {
                holder.setGone(R.id.tv_goods_price_before, true);
            } else {
                holder.setGone(R.id.tv_goods_price_before, false);
                TextView viewById1 = holder.getView(R.id.tv_goods_price_before);
                viewById1.setText("¥" + PriceUtil.changeF2Y(data.crossOutPrice));
                viewById1.setPaintFlags(viewById1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // Type "01" shows a flag chosen by rebateAmount: a positive amount uses the rebate icon,
        // and zero or below uses the other icon. Type "16" shows a third icon. Any other type,
        // including null, hides the flag; "16".equals is safe when promotionsType is null.
        if (data.promotionsType != null && data.promotionsType.equals("01")) {
            holder.setGone(R.id.iv_goods_explosive_flag, false);
            if (data.rebateAmount > 0) {
                holder.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
            } else {
                holder.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
            }
        } else if ("16".equals(data.promotionsType)) {
            holder.setGone(R.id.iv_goods_explosive_flag, false);
            holder.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_kill_logo);
        } else {
            holder.setGone(R.id.iv_goods_explosive_flag, true);
        }
        ImageView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        // String.valueOf turns a null URL into the text "null" instead of passing null to the
        // loader.
        ImageLoadUtils.loadNetImageGlide(String.valueOf(data.mainImageUrl), ivGoodsImg, R.drawable.ic_default_goods_pic);
        holder.setText(R.id.tv_goods_name, data.goodsName);
        TextView tv_notice = holder.getView(R.id.tv_notice);
        String noticeStr;
        // Commas in the purchase-limit text become " | " separators, and the monthly sales text is
        // appended after one more separator: "a,b" with "c" gives "a | b | c".
        if (data.buyCountLimitText.contains(",")) {
            noticeStr = data.buyCountLimitText.replace(",", " | ") + " | " + data.salesMonthCountText;
        } else {
            noticeStr = data.buyCountLimitText + " | " + data.salesMonthCountText;
        }
        tv_notice.setText(noticeStr);

        LabelView labelView = holder.getView(R.id.labelView);
        // Labels are added in this order: ladder activity, money-off topic, then each service
        // label. The first two use style 1 and service labels use style 2. When no label applies,
        // the view is hidden rather than shown empty.
        List<Label> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(data.ladderActivityLabel)) {
            Label label = new Label(1, data.ladderActivityLabel);
            labels.add(label);
        }
        if (!TextUtils.isEmpty(data.moneyOffFirstTopic)) {
            Label label = new Label(1, data.moneyOffFirstTopic);
            labels.add(label);
        }
        if (data.serviceLabelList != null) {
            for (String text : data.serviceLabelList) {
                Label label = new Label(2, text);
                labels.add(label);
            }
        }
        if (labels.size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labels);
        } else {
            labelView.setVisibility(View.GONE);
        }

        //会员
        if (data.memberGoods) {
            holder.setGone(R.id.iv_goods_member, false);
        } else {
            holder.setGone(R.id.iv_goods_member, true);
        }
    }

    //已售罄
    private void isSellOut(BaseViewHolder helper, NewGoodsList data) {
        // Shows the dark overlay and hides the cart control.
        helper.setGone(R.id.view_goods_black_float, false);
        helper.setGone(R.id.car_add, true);
    }

    //没售罄
    private void noSellOut(BaseViewHolder holder, NewGoodsList data) {
        holder.setGone(R.id.view_goods_black_float, true);
        // Hides the overlay and explicitly shows the cart control, because a recycled row may
        // still carry the hidden state from a sold-out item.
        CarAddGoodsView car_add = holder.getView(R.id.car_add);
        car_add.setVisibility(View.VISIBLE);

        // Goods info is set before the finish callback is registered, so the control works on the
        // current item.
        car_add.setGoodsInfo(data, null);
        car_add.setOnOpGoodsFinish(isOk -> {
            if (isOk) {
                // The animation runs only when the cart operation reports success. The cast
                // requires the context to be a RedTogetherPageActivity, whose
                // rl_goods_detail_shopping_car view is the animation target.
                RedTogetherPageActivity activity = (RedTogetherPageActivity) getContext();
                CarUtils.startAddAnim(activity, holder.getView(R.id.iv_goods_img), activity.rl_goods_detail_shopping_car, data.mainImageUrl);
            }
        });
    }
}
