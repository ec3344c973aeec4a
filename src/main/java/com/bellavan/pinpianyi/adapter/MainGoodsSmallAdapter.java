/*
 * Binds each NewGoodsList item to an item_goods_small row with image, name, specification, selling
 * price and struck-through original price. Sold-out items get view_goods_floor shown and an add
 * icon with no listener. In-stock items send add taps to onAddGoodsListener, and image taps go to
 * onBuyingClickListener for every item. Both listeners are called directly, so they must be set
 * through setOnAddClick and setOnImgClick before rows can be tapped.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

/**
 * 主页商品列表适配器
 */
public class MainGoodsSmallAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {


    public onAddGoodsListener listener;//点击加入购物车
    public onBuyingClickListener clickListener;//点击图片跳转

    public void setOnAddClick(onAddGoodsListener listener) {
        this.listener = listener;
    }

    public void setOnImgClick(onBuyingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MainGoodsSmallAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_goods_small, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {

        ImageView imgGoods = helper.getView(R.id.iv_head_img);
        GlideUtil.setImageView(getContext(), item.mainImageUrl, imgGoods, R.drawable.ic_defult_good_img);
        imgGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(item);
            }
        });
        helper.setText(R.id.tv_name, item.goodsName);
        helper.setText(R.id.tv_limit, item.specification);
        helper.setText(R.id.tv_cash, PriceUtil.changeF2Y(item.sellPrice));
        TextView crossOutPrice = (TextView) helper.getView(R.id.tv_before_price);
        // OR-ing keeps the other paint flags and changes nothing when a reused view already has
        // the flag.
        crossOutPrice.setPaintFlags(crossOutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        crossOutPrice.setText("¥ " + PriceUtil.changeF2Y(item.crossOutPrice));
        // The view is shown only for sold-out items; hiding it otherwise clears it from a recycled
        // row.
        if (item.sellOut) {
            helper.setVisible(R.id.view_goods_floor, true);
        } else {
            helper.setVisible(R.id.view_goods_floor, false);
        }

        // Both branches set the same background, so stock state shows only through
        // view_goods_floor and whether taps are handled.
        final ImageView textView = helper.getView(R.id.tv_add);
        if (item.sellOut) {
            textView.setBackgroundResource(R.drawable.ic_add_car);
            // 复用的视图可能还带着之前的点击事件
            textView.setOnClickListener(null);
        } else {
            textView.setBackgroundResource(R.drawable.ic_add_car);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickListener(item);
                }
            });
        }
    }

    /**
     * 点击加入购物车接口
     */
    public interface onAddGoodsListener {
        void clickListener(NewGoodsList item);
    }

    /**
     * 点击跳转接口
     */
    public interface onBuyingClickListener {
        void onClick(NewGoodsList item);
    }
}
