/*
 * Binds NewGoodsList items into search result rows. convert picks the sold-out or available look,
 * then fills the spec and limit line, the sell price and, when it fits, a struck-through
 * crossed-out price. It also sets the rebate text, the promotion flag, the image, the name and the
 * monthly sales text. Taps on the add button go to the ImmediateSpell callback set with
 * setImmediateSpell, which must be set before any row is tapped.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class SearchAdapter  extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    /**
     * Receives the bound item when its add button is tapped, for sold-out and available items
     * alike.
     */
    private NewDutchListAdapter.ImmediateSpell immediateSpell;
    public SearchAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_search_goods, data);
    }
    public void setImmediateSpell(NewDutchListAdapter.ImmediateSpell immediateSpell) {
        this.immediateSpell = immediateSpell;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        //售罄
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            // sellOut alone decides the row's look: a sold-out item gets the dark overlay and gray
            // add icon, any other item the plain icon with no overlay.
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item);
            }
        } else {
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item);
            }
        }

        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            helper.setText(R.id.tv_goods_notice, item.specification + "/" + item.buyCountLimitText);
            TextView tvDiscountPrice = helper.getView(R.id.tv_goods_discount_price);
            String changeF2Y = PriceUtil.changeF2Y(item.sellPrice);
            tvDiscountPrice.setText(changeF2Y);
            tvDiscountPrice.setTextColor(mContext.getResources().getColor(R.color.color_main_price));
            // A formatted sell price longer than seven characters hides the crossed-out price. For
            // example, "12345.67" (8 characters) hides it, while "123.45" (6) shows it. The view
            // is made visible again in the other case because rows are recycled.
            if (changeF2Y.length() > 7) {
                helper.setVisible(R.id.tv_goods_price_before,false);
            } else {
                helper.setVisible(R.id.tv_goods_price_before,true);
                TextView beforePrice = helper.getView(R.id.tv_goods_price_before);
                beforePrice.setText("¥" + PriceUtil.changeF2Y(item.crossOutPrice));
                beforePrice.setPaintFlags(beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            helper.setText(R.id.tv_goods_notice, item.specification + "/" + item.buyCountLimitText);
            TextView tvDiscountPrice = helper.getView(R.id.tv_goods_discount_price);
            String changeF2Y = PriceUtil.changeF2Y(item.sellPrice);
            tvDiscountPrice.setText(changeF2Y);
            tvDiscountPrice.setTextColor(mContext.getResources().getColor(R.color.color_main_price));
            if (changeF2Y.length() > 7) {
                helper.setVisible(R.id.tv_goods_price_before,false);
            } else {
                helper.setVisible(R.id.tv_goods_price_before,true);
                TextView beforePrice = helper.getView(R.id.tv_goods_price_before);
                beforePrice.setText("¥" + PriceUtil.changeF2Y(item.crossOutPrice));
                beforePrice.setPaintFlags(beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // A rebateAmount above zero shows rebateAmountText, and zero or less hides the view.
        if (item.rebateAmount > 0) {
            helper.setVisible(R.id.tv_rebate_text,true);
            helper.setText(R.id.tv_rebate_text,item.rebateAmountText);
        }else {
            helper.setVisible(R.id.tv_rebate_text,false);
        }

        // Only promotionsType "01" shows the flag, using the rebate image when rebateAmount is
        // above zero and the explosive image otherwise.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            helper.setVisible(R.id.iv_goods_explosive_flag,true);
            if (item.rebateAmount > 0) {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
            }else {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
            }
        } else {
            helper.setVisible(R.id.iv_goods_explosive_flag,false);
        }
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        GlideUtil.setImageView(mContext, String.valueOf(item.mainImageUrl), imageView,R.drawable.ic_defult_good_img);
        helper.setText(R.id.tv_goods_name, item.goodsName);
        helper.setText(R.id.tv_already_spell_num, item.salesMonthCountText);
    }
    //售罄
    private void isSellOut(BaseViewHolder helper, final NewGoodsList item) {
        helper.setVisible(R.id.view_goods_black_float,true);
        helper.setImageResource(R.id.tv_add, R.drawable.ic_main_add_gray);
        // The click listener is still attached here, so a tapped sold-out item is still passed to
        // immediateSpell.
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the button's listener, so a recycled row reports the item it
                // currently shows, not an earlier one.
                immediateSpell.immediateSpell(item);
            }
        });
    }

    private void noSellOut(BaseViewHolder helper, final NewGoodsList item) {
        // Hides the overlay and restores the normal add icon, undoing a sold-out look left on a
        // recycled row.
        helper.setVisible(R.id.view_goods_black_float,false);
        helper.setImageResource(R.id.tv_add, R.drawable.ic_main_add);
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                immediateSpell.immediateSpell(item);
            }
        });
    }
}
