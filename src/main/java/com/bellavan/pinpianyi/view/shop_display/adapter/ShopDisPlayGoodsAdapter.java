/*
 * Shows reward thresholds as selectable tabs. Tapping one marks it as the only selected entry,
 * restyles all tabs and fills two horizontal goods lists that belong to the host
 * ShopDisplayActivity. Reward goods go into rv_send_goods with a price label, and fixed goods go
 * into rv_send_goods_top, which is visible only when the threshold has any. Call initGoodsView
 * before the first selection, because it captures the activity and creates both child adapters.
 * selShopSendGoods can also be called directly to show a starting threshold.
 */
package com.bellavan.pinpianyi.view.shop_display.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.HtmlFromUtils;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

/**
 * 赠送商品
 */
public class ShopDisPlayGoodsAdapter extends BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO, BaseViewHolder> {
    ShopDisplayActivity mShopDisplayActivity;
    /**
     * Both child adapters stay null until initGoodsView runs, and selShopSendGoods uses them.
     */
    BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO, BaseViewHolder> sendGoodsAdapter;
    BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO, BaseViewHolder> mAdapter;

    public ShopDisPlayGoodsAdapter() {
        super(R.layout.layout_shop_display_goods_index_item);
    }


    public void initGoodsView() {
        mShopDisplayActivity = (ShopDisplayActivity) getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mShopDisplayActivity.rv_send_goods.setLayoutManager(linearLayoutManager);
        // Inside these anonymous adapters, getItemCount refers to the inner list itself, not to
        // the threshold tabs.
        mShopDisplayActivity.rv_send_goods.setAdapter(sendGoodsAdapter = new BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO, BaseViewHolder>(R.layout.layout_shop_display_rules_goods_item2) {
            @Override
            protected void convert(BaseViewHolder holder, ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO data) {
                ImageView iv_img = holder.getView(R.id.iv_img);
                TextView tv_count = holder.getView(R.id.tv_count);
                TextView tv_add_icon = holder.getView(R.id.tv_add_icon);
                TextView tv_price_info = holder.getView(R.id.tv_price_info);
                ImageLoadUtils.loadNetImageGlide(data.mainImageUrl, iv_img);
                tv_count.setText("x" + data.goodsCount);
                // The price is passed through Long.valueOf and formatted by PriceUtil.changeF2Y,
                // then followed by the packet unit after a slash.
                tv_price_info.setText("价值" + PriceUtil.changeF2Y(Long.valueOf(data.goodsPrice)) + "元/" + data.goodsPacketUnit);
                // The plus sign separates items and is hidden on the last one. With three goods,
                // positions 0 and 1 show it and position 2 does not.
                if (holder.getLayoutPosition() == getItemCount() - 1) {
                    tv_add_icon.setVisibility(View.GONE);
                } else {
                    tv_add_icon.setVisibility(View.VISIBLE);
                }
            }
        });

        mShopDisplayActivity.rv_send_goods_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mShopDisplayActivity.rv_send_goods_top.setAdapter(mAdapter = new BaseQuickAdapter<ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO, BaseViewHolder>(R.layout.layout_shop_display_rules_goods_item) {
            @Override
            protected void convert(BaseViewHolder holder, ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO.RewardGoodsListDTO data) {
                ImageView iv_img = holder.getView(R.id.iv_img);
                TextView tv_count = holder.getView(R.id.tv_count);
                TextView tv_add_icon = holder.getView(R.id.tv_add_icon);
                ImageLoadUtils.loadNetImageGlide(data.mainImageUrl, iv_img);
                tv_count.setText("x" + data.goodsCount);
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
        TextView tv_index = holder.getView(R.id.tv_index);
        View v_line = holder.getView(R.id.v_line);
        // The position is captured at bind time, and the click handler uses it to decide which
        // entry becomes the selected one.
        int position = holder.getLayoutPosition();
        if (data.isSel) {
            tv_index.setTextColor(0xFF4e8dff);
            tv_index.setBackgroundResource(R.drawable.shape_circle_ebf2ff);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tv_index.setTextColor(0xFF777777);
            tv_index.setBackgroundColor(0x00000000);
            v_line.setVisibility(View.INVISIBLE);
        }
        // gradientText is the first line, and fixedGradientText is added as a second line only
        // when it is non-empty.
        String title = data.gradientText;
        if (!TextUtils.isEmpty(data.fixedGradientText)) {
            title += "\n" + data.fixedGradientText;
        }
        tv_index.setText(title);

        holder.itemView.setOnClickListener(v -> {
            // Exactly one entry ends up selected. notifyDataSetChanged then rebinds every tab so
            // their colors and underline match.
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isSel = (i == position);
            }
            notifyDataSetChanged();
            selShopSendGoods(data);
        });

    }

    /**
     * The sumPrice text is rendered as HTML, and the reward goods replace the bottom list's data
     * on every call.
     */
    public void selShopSendGoods(ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO data) {
        //赠送商品
        mShopDisplayActivity.tv_shop_display_hide.setText(HtmlFromUtils.fromHtml(data.sumPrice, "#4E8DFF"));
        sendGoodsAdapter.setList(data.rewardGoodsList);

        //必赠商品
        if (data.fixedGoodsList == null || data.fixedGoodsList.size() == 0) {
            mShopDisplayActivity.rv_send_goods_top.setVisibility(View.GONE);
            mShopDisplayActivity.v_send_goods_spl.setVisibility(View.GONE);
        } else {
            mShopDisplayActivity.rv_send_goods_top.setVisibility(View.VISIBLE);
            mShopDisplayActivity.v_send_goods_spl.setVisibility(View.VISIBLE);
            mAdapter.setList(data.fixedGoodsList);
        }
    }


}
