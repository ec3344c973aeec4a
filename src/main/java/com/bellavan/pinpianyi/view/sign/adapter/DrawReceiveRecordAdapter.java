/*
 * Binds pickup-receive rows, each with a countdown to the item's drawEndTime and a nested list of
 * goods that can be received. Each bind restyles the row's countdown view and starts it from the
 * remaining time. It then gives the row's RecyclerView a fresh inner adapter over
 * item.goodsReceiveList, and that adapter fills the image, name, price and count of each goods
 * entry. The row and child layouts are the same ones DrawPageRecordAdapter uses.
 */
package com.bellavan.pinpianyi.view.sign.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.sign.bean.PickUpExtBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

public class DrawReceiveRecordAdapter extends BaseQuickAdapter<PickUpExtBean, BaseViewHolder> {


    public DrawReceiveRecordAdapter() {
        super(R.layout.layout_sign_pickup_ext_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PickUpExtBean item) {
        DownTimeDayLayout cdt_goods_detail_timer = holder.getView(R.id.cdt_goods_detail_timer);
        RecyclerView rv_list = holder.getView(R.id.rv_list);
        //设置倒计时
        cdt_goods_detail_timer.setPointTextColor(0xff323233);
        cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_f2f3f5);
        // The value from TimeUtil.getCurrentToEnd is divided by 1000 before it becomes the
        // countdown start, so 90000 becomes 90.
        cdt_goods_detail_timer.setStartDHMSTime(TimeUtil.getCurrentToEnd(item.drawEndTime) / 1000, 0xff323232);
        cdt_goods_detail_timer.setDayBg0();
        cdt_goods_detail_timer.setDayViewTextColor(0xff323232);

        //礼包列表
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The goodsReceiveList is handed to the inner adapter as it is, so this row's list shows
        // each of its entries.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<PickUpExtBean.ReceiveGoodsListDTO, BaseViewHolder>(R.layout.layout_sign_pickup_ext_child_item, item.goodsReceiveList) {
            @Override
            protected void convert(BaseViewHolder holder, PickUpExtBean.ReceiveGoodsListDTO receiveGoodsListDTO) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_sell_price = holder.getView(R.id.tv_sell_price);
                TextView tv_goods_count = holder.getView(R.id.tv_goods_count);
                ImageLoadUtils.loadNetImageGlide(receiveGoodsListDTO.mainImageUrl, iv_image);
                tv_name.setText(receiveGoodsListDTO.goodsName);
                // sellPrice goes through Long.valueOf and PriceUtil.changeF2Y, the same as in the
                // draw-record adapter, before the yuan sign is added.
                tv_sell_price.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(receiveGoodsListDTO.sellPrice)));
                tv_goods_count.setText("x" + receiveGoodsListDTO.goodsCount);
            }
        };
        rv_list.setAdapter(baseQuickAdapter);
    }


}
