/*
 * Binds each NewGoodsList item to an item_like_goods row: prices, name, specification, monthly
 * sales text, an optional promotion flag, an optional rebate label and a sold-out overlay. convert
 * hands the stock-dependent part to isSellOut or noSellOut and then sets the rest of the row. All
 * rows share one onAddGoodsListener: the add icon reports clickListener and the product image
 * reports toDetailListener. Rows are reused, so each view whose state depends on the item is set
 * in both branches of its condition.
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

/**
 * 商品列表适配器
 */
public class LikeGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    private List<NewGoodsList> data;

    /**
     * Every row's click handlers call this directly, so it has to be set through setOnAddClick
     * before the user can tap a row.
     */
    public onAddGoodsListener listener;//点击加入购物车

    public void setOnAddClick(onAddGoodsListener listener) {
        this.listener = listener;
    }

    public LikeGoodsAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_like_goods, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList spellItem) {
        // A null item is skipped entirely, so the reused row keeps whatever it was last bound to.
        if (spellItem != null) {
            if (spellItem.sellOut) {
                isSellOut(helper, spellItem);//商品卖没了
            } else {
                noSellOut(helper, spellItem);//商品还有
            }

            // 促销类型为 01 的商品
            if (spellItem.promotionsType != null && spellItem.promotionsType.equals("01")) {
                TextView tvGoodsPrice = helper.getView(R.id.tv_cash);
                tvGoodsPrice.setText(PriceUtil.changeF2Y(spellItem.sellPrice));
                tvGoodsPrice.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
                // 原价
                TextView tvOriginPrice = helper.getView(R.id.tv_before_price);
                tvOriginPrice.setText("¥ " + PriceUtil.changeF2Y(spellItem.crossOutPrice));
                tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            } else {
                TextView tvGoodsPrice = helper.getView(R.id.tv_cash);
                tvGoodsPrice.setText(PriceUtil.changeF2Y(spellItem.sellPrice));
                tvGoodsPrice.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
                // 原价
                TextView tvOriginPrice = helper.getView(R.id.tv_before_price);
                tvOriginPrice.setText("¥ " + PriceUtil.changeF2Y(spellItem.crossOutPrice));
                tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            }

            // In this library, setGone(id, false) shows the view and true hides it with GONE. Only
            // type "01" items get the flag. The rebate icon wins over the explosive icon whenever
            // rebateAmount is above zero.
            if (spellItem.promotionsType != null && spellItem.promotionsType.equals("01")) {
                helper.setGone(R.id.iv_goods_explosive_flag, false);
                if (spellItem.rebateAmount > 0) {
                    helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
                } else {
                    helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
                }
            } else {
                helper.setGone(R.id.iv_goods_explosive_flag, true);
            }
            ImageView imgGoods = helper.getView(R.id.iv_head_img);
            // On a 1080-pixel-wide screen the item is 540, so the image gets 525 wide by 510 high;
            // an odd width such as 1081 also gives 540 through integer division.
            int mScreenWidth = ScreenUtils.getWidth(getContext());
            int mItemWidth = mScreenWidth / 2;// 一个Item宽度为屏幕的一半
            imgGoods.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            mItemWidth - 15,//减去间距
                            mItemWidth - 30));//设置图片高度
            // With no URL, the default goods drawable is loaded as the image itself; otherwise the
            // URL is loaded and the same drawable is passed alongside it.
            if (spellItem.mainImageUrl != null) {
                GlideUtil.setImageView(getContext(), String.valueOf(spellItem.mainImageUrl), imgGoods, R.drawable.ic_defult_good_img);
            } else {
                GlideUtil.setImageView(getContext(), R.drawable.ic_defult_good_img, imgGoods);
            }
            // The image opens details whether or not the item is sold out, unlike the add icon.
            imgGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.toDetailListener(spellItem);
                }
            });
            helper.setText(R.id.tv_name, spellItem.goodsName);
            helper.setText(R.id.tv_limit, spellItem.specification);
            helper.setText(R.id.tv_mouth_num, spellItem.salesMonthCountText);

            // rebateAmountText shows only for a positive rebateAmount; zero or less hides the
            // label, which also clears a label left by a recycled row.
            if (spellItem.rebateAmount > 0) {
                helper.setVisible(R.id.tv_start_num, true);
                helper.setText(R.id.tv_start_num, spellItem.rebateAmountText);
            } else {
                helper.setVisible(R.id.tv_start_num, false);
            }
        }
    }

    /**
     * Removing the listener stops a recycled row that last held an in-stock item from reporting
     * this sold-out one.
     */
    private void isSellOut(BaseViewHolder helper, NewGoodsList spellItem) {
        helper.setVisible(R.id.ll_sale_out, true);
        ImageView imgAdd = helper.getView(R.id.iv_add);
        imgAdd.setBackgroundResource(R.drawable.ic_add_car);
        imgAdd.setOnClickListener(null);
    }

    /**
     * The icon background is the same drawable as in isSellOut, so only the overlay and the
     * listener tell the two stock states apart.
     */
    private void noSellOut(BaseViewHolder helper, final NewGoodsList item) {
        helper.setVisible(R.id.ll_sale_out, false);
        ImageView textView = helper.getView(R.id.iv_add);
        textView.setBackgroundResource(R.drawable.ic_add_car);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickListener(item);
            }
        });
    }

    /**
     * 点击加入购物车接口
     */
    public interface onAddGoodsListener {
        /**
         * Reported only by the add icon of an in-stock row.
         */
        void clickListener(NewGoodsList item);

        /**
         * Reported by a tap on the product image, sold out or not.
         */
        void toDetailListener(NewGoodsList item);
    }

}
