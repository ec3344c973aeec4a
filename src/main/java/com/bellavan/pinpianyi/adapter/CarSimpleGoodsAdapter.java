/*
 * Binds the plain goods rows of the purchase car, one NewGoodsList per row, through
 * BaseQuickAdapter's convert. A bind first sets the sold-out or normal state. It then fills name,
 * image, prices, count, specification, rebate text and the plus/minus buttons, and finally wires
 * delete and detail clicks. No click changes data here: each goes to the ModifyInner set by
 * setInnerListener, and delete, plus and minus also pass the stored type.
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
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

/**
 * 采购车内简单商品列表
 */

public class CarSimpleGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    /**
     * Must be set through setInnerListener before any tap, since every listener calls it directly.
     */
    private PurchaseCarAdapter.ModifyInner inner;
    /**
     * Forwarded as the first argument of doDel, doPlusGoods and doMinesGoods; doToDetail receives
     * only the item.
     */
    private int type;

    public void setInnerListener(int type, PurchaseCarAdapter.ModifyInner inner) {
        this.type = type;
        this.inner = inner;
    }

    public CarSimpleGoodsAdapter(int layoutResId, @Nullable List<NewGoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        goodsItemView(helper, item);
    }

    /**
     * 商品条目展示：图片、名称、价格、数量、返利及加减、删除、详情点击
     * @param item 商品
     */
    private void goodsItemView(BaseViewHolder helper, final NewGoodsList item){
        // A null item leaves the holder untouched, so the row keeps whatever it last showed.
        if (item != null) {
            // State is chosen first, and both branches set the same views, which a reused holder
            // needs to show the right controls.
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item);
            }

            helper.setText(R.id.tv_pur_order_goods_name, item.goodsName);
            GlideUtil.setImageView(getContext(), item.mainImageUrl, (ImageView) helper.getView(R.id.iv_pur_order_goods_img), R.drawable.ic_defult_good_img);
            //商品实时价格
            helper.setText(R.id.tv_pur_order_goods_price, PriceUtil.changeF2Y(item.sellPrice));

            //商品的划线价格
            String priceYuan = PriceUtil.changeF2Y(item.crossOutPrice);
            TextView textView = helper.getView(R.id.tv_pur_order_goods_price_before);
            // The strike-through flag is added to the existing paint flags rather than replacing
            // them.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(priceYuan);

            TextView textView2 = helper.getView(R.id.tv_pur_order_goods_price_before_pick);
            textView2.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView2.setText("¥");
            //商品购买数量
            helper.setText(R.id.tv_pur_order_goods_count, String.valueOf(item.goodsCount));
            //商品包装规格
            helper.setText(R.id.tv_pur_order_goods_detail, item.specification);

            // Only a positive rebateAmount shows rebateAmountText; zero or below hides the view
            // with GONE.
            if (item.rebateAmount > 0) {
                helper.setGone(R.id.tv_rebate_text, false);
                helper.setText(R.id.tv_rebate_text, item.rebateAmountText);
            } else {
                helper.setGone(R.id.tv_rebate_text, true);
            }
            goodsPlusOrMinus(helper, item);

            //删除普通商品
            helper.getView(R.id.iv_pur_order_goods_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inner.doDel(type, item);
                }
            });

            // 跳转至商品详情页：点击商品列表图片或商品信息框
            helper.getView(R.id.iv_pur_order_goods_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inner.doToDetail(item);
                }
            });

            helper.getView(R.id.rl_pur_order_goods_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inner.doToDetail(item);
                }
            });

        }
    }

    /**
     * 数量加减按钮回显
     */
    private void goodsPlusOrMinus( BaseViewHolder helper, final NewGoodsList item) {
        ImageView iv_pur_order_goods_plus = helper.getView(R.id.iv_pur_order_goods_plus);
        ImageView iv_pur_order_goods_mines = helper.getView(R.id.iv_pur_order_goods_mines);

        // Plus is enabled only below maxBuyCount: with maxBuyCount 10, a count of 9 enables it and
        // 10 grays it; a disabled button also gets a null listener so a reused view drops the
        // previous row's handler.
        if (item.goodsCount < item.maxBuyCount) {
            helper.setImageResource(R.id.iv_pur_order_goods_plus, R.drawable.ic_main_add);
            iv_pur_order_goods_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inner.doPlusGoods(type, item);
                }
            });
        } else {
            helper.setImageResource(R.id.iv_pur_order_goods_plus, R.drawable.ic_main_add_gray);
            iv_pur_order_goods_plus.setOnClickListener(null);
        }
        // Minus follows the item's canMinus flag instead of comparing counts here; the trailing 0
        // passed to doMinesGoods is the same main-item value CarPromotionAdapter uses.
        if (item.canMinus) {
            iv_pur_order_goods_mines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inner.doMinesGoods( type,item, 0);
                }
            });
            helper.setImageResource(R.id.iv_pur_order_goods_mines, R.drawable.ic_main_reduce);
        } else {
            helper.setImageResource(R.id.iv_pur_order_goods_mines, R.drawable.ic_main_reduce_gray);
            iv_pur_order_goods_mines.setOnClickListener(null);
        }
    }


    //商品正常展示时的编辑按钮
    public void noSellOut(BaseViewHolder helper, final NewGoodsList item) {
        // setVisible switches between visible and invisible, so the overlay and label still
        // reserve their space; the second pair of calls repeats the first with the same values.
        helper.setVisible(R.id.view_goods_black_float, false);
        helper.setVisible(R.id.ll_goods_plus_minus, true);
        helper.setVisible(R.id.tv_pur_no_can_buy, false);

        helper.setVisible(R.id.ll_goods_plus_minus, true);
        helper.setVisible(R.id.tv_pur_no_can_buy, false);
        // setGone(false) shows the close button, so normal items can be deleted.
        helper.setGone(R.id.iv_pur_order_goods_close, false);
    }


    //商品补货中的编辑按钮
    private void isSellOut(BaseViewHolder helper, final NewGoodsList item) {
        // Besides the 补货中 overlay and the swapped controls, the close button is hidden with GONE,
        // so a sold-out row offers no delete tap until noSellOut shows it again.
        helper.setVisible(R.id.view_goods_black_float, true);
        helper.setText(R.id.view_goods_black_float, "补货中");
        helper.setVisible(R.id.ll_goods_plus_minus, false);
        helper.setVisible(R.id.tv_pur_no_can_buy, true);

        helper.setVisible(R.id.ll_goods_plus_minus, false);
        helper.setVisible(R.id.tv_pur_no_can_buy, true);
        helper.setGone(R.id.iv_pur_order_goods_close, true);
    }


}
