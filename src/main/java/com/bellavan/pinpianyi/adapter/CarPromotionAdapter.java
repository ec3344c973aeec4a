/*
 * Binds the promotion rows of the purchase car, one NewGoodsList per row, through
 * BaseQuickAdapter's convert. Each bind sets the sold-out state first. It then fills the image,
 * name, struck-through and current prices, limit text, rebate and red-packet flags and the
 * plus/minus buttons, and adds an optional bottom row for the first sub good. No click changes
 * data here: each goes to the PurchaseCarAdapter.ModifyInner set through setInnerListener, so the
 * host decides what a delete, plus, minus or detail tap does.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

/**
 * 促销商品适配器
 */

public class CarPromotionAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    /**
     * Receives every click from this adapter; setInnerListener must run before the first tap,
     * since each listener calls it without a null check and reads it at click time.
     */
    private PurchaseCarAdapter.ModifyInner inner;
    /**
     * Passed back as the first argument of doDel, doPlusGoods and doMinesGoods so the host can
     * tell which list a tap came from; doToDetail receives only the item.
     */
    private int type;

    public void setInnerListener(int type, PurchaseCarAdapter.ModifyInner inner) {
        this.inner = inner;
        this.type = type;
    }


    public CarPromotionAdapter(int layoutResId, @Nullable List<NewGoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        promotionGoodsSortView(helper, item);

    }

    /**
     * 促销商品列表
     *
     * @param helper
     * @param item
     */
    private void promotionGoodsSortView(BaseViewHolder helper, final NewGoodsList item) {
        // Sold-out state is set on every bind and both branches touch the same three views,
        // because a holder reused from a sold-out row must get its normal controls back.
        if (item.sellOut) {
            promoteIsSellOut(helper, item);
        } else {
            promoteNoSellOut(helper, item);
        }

        GlideUtil.setImageView(getContext(), item.mainImageUrl, (ImageView) helper.getView(R.id.iv_promote_goods_img), R.drawable.ic_defult_good_img);
        helper.setText(R.id.tv_promote_goods_name, item.goodsName);
        //商品包装规格
        helper.setText(R.id.tv_promote_goods_detail, item.specification);
        //促销商品的划线价格
        TextView textView = helper.getView(R.id.tv_promote_price_before);
        // OR-ing the flag adds the strike-through line while keeping the view's other paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // changeF2Y takes the amount in fen.
        textView.setText(PriceUtil.changeF2Y(item.crossOutPrice));

        TextView textView2 = helper.getView(R.id.tv_promote_price_before_pick);
        textView2.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView2.setText("¥");
        //促销商品单个用户限购
        helper.setText(R.id.tv_promote_limit_count_flag, "爆品限购" + item.promotionsUserLimitCount + item.goodsPacketUnit);
        //促销商品实时价格
        helper.setText(R.id.tv_promote_price, PriceUtil.changeF2Y(item.sellPrice));
        //促销商品是否使用爆品红包
        if (item.useRedPacket) {
            // Hidden when useRedPacket is true: the flag marks goods that can't use a red packet,
            // as in PurchaseCarAdapter. redPacketIsUse below sets the same visibility again.
            helper.setGone(R.id.tv_promote_flag, true);
        } else {
            helper.setGone(R.id.tv_promote_flag, false);
        }
        //促销商品购买数量
        helper.setText(R.id.tv_promote_count, item.goodsCount + "");
        // Rebate text shows only for a strictly positive amount; zero or below hides it with GONE,
        // so it takes no space.
        if (item.rebateAmount > 0) {
            helper.setGone(R.id.tv_promote_rebate_text, false);
            helper.setText(R.id.tv_promote_rebate_text, item.rebateAmountText);
        } else {
            helper.setGone(R.id.tv_promote_rebate_text, true);
        }
        redPacketIsUse(helper, item);
        // Button state depends on subGoodsList and the counts, so it is rebuilt on every bind
        // rather than once per view.
        promoteGoodsPlusOrMinus(helper, item);

        //删除促销商品及拼购商品
        helper.getView(R.id.iv_promote_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's item, so a tap reports the object currently
                // bound to the row.
                inner.doDel(type, item);
            }
        });
        helper.getView(R.id.iv_promote_goods_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inner.doToDetail(item);
            }
        });
        helper.getView(R.id.ll_promote_goods_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inner.doToDetail(item);
            }
        });

        RelativeLayout rl_bottom_spell_view = helper.getView(R.id.rl_bottom_spell_view);
        // The bottom row needs at least one sub good and a row that is not sold out; a null or
        // empty subGoodsList hides it.
        if (item.subGoodsList != null && item.subGoodsList.size() > 0 && !item.sellOut) {//显示视图，补货中的情况不显示底部拼购样式

            // The row is shown by giving it full width and a height of 40 dp converted to pixels
            // for the screen; each bind must set this, since the same view may have been collapsed
            // for an earlier item.
            rl_bottom_spell_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40)));
            // Only the first sub good is shown; any further entries are ignored.
            final SubGoodsList subGoodsList = item.subGoodsList.get(0);
            helper.setText(R.id.tv_spell_count, subGoodsList.goodsCount + "");
            helper.setText(R.id.tv_promote_spell_price, PriceUtil.changeF2Y(subGoodsList.sellPrice));
            // locked comes from the parent item and is copied onto the item the spell buttons
            // send.
            promoteSpellGoodsPlusOrMinus(helper, subGoodsList, item.locked);
        } else {
            // Zero width and height hide the row by size instead of visibility; the view stays in
            // place but takes no space.
            LinearLayout.LayoutParams hideLayout = new LinearLayout.LayoutParams(0, 0);
            rl_bottom_spell_view.setLayoutParams(hideLayout);
        }
    }

    //促销商品是否使用爆品红包
    private void redPacketIsUse(BaseViewHolder helper, final NewGoodsList item) {
        if (item.useRedPacket) {
            helper.setGone(R.id.tv_promote_flag, true);
        } else {
            helper.setGone(R.id.tv_promote_flag, false);
        }
    }

    //促销商品加减按钮：带拼购子商品时不可加减，数量不大于起购数时不可减
    private void promoteGoodsPlusOrMinus(BaseViewHolder helper, final NewGoodsList item) {
        ImageView iv_promote_plus = helper.getView(R.id.iv_promote_plus);
        ImageView iv_promote_mines = helper.getView(R.id.iv_promote_mines);
        // Any sub good disables both main buttons with gray icons, so such a row offers no plus or
        // minus of its own, only the spell buttons.
        if (item.subGoodsList != null && item.subGoodsList.size() > 0) {
            helper.setImageResource(R.id.iv_promote_plus, R.drawable.ic_main_add_gray);
            helper.setImageResource(R.id.iv_promote_mines, R.drawable.ic_main_reduce_gray);
            // Listeners are cleared, not just grayed, because a recycled view could still hold a
            // click handler from an earlier item.
            iv_promote_plus.setOnClickListener(null);
            iv_promote_mines.setOnClickListener(null);
        } else {
            helper.setImageResource(R.id.iv_promote_plus, R.drawable.ic_main_add);
            // Plus stays enabled whatever the count here; no maxBuyCount test is made for the main
            // item.
            iv_promote_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inner.doPlusGoods(type, item);
                }
            });
            // Minus needs a count strictly above minBuyCount: with minBuyCount 2, a count of 3
            // enables it and a count of 2 grays it, so the button is not offered at the minimum.
            if (item.goodsCount > item.minBuyCount) {
                helper.setImageResource(R.id.iv_promote_mines, R.drawable.ic_main_reduce);
                iv_promote_mines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last argument is 0 for the main item and 1 for the spell item below.
                        inner.doMinesGoods(type, item, 0);
                    }
                });
            } else {
                helper.setImageResource(R.id.iv_promote_mines, R.drawable.ic_main_reduce_gray);
                iv_promote_mines.setOnClickListener(null);
            }
        }

    }

    //拼购商品（立即购）加减按钮
    private void promoteSpellGoodsPlusOrMinus(BaseViewHolder helper, final SubGoodsList subGoodsList, final boolean isHotLocked) {
        // A fresh NewGoodsList is built on every bind from the sub good's fields, so the same
        // ModifyInner methods used for main items can be called; fields not copied keep whatever
        // NewGoodsList's constructor leaves.
        final NewGoodsList item = new NewGoodsList();
        item.goodsCount = subGoodsList.goodsCount;
        item.preGoods = subGoodsList.preGoods;
        item.goodsId = subGoodsList.goodsId;
        item.sellId = subGoodsList.sellId;
        item.goodsPacketUnit = subGoodsList.goodsPacketUnit;
        item.minBuyCount = subGoodsList.minBuyCount;
        item.maxBuyCount = subGoodsList.maxBuyCount;
        item.locked = isHotLocked;
        ImageView iv_spell_plus = helper.getView(R.id.iv_spell_plus);
        ImageView iv_spell_mines = helper.getView(R.id.iv_spell_mines);
        // Plus is enabled only below maxBuyCount: with maxBuyCount 5, a count of 4 enables it and
        // 5 grays it.
        if (subGoodsList.goodsCount < subGoodsList.maxBuyCount) {
            helper.setImageResource(R.id.iv_spell_plus, R.drawable.ic_main_add);
            iv_spell_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inner.doPlusGoods(type, item);
                }
            });
        } else {
            helper.setImageResource(R.id.iv_spell_plus, R.drawable.ic_main_add_gray);
            iv_spell_plus.setOnClickListener(null);
        }

        // Minus is enabled from a count of 1, so the spell count can be offered down to 0;
        // minBuyCount is copied onto the item but not checked here.
        if (subGoodsList.goodsCount >= 1) {
            helper.setImageResource(R.id.iv_spell_mines, R.drawable.ic_main_reduce);
            iv_spell_mines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inner.doMinesGoods(type, item, 1);
                }
            });
        } else {
            helper.setImageResource(R.id.iv_spell_mines, R.drawable.ic_main_reduce_gray);
            iv_spell_mines.setOnClickListener(null);
        }
    }

    //促销商品正常展示的编辑按钮
    public void promoteNoSellOut(BaseViewHolder helper, final NewGoodsList item) {
        // setVisible switches between visible and invisible, so the hidden overlay and label still
        // keep their space in the layout.
        helper.setVisible(R.id.view_goods_black_float, false);
        helper.setVisible(R.id.ll_goods_plus_minus, true);
        helper.setVisible(R.id.tv_pur_no_can_buy, false);
    }

    //促销商品补货中的展示按钮
    private void promoteIsSellOut(BaseViewHolder helper, final NewGoodsList item) {
        // The overlay gets the text 补货中 and the edit controls are swapped for tv_pur_no_can_buy;
        // promoteNoSellOut reverses the visibility of these same three views.
        helper.setVisible(R.id.view_goods_black_float, true);
        helper.setText(R.id.view_goods_black_float, "补货中");
        helper.setVisible(R.id.ll_goods_plus_minus, false);
        helper.setVisible(R.id.tv_pur_no_can_buy, true);
    }

}
