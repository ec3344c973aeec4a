/*
 * Binds draw-record rows, each showing a pickup time and a nested list of its goods. Every row
 * uses only the first entry of the item's drawGoodsList: its drawTime fills the time label, and
 * its own drawGoodsList feeds an inner adapter on the row's RecyclerView. The row layout is shared
 * with DrawReceiveRecordAdapter, so the countdown and text views it does not use are hidden here.
 */
package com.bellavan.pinpianyi.view.sign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.sign.bean.DrawPageRecordBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

public class DrawPageRecordAdapter extends BaseQuickAdapter<DrawPageRecordBean, BaseViewHolder> {


    public DrawPageRecordAdapter() {
        super(R.layout.layout_sign_pickup_ext_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawPageRecordBean item) {
        TextView tv_pick_txt = holder.getView(R.id.tv_pick_txt);
        DownTimeDayLayout cdt_goods_detail_timer = holder.getView(R.id.cdt_goods_detail_timer);
        TextView tv_pick_time = holder.getView(R.id.tv_pick_time);
        RecyclerView rv_list = holder.getView(R.id.rv_list);
        // The shared layout's prompt text and countdown are hidden, leaving only the fixed pickup
        // time visible.
        tv_pick_txt.setVisibility(View.GONE);
        cdt_goods_detail_timer.setVisibility(View.GONE);
        tv_pick_time.setVisibility(View.VISIBLE);
        tv_pick_time.setText("提货时间:" + item.drawGoodsList.get(0).drawTime);
        //礼包列表
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<DrawPageRecordBean.DrawGoodsList, BaseViewHolder>(R.layout.layout_sign_pickup_ext_child_item, item.drawGoodsList.get(0).drawGoodsList) {
            @Override
            protected void convert(BaseViewHolder holder, DrawPageRecordBean.DrawGoodsList bean) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_sell_price = holder.getView(R.id.tv_sell_price);
                TextView tv_goods_count = holder.getView(R.id.tv_goods_count);
                ImageLoadUtils.loadNetImageGlide(bean.mainImageUrl, iv_image);
                tv_name.setText(bean.goodsName);
                // sellPrice is converted with Long.valueOf before PriceUtil.changeF2Y, and the
                // result is shown after a yuan sign.
                tv_sell_price.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(bean.sellPrice)));
                tv_goods_count.setText("x" + bean.goodsCount);

            }
        };
        rv_list.setAdapter(baseQuickAdapter);
    }


}
