/*
 * Binds goods items into the rows of a topic goods list and forwards taps to a registered
 * listener. Each bind records the item's list position, then switches the add button on the
 * sold-out flag. It also writes the sell price and a struck-through former price, picks a corner
 * flag, and sizes the main image from half the screen width. Finally it fills a label strip. The
 * listener must be set through setOnAddClick before any row is tapped, because both click handlers
 * call it directly.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicListGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    private String topicId;
    private String intentSource;
    private List<NewGoodsList> data;
    /**
     * When true, convert subtracts one from the adapter position so the first goods row below a
     * header is numbered 0.
     */
    private boolean isExistHeader;
    /**
     * Receives add-button and image taps; it is not null-checked when a click fires.
     */
    public onAddGoodsListener listener;


    public TopicListGoodsAdapter(List<NewGoodsList> data, String topicId, String intentSource) {
        super(R.layout.item_topic_list, data);
        this.data = data;
        this.topicId = topicId;
        this.intentSource = intentSource;
    }

    public void setOnAddClick(onAddGoodsListener listener) {
        this.listener = listener;
    }

    public void setIsExistHeader(boolean isExistHeader) {
        this.isExistHeader = isExistHeader;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList spellItem) {
        if (spellItem == null) {
            return;
        }

        // A row at adapter position 0 cannot have a header above it, so the flag is cleared. It
        // stays false for later binds until setIsExistHeader is called again.
        if (helper.getAdapterPosition() - 1 == -1) {
            isExistHeader = false;
        }
        // Example: with a header, the row at adapter position 3 stores position 2; without one it
        // stores 3.
        spellItem.position = isExistHeader ? helper.getAdapterPosition() - 1 : helper.getAdapterPosition();
        if (spellItem.sellOut) {
            isSellOut(helper, spellItem);
        } else {
            noSellOut(helper, spellItem);
        }
        // The sell price is shown in the main price colour. The crossed-out price gets a "¥ "
        // prefix, and OR-ing STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags.
        if (spellItem.promotionsType != null && spellItem.promotionsType.equals("01")) {
            TextView tvCash = helper.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(tvCash, PriceUtil.changeF2YFormat(spellItem.sellPrice));
            tvCash.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
            TextView tvBeforePrice = helper.getView(R.id.tv_before_price);
            GlobalUtils.setAuditPassTest(tvBeforePrice, "¥ " + PriceUtil.changeF2Y(spellItem.crossOutPrice));
            tvBeforePrice.setPaintFlags(tvBeforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        } else {
            TextView tvCash = helper.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(tvCash, PriceUtil.changeF2YFormat(spellItem.sellPrice));
            tvCash.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
            TextView tvBeforePrice = helper.getView(R.id.tv_before_price);
            GlobalUtils.setAuditPassTest(tvBeforePrice, "¥ " + PriceUtil.changeF2Y(spellItem.crossOutPrice));
            tvBeforePrice.setPaintFlags(tvBeforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        }

        // The order of checks sets precedence. A member item shows the member icon even if its
        // promotionsType is "01" or "16". Within "01", a positive rebateAmount selects the rebate
        // icon, and any other type hides the flag.
        if (spellItem.memberGoods) {
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_goods_member);
        } else if (spellItem.promotionsType != null && spellItem.promotionsType.equals("01")) {
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            if (spellItem.rebateAmount > 0) {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
            } else {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
            }

        } else if ("16".equals(spellItem.promotionsType)) {
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_kill_logo);
        } else {
            helper.setGone(R.id.iv_goods_explosive_flag, true);
        }

        ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
        // The image is resized on every bind to half the screen width minus 15 px wide and minus
        // 30 px tall. For example, a 1080 px screen gives 525 × 510.
        int screenHalf = ScreenUtils.getWidth(getContext()) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeadImg.getLayoutParams();
        params.width = screenHalf - 15;
        params.height = screenHalf - 30;
        ivHeadImg.setLayoutParams(params);
        ImageLoadUtils.loadNetImageGlide(spellItem.mainImageUrl, ivHeadImg, R.drawable.ic_default_goods_pic);
        // Tapping the image hands this row's item to toDetailListener.
        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDetailListener(spellItem);
            }
        });
        SellLabelUtils.setSellLabe(spellItem.sellLabel, spellItem.goodsName, helper.getView(R.id.tv_name));
        helper.setText(R.id.tv_limit, spellItem.specification);
        helper.setText(R.id.tv_mouth_num, " | " + spellItem.salesMonthCountText);
        // The rebate text view appears only for a positive rebateAmount and is removed from layout
        // otherwise.
        if (spellItem.rebateAmount > 0) {
            helper.setGone(R.id.tv_start_num, false);
            helper.setText(R.id.tv_start_num, spellItem.rebateAmountText);
        } else {
            helper.setGone(R.id.tv_start_num, true);
        }
        LabelView labelView = helper.getView(R.id.labelView);
        // Labels keep this order: ladder activity, then money-off (both type 1), then each service
        // label as type 2. Empty or null strings are skipped.
        List<Label> labelList = new ArrayList<>();

        if (!TextUtils.isEmpty(spellItem.ladderActivityLabel)) {
            labelList.add(new Label(1, spellItem.ladderActivityLabel));
        }

        if (!TextUtils.isEmpty(spellItem.moneyOffFirstTopic)) {
            labelList.add(new Label(1, spellItem.moneyOffFirstTopic));
        }

        if (spellItem.serviceLabelList != null) {
            for (String s : spellItem.serviceLabelList) {
                labelList.add(new Label(2, s));
            }

        }

        if (labelList.size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labelList);
        } else {
            // INVISIBLE keeps the strip's layout space when an item has no labels, unlike GONE.
            labelView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sold-out rows show the sold-out overlay and clear the add button's click handler, so tapping
     * it does nothing.
     */
    private void isSellOut(BaseViewHolder helper, NewGoodsList item) {
        helper.setGone(R.id.ll_sale_out, false);
        ImageView view = helper.getView(R.id.iv_add);
        view.setBackgroundResource(R.drawable.ic_add_car);
        view.setOnClickListener(null);
        GlobalUtils.showOrHide(view);
    }

    /**
     * Rows in stock hide the overlay and attach a handler that passes this item to clickListener.
     * The handler is reassigned on each bind, so a recycled view never keeps an earlier item.
     */
    private void noSellOut(BaseViewHolder helper, final NewGoodsList item) {
        helper.setGone(R.id.ll_sale_out, true);
        ImageView view = helper.getView(R.id.iv_add);
        GlobalUtils.showOrHide(view);
        view.setBackgroundResource(R.drawable.ic_add_car);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.clickListener(item);
            }
        });
    }

    /**
     * Callbacks for the two taps a row supports: adding the item and opening its detail.
     */
    public interface onAddGoodsListener {
        void clickListener(NewGoodsList item);

        void toDetailListener(NewGoodsList item);
    }
}
