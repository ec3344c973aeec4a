/*
 * Binds goods rows that show a price, a crossed-out price, a promotion badge, rebate text, a
 * notice, an image and an add button. convert first picks the sold-out or available look, then
 * formats prices, chooses a badge from promotionsType and fills the remaining text. Tapping add on
 * an available row hands the item to the ImmediateSpell callback set through setImmediateSpell.
 * Sold-out rows drop that listener.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.adapter.CommonAdapter;
import com.bellavan.baseutillib.adapter.ViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class NewDutchListAdapter extends CommonAdapter<NewGoodsList> {

    /**
     * Kept from the constructor so convert can read color resources.
     */
    private Context mContext;
    /**
     * Receives taps on the add button. It must be set before an available row's button is tapped,
     * since noSellOut calls it without a null check.
     */
    private ImmediateSpell immediateSpell;

    public NewDutchListAdapter(Context context, List<NewGoodsList> datas) {
        super(context, datas, R.layout.item_new_dutch_info_list);

        mContext = context;
    }

    public void setImmediateSpell(ImmediateSpell immediateSpell) {
        this.immediateSpell = immediateSpell;
    }

    @Override
    public void convert(ViewHolder holder, NewGoodsList bean) {
        // A null item is skipped, so no view in the row is touched for it.
        if(bean == null){
            return;
        }
        //判断（暂时）是否售完
        if (bean.promotionsType != null && bean.promotionsType.equals("01")) {
            if(bean.sellOut){
                isSellOut(holder,bean);
            } else {
                noSellOut(holder,bean);
            }
        } else {
            if(bean.sellOut){
                isSellOut(holder,bean);
            } else {
                noSellOut(holder,bean);
            }
        }
        if (bean.promotionsType != null && bean.promotionsType.equals("01")) {
            TextView textView = holder.getView(R.id.tv_goods_discount_price);
            String sellPrice = PriceUtil.changeF2Y(bean.sellPrice);
            textView.setText(sellPrice);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_main_price));

            // The check counts the characters of the formatted string. A price such as "12345.67"
            // has 8 characters and hides the crossed-out price; "99.00" has 5 and shows it.
            if (sellPrice.length() > 7) {//判断超过7位不显示原划线价
                holder.setVisibility(R.id.tv_goods_price_before, false);
            } else {
                holder.setVisibility(R.id.tv_goods_price_before, true);
                TextView tv_goods_price_before = holder.getView(R.id.tv_goods_price_before);
                tv_goods_price_before.setText("¥" + PriceUtil.changeF2Y(bean.crossOutPrice));
                // The strike-through flag is OR-ed into the current paint flags, so other flags on
                // the view stay set.
                tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            TextView textView = holder.getView(R.id.tv_goods_discount_price);
            String sellPrice = PriceUtil.changeF2Y(bean.sellPrice);
            textView.setText(sellPrice);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_main_price));

            if (sellPrice.length() > 7) {//判断超过7位不显示原划线价
                holder.setVisibility(R.id.tv_goods_price_before, false);
            } else {
                holder.setVisibility(R.id.tv_goods_price_before, true);
                TextView tv_goods_price_before = holder.getView(R.id.tv_goods_price_before);
                tv_goods_price_before.setText("¥" + PriceUtil.changeF2Y(bean.crossOutPrice));
                tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        //判断促销标识
        if (bean.promotionsType != null && bean.promotionsType.equals("01")) {
            holder.setVisibility(R.id.iv_goods_explosive_flag, true);
            holder.setImageView(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
        } else if (bean.promotionsType != null && bean.promotionsType.equals("02")) {
            holder.setVisibility(R.id.iv_goods_explosive_flag, true);
            holder.setImageView(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
        } else if (bean.promotionsType != null && bean.promotionsType.equals("16")) {
            holder.setVisibility(R.id.iv_goods_explosive_flag, true);
            holder.setImageView(R.id.iv_goods_explosive_flag, R.drawable.ic_kill_logo);
        } else {
            holder.setVisibility(R.id.iv_goods_explosive_flag, false);
        }
        //判断有无返利信息
        if (bean.rebateAmount >0) {
            holder.setVisibility(R.id.tv_rebate_text, true);
            holder.setText(R.id.tv_rebate_text, bean.rebateAmountText);
        } else {
            holder.setVisibility(R.id.tv_rebate_text, false);
        }

        //设置提示
        holder.setText(R.id.tv_goods_notice, bean.specification + " " + bean.buyCountLimitText);
        //设置商品图片
        ImageView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        ImageLoadUtils.loadNetImageGlide(String.valueOf(bean.mainImageUrl), ivGoodsImg,
                R.drawable.ic_default_goods_pic);
        holder.setText(R.id.tv_goods_name, bean.goodsName);
    }

    /**
     * Sold-out rows get the dark overlay and a gray add icon. The click listener is removed so a
     * recycled view cannot fire for an earlier item.
     */
    private void isSellOut(ViewHolder holder,NewGoodsList item){
        holder.setVisibility(R.id.view_goods_black_float, true);

        ImageView tv_add = holder.getView(R.id.tv_add);
        tv_add.setImageResource(R.drawable.ic_main_add_gray);
        tv_add.setOnClickListener(null);
    }

    private void noSellOut(ViewHolder holder,NewGoodsList item){

        holder.setVisibility(R.id.view_goods_black_float, false);
        ImageView tv_add = holder.getView(R.id.tv_add);
        tv_add.setImageResource(R.drawable.ic_main_add);
        // The listener captures this item, and each bind replaces it with one for the current row.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                immediateSpell.immediateSpell(item);
            }
        });
    }

    /**
     * Callback for the add button on available rows.
     */
    public interface ImmediateSpell {
        void immediateSpell(NewGoodsList item);
    }
}
