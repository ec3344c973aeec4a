/*
 * Shows one pre-sell order and the actions its status allows. ButterKnife.bind in
 * loadActivityLayout fills the view fields, and findId then sets up the goods list, so binding
 * must happen first. processData asks PreSellOrderPresenter for the order, and getOrderInfoOk
 * fills every field and sets which buttons are visible. Cancelling goes through a confirmation
 * popup, then cancelOrderOk broadcasts a refresh and reloads the order. Pay, take goods and record
 * open their own screens, passing orderNo to each.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.eventbus.RefreshPreOrder;
import com.bellavan.pinpianyi.bean.pre_sell.PreOrderBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.IPreSellOrderView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.PreSellOrderPresenter;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 预售订单详情: one pre-sell order (extra "orderNo") with its goods, amounts and times; the
 * actions shown follow the status the same way as the list rows (100 cancel/pay, 200 cancel/take
 * goods, 210 record/take goods, 290 record).
 */
public class PreSellOrderDetailActivity extends BaseActivity implements IPreSellOrderView {
    TextView tv_buy_count;
    TextView tv_order_status;
    RecyclerView rv_goods_list;
    TextView tv_pre_order_no;
    TextView tv_create_time;
    TextView tv_pay_type;
    LinearLayout ll_pay_time;
    TextView tv_pay_time;
    TextView tv_goods_amount;
    TextView tv_pre_amount;
    TextView tv_pay_amount;
    TextView tv_take_time;
    TextView tv_record;
    TextView tv_cancel;
    TextView tv_pay;
    TextView tv_take_goods;

    String orderNo;
    PreSellOrderPresenter mPresenter;
    BaseQuickAdapter<PreOrderBean.GoodsListBean, BaseViewHolder> mAdapter;
    HideMsgInfoPop mCancelPop;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pre_sell_order_detail);
        // Binding comes after setContentView because the views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        setShownTitle("订单详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // This relies on rv_goods_list having been bound in loadActivityLayout; otherwise it is
        // null here.
        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_list.setAdapter(mAdapter = new BaseQuickAdapter<PreOrderBean.GoodsListBean, BaseViewHolder>(R.layout.layout_pre_order_images) {
            @Override
            protected void convert(BaseViewHolder holder, PreOrderBean.GoodsListBean goods) {
                ImageLoadUtils.loadNetImageGlide(goods.goodsImages, (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_name, goods.goodsName);
                // For example, a goodsCount of 3 with a goodsPacketUnit of "箱" shows as "x3箱".
                holder.setText(R.id.tv_num, "x" + goods.goodsCount + goods.goodsPacketUnit);
            }
        });
    }

    @Override
    protected void addOnListener() {
        mCancelPop = new HideMsgInfoPop(this);
        mCancelPop.setContent("您确定取消该订单吗?");
        // Only onAgree acts, cancelling by orderNo; onDisagree just lets the popup close with
        // nothing sent.
        mCancelPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                mPresenter.cancelOrder(orderNo);
            }

            @Override
            public void onDisagree() {
            }
        });
    }

    @Override
    protected void processData() {
        orderNo = getIntent().getStringExtra("orderNo");
        mPresenter = new PreSellOrderPresenter(this);
        mPresenter.getOrderInfo(orderNo);
    }

    /**
     * Dispatches on view id; the pay, take goods and record targets all receive the same "orderNo"
     * extra that this screen was opened with.
     */
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_record:
                intent = new Intent(this, TakeGoodsRecordActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                mCancelPop.show(tv_cancel);
                break;
            case R.id.tv_pay:
                intent = new Intent(this, PrePayOrderActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.tv_take_goods:
                intent = new Intent(this, TakeGoodsActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as plain text under the label "orderNo".
                cm.setPrimaryClip(ClipData.newPlainText("orderNo", orderNo));
                ToastUtils.showShortToast("复制成功");
                break;
        }
    }

    @Override
    public void getOrderInfoOk(PreOrderBean bean) {
        // A null result leaves whatever the screen already shows.
        if (bean == null) {
            return;
        }
        tv_order_status.setText(bean.orderStatusText);
        // For example, a skuCount of 2 and a goodsCount of 5 show as "共2种5件".
        tv_buy_count.setText("共" + bean.skuCount + "种" + bean.goodsCount + "件");
        tv_pre_order_no.setText(bean.orderNo);
        tv_create_time.setText(bean.createTime);
        tv_pay_type.setText(bean.payChannel);
        // TextUtils.isEmpty treats null as empty, so an unpaid order hides the whole pay time row.
        if (TextUtils.isEmpty(bean.payTime)) {
            ll_pay_time.setVisibility(View.GONE);
        } else {
            ll_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText(bean.payTime);
        }
        tv_goods_amount.setText("¥" + PriceUtil.changeF2Y(bean.orderGoodsAmount));
        // The discount is shown with a leading minus because it is subtracted from the goods
        // amount.
        tv_pre_amount.setText("-¥" + PriceUtil.changeF2Y(bean.preSellPreferentialAmount));
        tv_pay_amount.setText("¥" + PriceUtil.changeF2Y(bean.orderTotalAmount));
        tv_take_time.setText(bean.pickUpStartTime + " - " + bean.pickUpEndTime);
        // Replaces the adapter's list with the order's goods, rather than adding to it.
        mAdapter.setNewInstance(bean.goodsList);
        // Status sets the buttons: 100 shows cancel and pay; 200 shows cancel and take goods; 210
        // shows record and take goods; 290 shows record only. Any other status hides all four.
        tv_record.setVisibility(bean.orderStatus == 210 || bean.orderStatus == 290 ? View.VISIBLE : View.GONE);
        tv_cancel.setVisibility(bean.orderStatus == 100 || bean.orderStatus == 200 ? View.VISIBLE : View.GONE);
        tv_pay.setVisibility(bean.orderStatus == 100 ? View.VISIBLE : View.GONE);
        tv_take_goods.setVisibility(bean.orderStatus == 200 || bean.orderStatus == 210 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancelOrderOk(boolean isOk) {
        // isOk is not checked; a refresh is posted and the order reloaded either way, so the shown
        // status comes from the server.
        EventBus.getDefault().post(new RefreshPreOrder());
        mPresenter.getOrderInfo(orderNo);
    }

    @Override
    public void getOrdersListOk(List<PreOrderBean> preOrderBeans) {
    }
}
