/*
 * Lists the pick-ups made on one pre-sell order. processData asks a TakeGoodsRecordPresenter for
 * the records of the "orderNo" extra. getOrdersRecordOk fills the header amounts and hands
 * recordList to the adapter, which renders one row per record.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.pre_sell.TakeOrderRecordBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.ITakeGoodsRecordView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.TakeGoodsRecordPresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 提货记录: every pick-up made on one pre-sell order (extra "orderNo") with the order's goods
 * amount and the amount taken so far.
 */
public class TakeGoodsRecordActivity extends BaseActivity implements ITakeGoodsRecordView {
    TextView tv_order_no;
    TextView tv_goods_amount;
    TextView tv_take_amount;
    RecyclerView rv_record;
    BaseQuickAdapter<TakeOrderRecordBean.RecordListBean, BaseViewHolder> mAdapter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_take_goods_record);
        setShownTitle("提货记录");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_goods_amount = findViewById(R.id.tv_goods_amount);
        tv_take_amount = findViewById(R.id.tv_take_amount);
        rv_record = findViewById(R.id.rv_record);
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(mAdapter = new BaseQuickAdapter<TakeOrderRecordBean.RecordListBean, BaseViewHolder>(R.layout.item_take_goods_record) {
            @Override
            protected void convert(BaseViewHolder holder, TakeOrderRecordBean.RecordListBean record) {
                holder.setText(R.id.tv_take_order_no, "提货单号：" + record.takeOrderNo);
                // takeTime is shown after formatting by TimeUtil.toY_M_DHMS.
                holder.setText(R.id.tv_take_time, TimeUtil.toY_M_DHMS(record.takeTime));
                // For example, a takeCount of 4 shows as "提货4件".
                holder.setText(R.id.tv_take_count, "提货" + record.takeCount + "件");
                // The record's takeAmount is cast to long, then shown as "¥" plus the value
                // PriceUtil.changeF2Y returns for it.
                holder.setText(R.id.tv_take_amount, "¥" + PriceUtil.changeF2Y((long) record.takeAmount));
            }
        });
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        // The presenter is not kept in a field; its result comes back through the
        // ITakeGoodsRecordView callback below.
        new TakeGoodsRecordPresenter(this).getOrdersRecord(getIntent().getStringExtra("orderNo"));
    }

    @Override
    public void getOrdersRecordOk(TakeOrderRecordBean bean) {
        // A null result leaves the header and list as they were.
        if (bean == null) {
            return;
        }
        tv_order_no.setText("订单编号：" + bean.preSellOrderNo);
        tv_goods_amount.setText("商品总额：¥" + PriceUtil.changeF2Y(bean.orderGoodsAmount));
        tv_take_amount.setText("已提货：¥" + PriceUtil.changeF2Y(bean.takeTotalAmount));
        // Replaces the list; an empty recordList leaves an empty list under the header.
        mAdapter.setNewInstance(bean.recordList);
    }
}
