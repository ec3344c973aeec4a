/*
 * Shows the thresholds of a money reward as a row of steps, each with a wallet icon, an amount and
 * a label. A line joins the steps and is sized after layout, so that it runs between the first and
 * last steps. Tapping a step makes it the only selected entry and shows its fixed goods in the
 * host activity's rv_money_goods, hiding rl_money_goods when there are none. The tap also pops a
 * bubble with sumPrice anchored on the icon. initGoodsView must run first, because it captures the
 * ShopDisplayActivity and creates the goods adapter that goodsInfoList fills.
 */
package com.bellavan.pinpianyi.view.shop_display.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBean;
import com.bellavan.pinpianyi.widget.custom.PopBubbleMsgView;

import java.util.List;

/**
 * 赠送金额
 */
public class ShopDisPlayMoneyAdapter extends BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO, BaseViewHolder> {
    ShopDisplayActivity mShopDisplayActivity;
    /**
     * Adapter for the selected step's fixed goods; it is created in initGoodsView and stays null
     * before that.
     */
    BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO, BaseViewHolder> mAdapter;

    OnItemClickLis mOnItemClickLis;

    public ShopDisPlayMoneyAdapter() {
        super(R.layout.layout_shop_display_rules_item);
    }

    public void initGoodsView() {
        mShopDisplayActivity = (ShopDisplayActivity) getContext();
        mShopDisplayActivity.rv_money_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mShopDisplayActivity.rv_money_goods.setAdapter(mAdapter = new BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO, BaseViewHolder>(R.layout.layout_shop_display_rules_goods_item) {
            @Override
            protected void convert(BaseViewHolder holder, ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO data) {
                ImageView iv_img = holder.getView(R.id.iv_img);
                TextView tv_count = holder.getView(R.id.tv_count);
                TextView tv_add_icon = holder.getView(R.id.tv_add_icon);
                ImageLoadUtils.loadNetImageGlide(data.mainImageUrl, iv_img);
                tv_count.setText("x" + data.goodsCount);

                // Hides the plus sign after the last goods item; getItemCount here counts the
                // inner goods list.
                if (holder.getLayoutPosition() == getItemCount() - 1) {
                    tv_add_icon.setVisibility(View.GONE);
                } else {
                    tv_add_icon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO data) {
        RelativeLayout ll_left = holder.getView(R.id.ll_left);
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_price_txt = holder.getView(R.id.tv_price_txt);
        TextView tv_hide_txt = holder.getView(R.id.tv_hide_txt);
        View v_line = holder.getView(R.id.v_line);
        View v_line2 = holder.getView(R.id.v_line2);


        tv_price_txt.setText(data.sumPriceValue);
        // The selection colors apply only to steps that have fixed goods, and steps without them
        // always use the first wallet style.
        if (data.fixedGoodsList == null || data.fixedGoodsList.size() == 0) {
            iv_img.setImageResource(R.drawable.ic_wallet1);
            tv_price_txt.setTextColor(0xFFC71C22);
        } else {
            if (data.isSel) {
                iv_img.setImageResource(R.drawable.ic_wallet1);
                tv_price_txt.setTextColor(0xFFC71C22);
                tv_hide_txt.setTextColor(0xFF4e8dff);
            } else {
                iv_img.setImageResource(R.drawable.ic_wallet2);
                tv_price_txt.setTextColor(0xFFFFFFFF);
                tv_hide_txt.setTextColor(0xFFA1A1A1);
            }
        }

        // The label holds gradientText, plus fixedGradientText on a second line when it is
        // non-empty.
        String title = data.gradientText;
        if (!TextUtils.isEmpty(data.fixedGradientText)) {
            title += "\n" + data.fixedGradientText;
        }
        tv_hide_txt.setText(title);

        int position = holder.getLayoutPosition();
        // The sizing is posted so that it runs after ll_left is measured, because the segment
        // widths depend on its width. With a width of 200 and three steps, the first step gets
        // width 100 with left margin 100 (its right half). The middle step gets the full 200, and
        // the last step gets width 100 with margin 0 (its left half).
        ll_left.post(() -> {
            int width = ll_left.getMeasuredWidth();
            RelativeLayout.LayoutParams layout1 = (RelativeLayout.LayoutParams) v_line2.getLayoutParams();
            // Recycled rows may have hidden v_line earlier, so it is shown again here and hidden
            // only for a single step or the last step.
            v_line.setVisibility(View.VISIBLE);

            if (position == 0) {
                if (getItemCount() == 1) {
                    // A single step has nothing to connect to, so its segment gets width 0.
                    layout1.width = 0;
                    v_line.setVisibility(View.GONE);
                } else {
                    layout1.width = width / 2;
                    layout1.leftMargin = layout1.width;
                }
            } else {
                if (position == getItemCount() - 1) {
                    layout1.width = width / 2;
                    layout1.leftMargin = 0;
                    v_line.setVisibility(View.GONE);
                } else {
                    layout1.width = width;
                    layout1.leftMargin = 0;
                }
            }
            v_line2.setLayoutParams(layout1);
        });

        // The goods list is filled before the rebind, and the bubble then shows the tapped step's
        // sumPrice on its icon.
        holder.itemView.setOnClickListener(v -> {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isSel = (i == position);
            }
            goodsInfoList(data.fixedGoodsList);
            notifyDataSetChanged();
            new PopBubbleMsgView(getContext()).show(iv_img, data.sumPrice);
        });

    }

    public void goodsInfoList(List<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO> data) {
        // A null or empty list hides the goods container and leaves the adapter's old items in
        // place.
        if (data == null || data.size() == 0) {
            mShopDisplayActivity.rl_money_goods.setVisibility(View.GONE);
            return;
        }
        mShopDisplayActivity.rl_money_goods.setVisibility(View.VISIBLE);
        mAdapter.setList(data);
    }

    public void setOnItemClickLis(ShopDisPlayMoneyAdapter.OnItemClickLis mOnItemClickLis) {
        this.mOnItemClickLis = mOnItemClickLis;
    }

    public interface OnItemClickLis {
    }
}
