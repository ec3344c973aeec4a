/*
 * Binds recommended-goods cards in a list. For each card it sizes the image from the screen width,
 * fills the name, spec and price texts, and sets the rebate label and promotion flag from the
 * item's fields. It shows a sold-out overlay, or attaches an add-click that passes the item to the
 * listener set through setOnAddClick.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class MainRecommendAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    public onAddGoodsListener listener;

    public MainRecommendAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_recommend_child, data);
    }

    public void setOnAddClick(onAddGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        // A null entry binds nothing, so its view keeps whatever the last bind showed.
        if (item != null) {
            ImageView ivGoodsImage = helper.getView(R.id.iv_head_img);
            // The image is sized from half the screen width; on a 1080 px screen width is 540,
            // giving 525 x 510 px.
            int width = ScreenUtils.getWidth(getContext()) / 2;
            ivGoodsImage.setLayoutParams(new RelativeLayout.LayoutParams(width - 15, width - 30));
            GlideUtil.setImageView(getContext(), item.mainImageUrl, ivGoodsImage, R.drawable.ic_defult_good_img);
            helper.setText(R.id.tv_name, item.goodsName);
            helper.setText(R.id.tv_limit, item.specification);
            // Both prices pass through PriceUtil.changeF2Y before display; the crossed-out one
            // also gets a "¥ " prefix.
            helper.setText(R.id.tv_cash, PriceUtil.changeF2Y(item.sellPrice));
            TextView tvBeforePrice = helper.getView(R.id.tv_before_price);
            // OR-ing the flag adds strikethrough and keeps any paint flags already set, so
            // repeating it on rebinds changes nothing.
            tvBeforePrice.setPaintFlags(tvBeforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvBeforePrice.setText("¥ " + PriceUtil.changeF2Y(item.crossOutPrice));
            // The rebate text is shown only for a positive rebateAmount and is hidden otherwise,
            // so a recycled view drops the previous item's label.
            if (item.rebateAmount > 0) {
                helper.setVisible(R.id.tv_start_num, true);
                helper.setText(R.id.tv_start_num, item.rebateAmountText);
            } else {
                helper.setVisible(R.id.tv_start_num, false);
            }
            helper.setText(R.id.tv_mouth_num, item.salesMonthCountText);
            // The flag shows only for promotionsType "01", and with setGone false means visible.
            // Its image depends on whether there is a rebate, while a null or any other type hides
            // it.
            if (item.promotionsType != null) {
                if (item.promotionsType.equals("01")) {
                    helper.setGone(R.id.iv_goods_explosive_flag, false);
                    if (item.rebateAmount > 0) {
                        helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
                    } else {
                        helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
                    }

                } else {
                    helper.setGone(R.id.iv_goods_explosive_flag, true);
                }
            } else {
                helper.setGone(R.id.iv_goods_explosive_flag, true);
            }
            ImageView ivAdd = helper.getView(R.id.iv_add);

            // A sold-out item gets the overlay and no new add-click listener. Any listener a
            // recycled view kept from an earlier item is cleared.
            if (item.sellOut) {
                helper.setVisible(R.id.view_goods_floor, true);
                ivAdd.setOnClickListener(null);
            } else {
                helper.setVisible(R.id.view_goods_floor, false);
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener receives the item captured at bind time.
                        listener.clickListener(item);
                    }
                });
            }
        }
    }

    public interface onAddGoodsListener {
        void clickListener(NewGoodsList item);
    }
}
