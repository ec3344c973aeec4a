/*
 * Shows one prize-redemption order, identified by the exchangeOrderNo extra, and lets the user
 * cancel it while it is still cancellable. findId reads the extra, builds two adapters and asks
 * CashPrizeDetailPresenter for the details. exchangeDetailOk then stores the result, groups the
 * sub-orders by their order number into nested lists, and sets the status text, the wallet section
 * and the cancel button from the status code. A successful cancel posts "updatePage" on
 * LiveDataBus, which CashPrizeActivity observes to reload its list, and then closes this screen.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeDetailBean;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeDetailCollBean;
import com.bellavan.pinpianyi.cash_prize.presenter.CashPrizeDetailPresenter;
import com.bellavan.pinpianyi.cash_prize.presenter.ICashPrizeDetailView;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashPrizeDetailActivity extends BaseActivity implements ICashPrizeDetailView {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_hide_msg)
    TextView tv_hide_msg;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_exchange_order_no)
    TextView tv_exchange_order_no;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_wallet)
    LinearLayout ll_wallet;
    @BindView(R.id.tv_wallet_no)
    TextView tv_wallet_no;
    @BindView(R.id.rv_voucher)
    RecyclerView rv_voucher;

    BaseQuickAdapter mAdapter;
    CashPrizeDetailPresenter mCashPrizeDetailPresenter;
    /**
     * Read from the intent in findId and used both for the detail request and for cancelOrder.
     */
    String exchangeOrderNo;

    /**
     * The order number travels as the "exchangeOrderNo" string extra, which is the key findId
     * reads back.
     */
    public static void startAc(Context context, String exchangeOrderNo) {
        Intent intent = new Intent(context, CashPrizeDetailActivity.class);
        intent.putExtra("exchangeOrderNo", exchangeOrderNo);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_cash_prize_detail);
        ButterKnife.bind(this);
        setShownTitle("兑奖详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }


    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        exchangeOrderNo = getIntent().getStringExtra("exchangeOrderNo");
        mCashPrizeDetailPresenter = new CashPrizeDetailPresenter(this);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both list levels so they scroll with the page rather
        // than on their own.
        rv_list.setNestedScrollingEnabled(false);


        // Outer list has one row per original order number. Each row holds an inner vertical list
        // of the prize lines that came from that order.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<CashPrizeDetailCollBean, BaseViewHolder>(R.layout.layout_cash_prize_detail_child_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CashPrizeDetailCollBean item) {
                TextView tv_order_no = holder.getView(R.id.tv_order_no);
                RecyclerView rv_child = holder.getView(R.id.rv_child);
                tv_order_no.setText("订单编号:" + item.orderNo);
                rv_child.setNestedScrollingEnabled(false);
                rv_child.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_child.setAdapter(new BaseQuickAdapter<CashPrizeDetailBean.ShopExchangeSubOrderVOsBean, BaseViewHolder>(R.layout.layout_cash_prize_detail_child_item2, item.items) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, CashPrizeDetailBean.ShopExchangeSubOrderVOsBean item) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        TextView tv_name = holder.getView(R.id.tv_name);
                        TextView tv_price = holder.getView(R.id.tv_price);
                        TextView tv_apply_num = holder.getView(R.id.tv_apply_num);
                        TextView tv_get_text = holder.getView(R.id.tv_get_text);
                        TextView tv_get_num = holder.getView(R.id.tv_get_num);
                        ImageLoadUtils.loadNetImageGlide(item.goodsPic, iv_image);
                        tv_name.setText(item.goodsName);
                        tv_price.setText("¥" + PriceUtil.changeF2Y(item.exchangeGoodsUnitPrice));
                        tv_apply_num.setText(item.fetchReceivableNum);
                        // The received count is hidden while the order status is 10 or 20, or when
                        // fetchRealNum is 0 or less. This reads mCashPrizeDetailBean, which
                        // exchangeDetailOk sets before the rows are bound.
                        if (mCashPrizeDetailBean.status == 10 || mCashPrizeDetailBean.status == 20 || item.fetchRealNum <= 0) {
                            tv_get_text.setVisibility(View.GONE);
                            tv_get_num.setVisibility(View.GONE);
                        } else {
                            tv_get_text.setVisibility(View.VISIBLE);
                            tv_get_num.setVisibility(View.VISIBLE);
                            tv_get_num.setText("" + item.fetchRealNum);
                        }
                    }
                });
            }
        });

        rv_voucher.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Voucher image strip. Tapping one image opens BrowserPicActivity with a one-element
        // pathList starting at index 0, so only the tapped picture is browsed.
        rv_voucher.setAdapter(voucherAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_cash_prize_list_image_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageLoadUtils.loadNetImageGlide(s, iv_image);
                iv_image.setOnClickListener(v -> {
                    ArrayList<String> url = new ArrayList<>();
                    url.add(s);
                    startActivity(new Intent(getContext(), BrowserPicActivity.class).putExtra("index", 0).putStringArrayListExtra("pathList", url));
                });
            }
        });


        // Both adapters must be in place before this request, because exchangeDetailOk fills
        // mAdapter and voucherAdapter.
        mCashPrizeDetailPresenter.exchangeDetail(exchangeOrderNo);


    }

    BaseQuickAdapter voucherAdapter;
    /**
     * The latest detail result. Inner list rows read its status while they bind.
     */
    CashPrizeDetailBean mCashPrizeDetailBean;

    @Override
    public void exchangeDetailOk(CashPrizeDetailBean datas) {
        // This is stored before mAdapter.setList, because binding the inner rows reads
        // mCashPrizeDetailBean.status.
        mCashPrizeDetailBean = datas;
        tv_status.setText(datas.statusName);
        String msg = "";
        // Status codes map to messages: 10 submitted, 20 approved and awaiting pickup, 30 picked
        // up and awaiting payment review, 40 completed. Any other code is treated as a closed
        // order.
        switch (datas.status) {
            case 10:
                msg = "您的兑奖申请已提交，请耐心等待！";
                break;
            case 20:
                msg = "您的兑奖申请已通过审核，请等待业务人员或司机上门取奖！";
                break;
            case 30:
                msg = "您的兑奖已取奖完成，请耐心等待财务审核打款！";
                break;
            case 40:
                msg = "恭喜您兑奖成功，感谢您使用「拼便宜」兑奖服务";
                break;
            default:
                msg = "您的兑奖单已关闭，请重新发起兑奖！";
                break;
        }
        tv_hide_msg.setText(msg);

        // Flat sub-order lines are grouped by orderNo. For example, lines with order numbers A, B,
        // A become two groups: A with two lines and B with one. Group order follows the map's key
        // iteration.
        Map<String, List<CashPrizeDetailBean.ShopExchangeSubOrderVOsBean>> collect = Stream.of(datas.shopExchangeSubOrderVOs).collect(Collectors.groupingBy(value -> value.orderNo));
        List<CashPrizeDetailCollBean> result = new ArrayList<>();
        for (String key : collect.keySet()) {
            CashPrizeDetailCollBean bean = new CashPrizeDetailCollBean();
            bean.orderNo = key;
            bean.items = collect.get(key);
            result.add(bean);
        }
        mAdapter.setList(result);
        tv_exchange_order_no.setText(datas.exchangeOrderNo);
        // The phone number is added in brackets only when it is non-empty. For example, name X and
        // phone 123 give "BD-X(123)".
        tv_name.setText("BD-" + datas.fetchBdName + (TextUtils.isEmpty(datas.fetchBdPhoneNumber) ? "" : "(" + datas.fetchBdPhoneNumber + ")"));
        tv_time.setText(datas.createTime);
        // The wallet flow id is shown only for status 40, the completed state.
        if (datas.status != 40) {
            ll_wallet.setVisibility(View.GONE);
        } else {
            ll_wallet.setVisibility(View.VISIBLE);
            tv_wallet_no.setText(datas.walletFlowId);
        }


        voucherAdapter.setList(datas.voucherImgUrls);


        // Cancelling is offered only in statuses 10 and 20; every other status hides the button.
        if (datas.status == 10 || datas.status == 20) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addOnListener() {
        /**
         * 取消兑奖
         */
        tv_cancel.setOnClickListener(v -> {
            // The presenter reports success through cancelOrderOK, which refreshes the list screen
            // and closes this one.
            mCashPrizeDetailPresenter.cancelOrder(exchangeOrderNo);
        });

        tv_customer.setOnClickListener(v-> {
            // A new popup is built on every tap and anchored to tv_customer.
            HideBottomInfoPop hideBottomInfoPop = new HideBottomInfoPop(this);
            hideBottomInfoPop.showAndGetData(tv_customer);
        });
    }

    @Override
    public void cancelOrderOK() {
        // The "updatePage" event is posted before finishing so CashPrizeActivity reloads its
        // counts and records when it is shown again.
        LiveDataBus.get().with("updatePage").postValue("updatePage");
        finish();
    }

}
