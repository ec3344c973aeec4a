/*
 * Shows the after-sale history of one order, which is passed in as the orderNo extra. processData
 * asks AfterSealHistoryPresenter for the list and builds an inline BaseQuickAdapter. Results come
 * back through orderAfterSaleList, which fills the adapter and toggles the empty layout. Tapping a
 * row opens compensation or refund details, chosen by the row's type string.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.AfterSaleHistoryBean;
import com.bellavan.pinpianyi.presenter.home.after_sale.AfterSealHistoryPresenter;
import com.bellavan.pinpianyi.presenter.home.after_sale.IAfterSealHistory;
import com.bellavan.pinpianyi.view.paymentDetial.PaymentDetailsActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 类描述：售后历史
 */
public class AfterSealHistoryActivity extends BaseActivity implements IAfterSealHistory {
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    String orderNo;
    AfterSealHistoryPresenter mAfterSealHistoryPresenter;
    /**
     * Raw adapter type; setList is given the presenter's AfterSaleHistoryBean list.
     */
    BaseQuickAdapter mAdapter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_after_seal_history);
        ButterKnife.bind(this);
        setShownTitle("售后历史");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void processData() {
        // If the extra is missing, orderNo is null, and the header text then ends in the word
        // null.
        orderNo = getIntent().getStringExtra("orderNo");
        mAfterSealHistoryPresenter = new AfterSealHistoryPresenter(this);
        mAfterSealHistoryPresenter.orderAfterSaleList(orderNo);
        tv_order_no.setText("订单: " + orderNo);
        // Turning nested scrolling off stops the list from scrolling separately from its parent.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<AfterSaleHistoryBean, BaseViewHolder>(R.layout.after_seal_history_item) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, AfterSaleHistoryBean bean) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_price = holder.getView(R.id.tv_price);
                tv_name.setText(bean.typeName);
                tv_time.setText(bean.createTime);

                // The amount is shown whenever it is present. redPacket is shown as-is, without
                // the ¥ sign, only when amount is empty and redPacket is not. When both are empty,
                // the first branch still formats the empty amount with changeF2Y.
                if (TextUtils.isEmpty(bean.amount) && TextUtils.isEmpty(bean.redPacket)) {
                    tv_price.setText("¥" + PriceUtil.changeF2Y(bean.amount));
                } else if (TextUtils.isEmpty(bean.amount)) {
                    tv_price.setText(bean.redPacket);
                } else {
                    tv_price.setText("¥" + PriceUtil.changeF2Y(bean.amount));
                }
                // LACK_COMPENSATE and DELAY_COMPENSATE rows open payment details.
                // AFTER_SALE_REFUND rows open refund details, using the row id as aftersaleBillId.
                // Taps on any other type are ignored.
                holder.itemView.setOnClickListener(v -> {
                    switch (bean.type) {
                        case "LACK_COMPENSATE":
                        case "DELAY_COMPENSATE":
                            jumpToOutStock(bean);
                            break;
                        case "AFTER_SALE_REFUND":
                            jumpToAfterSell(bean.id);
                            break;
                        default:
                            break;
                    }
                });
            }
        };

        rv_list.setAdapter(mAdapter);
    }

    private void jumpToOutStock(AfterSaleHistoryBean bean) {
        if (bean == null) return;
        Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra("compensateId", bean.id);
        // The amount is forwarded as the raw string, without changeF2Y formatting.
        intent.putExtra("amount", bean.amount);
        startActivity(intent);
    }

    private void jumpToAfterSell(String aftersaleBillId) {
        Intent intent = new Intent(this, BackOrderDetailActivity.class);
        intent.putExtra("aftersaleBillId", aftersaleBillId);
        startActivity(intent);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void orderAfterSaleList(List<AfterSaleHistoryBean> data) {
        mAdapter.setList(data);
        mAdapter.notifyDataSetChanged();
        // ll_empty is shown for an empty list and hidden otherwise, so it always matches the
        // latest result.
        if (data.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
    }
}
