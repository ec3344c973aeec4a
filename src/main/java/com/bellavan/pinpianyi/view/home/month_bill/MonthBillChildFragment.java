/*
 * Lists month bills for one tab of the bill screen. Type 0 shows unpaid bills with per-row and
 * select-all checkboxes plus a pay bar, and any other type shows a plain list. MonthBillPresenter
 * loads pages and answers through the MonthBillView callbacks: payBillList fills the adapter, and
 * bottomView recomputes the selected total from each bill's isSel flag after every data or
 * selection change. Paying goes tv_pay → getUserMoney → getUserMoneyBack, which shows a
 * four-choice menu; the chosen index picks public transfer, Alipay, WeChat or balance payment, and
 * each path sends the selected bill ids with selPayAmount.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PayBillBean;
import com.bellavan.pinpianyi.view.home.month_bill.presenter.MonthBillPresenter;
import com.bellavan.pinpianyi.view.home.month_bill.presenter.MonthBillView;
import com.bellavan.pinpianyi.widget.CommonBottomItemPop;
import com.bellavan.pinpianyi.widget.PayConfirmPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MonthBillChildFragment extends BaseFragment implements MonthBillView {
    /**
     * Read from the arguments in onCreate, before the view is built; findId, the row binder and
     * bottomView all branch on it.
     */
    int type = 0;//0 待付款,1已付款
    BaseQuickAdapter mAdapter;
    @BindView(R.id.ll_bottom_info)
    LinearLayout ll_bottom_info;
    @BindView(R.id.cb_bottom_sel)
    CheckBox cb_bottom_sel;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    MonthBillPresenter mMonthBillPresenter;
    public static MonthBillChildFragment newInstance(int type) {
        MonthBillChildFragment monthBillChildFragment = new MonthBillChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        monthBillChildFragment.setArguments(bundle);
        return monthBillChildFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void addOnListener() {

    }

    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
        if (type == 0) {
            ll_bottom_info.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_info.setVisibility(View.GONE);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<PayBillBean, BaseViewHolder>(R.layout.layout_month_bill_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PayBillBean bean) {
                CheckBox cb_item_sel = baseViewHolder.getView(R.id.cb_item_sel);
                TextView tv_order_num = baseViewHolder.getView(R.id.tv_order_num);
                TextView tv_packet = baseViewHolder.getView(R.id.tv_packet);
                TextView tv_time = baseViewHolder.getView(R.id.tv_time);
                TextView tv_price = baseViewHolder.getView(R.id.tv_price);
                if (type == 0) {
                    cb_item_sel.setVisibility(View.VISIBLE);
                } else {
                    cb_item_sel.setVisibility(View.GONE);
                }
                // Selection lives on the bean rather than the view, so recycled rows show the
                // right state after each rebind.
                cb_item_sel.setChecked(bean.isSel);
                tv_order_num.setText(bean.monthlyBillId);
                tv_time.setText(bean.billPeriod);
                tv_price.setText("¥ " + PriceUtil.changeF2Y(bean.monthlyPayAmount));
                // Toggles the bean flag, redraws all rows so the checkbox reflects it, then
                // recomputes the total and the select-all box.
                cb_item_sel.setOnClickListener(view -> {
                    bean.isSel = !bean.isSel;
                    notifyDataSetChanged();
                    bottomView();
                });
                baseViewHolder.itemView.setOnClickListener(view -> {
                    MonthBillDetailActivity.startAc(getContext(), bean.monthlyBillId);
                });
            }
        };
        rv_list.setAdapter(mAdapter);
        // A CheckBox has already flipped its state when the click arrives, so isChecked() is the
        // new value copied onto every bill. bottomView then re-derives the box, which unchecks it
        // again when the list is empty.
        cb_bottom_sel.setOnClickListener(view -> {
            List<PayBillBean> data = mAdapter.getData();
            for (PayBillBean datum : data) {
                datum.isSel = cb_bottom_sel.isChecked();
            }
            mAdapter.notifyDataSetChanged();
            bottomView();
        });
        tv_pay.setOnClickListener(view -> {
            // selPayAmount is only as current as the last bottomView call. A zero total shows a
            // prompt and skips the balance request.
            if(selPayAmount==0){
                toast("请选择待回款单据");
                return;
            }

            mMonthBillPresenter.getUserMoney();
        });
        initRefresh();
        mCommonBottomItemPop = new CommonBottomItemPop(getContext());
        mCommonBottomItemPop.setOnBottomItemClickListener(posi -> {
            // The cases follow the order of the list built in getUserMoneyBack. Reordering that
            // list without changing these indexes sends taps to the wrong payment path.
            switch (posi) {
                case 0:
                    //对公打款
                    jumpToPublicPayment();
                    break;
                case 1:
                    //支付宝支付
                    payAliWeChat(true);
                    break;
                case 2:
                    //微信支付
                    payAliWeChat(false);
                    break;
                case 3:
                    //余额支付
                    balancePay();
                    break;
            }
        });
    }

    /**
     * Sum of monthlyPayAmount over the selected bills, in the same units as that bean field; only
     * bottomView rewrites it.
     */
    long selPayAmount = 0;
    private CommonBottomItemPop mCommonBottomItemPop;
    @Override
    public void getUserMoneyBack(PersonWalletRedNum balance) {
        // The balance is formatted with PriceUtil.changeF2Y and appended to the fourth label only.
        // The menu is rebuilt on each request, so it shows the latest balance fetched.
        String money = "(¥" + PriceUtil.changeF2Y(balance.balance) + ")";
        List<String> list = new ArrayList<>();
        list.add("对公打款");
        list.add("支付宝支付");
        list.add("微信支付");
        list.add("余额支付"+money);
        mCommonBottomItemPop.setData(list);
        mCommonBottomItemPop.show(ll_bottom_info);
    }

    /**
     * Sends the selected bills' ids, in adapter order, with the total computed for them; the three
     * payment paths collect ids the same way.
     */
    private void balancePay() {
        List<PayBillBean> data = mAdapter.getData();
        ArrayList<String> selList = new ArrayList<>();
        for (PayBillBean datum : data) {
            if (datum.isSel) {
                selList.add(datum.monthlyBillId);
            }
        }
        mMonthBillPresenter.balancePay(selList,selPayAmount);
    }

    @Override
    public void balancePayBack(boolean data) {
        // On success the first page is reloaded, which replaces the list, so paid bills and their
        // selection flags are dropped.
        if(data){
            ToastUtils4.showToast("支付成功");
            refresh();
        }else{
            ToastUtils4.showToast("支付失败");
        }
    }

    private void payAliWeChat(boolean isAli) {
        List<PayBillBean> data = mAdapter.getData();
        ArrayList<String> selList = new ArrayList<>();
        for (PayBillBean datum : data) {
            if (datum.isSel) {
                selList.add(datum.monthlyBillId);
            }
        }
        mMonthBillPresenter.payAliWeChat(selList,selPayAmount,isAli);
    }

    private void jumpToPublicPayment() {
        List<PayBillBean> data = mAdapter.getData();
        ArrayList<String> selList = new ArrayList<>();
        for (PayBillBean datum : data) {
            if (datum.isSel) {
                selList.add(datum.monthlyBillId);
            }
        }
        PublicPaymentActivity.startAc(getContext(),selList,selPayAmount);
    }

    @Override
    public void openThirdPay(boolean isAil) {
        mPayConfirmPop = new PayConfirmPop(getContext());
        mPayConfirmPop.setPayType(0);
        mPayConfirmPop.show(rv_list);
        mPayConfirmPop.setOnPopClickListener(new PayConfirmPop.OnPopClickListener(){
            @Override
            public void onPayTpyeClick(int payType, boolean isSuccess) {
                // Only a reported success reloads the list; otherwise the current selection stays
                // as it was.
                if (isSuccess) {
                    refresh();
                }
            }
        });
    }

    private PayConfirmPop mPayConfirmPop;

    private void refresh() {
        // pageNum is reset before the request so payBillList treats the reply as page 1 and clears
        // the old rows.
        mMonthBillPresenter.pageNum = 1;
        mMonthBillPresenter.payBillList(type);
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(getContext()));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        // Load more is turned off, so the gesture only reaches onRefresh. onLoadMore fetches the
        // next page by raising pageNum.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMonthBillPresenter.pageNum++;
                mMonthBillPresenter.payBillList(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    public void processData() {
        mMonthBillPresenter = new MonthBillPresenter(getActivity(), this);
        mMonthBillPresenter.pageNum = 1;
        mMonthBillPresenter.payBillList(type);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_month_bill_child;
    }

    @Override
    public void payBillList(int num, List<PayBillBean> data) {
        finishRefresh(refresh);
        // pageNum is read when the reply arrives, so page 1 replaces the rows and later pages
        // append to them; for example, pages of 10 and 4 bills leave 14 rows.
        if (mMonthBillPresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.addData(data);
        // Only the unpaid tab's first page updates the activity's pay count, and the cast requires
        // this fragment to be hosted by MonthBillActivity.
        if (mMonthBillPresenter.pageNum == 1 && type == 0) {
            ((MonthBillActivity) getActivity()).setPayNum(num);
        }
        if(mAdapter.getData().size()==0){
            mAdapter.setEmptyView(EmptyViewUtils.getEmpty5(getContext(), "暂无数据", "重新加载试试", "重新加载", () -> {
                refresh();
            }));
        }
        // Recomputed after each load because the new bills change both the total and whether all
        // are selected.
        bottomView();
    }

    private void bottomView() {
        if (type == 0) {
            selPayAmount = 0;
            List<PayBillBean> data = mAdapter.getData();
            for (PayBillBean datum : data) {
                if (datum.isSel) {
                    selPayAmount=selPayAmount+datum.monthlyPayAmount;
                }
            }
            // isSelAll starts true and is cleared by the first unselected bill, and an empty list
            // forces it to false. Example: bills of 1200 and 300, both selected, give selPayAmount
            // 1500 and a checked box; unselecting the 300 bill gives 1200 and an unchecked box.
            boolean isSelAll = true;
            for (PayBillBean datum : data) {
                if (!datum.isSel) {
                    isSelAll = false;
                    break;
                }
            }
            if(data.size()==0){
                isSelAll = false;
            }
            tv_pay_price.setText("¥"+PriceUtil.changeF2Y(selPayAmount));
            cb_bottom_sel.setChecked(isSelAll);
            // The pay button background shows whether anything is selected, matching the zero
            // check in the tv_pay handler.
            if(selPayAmount==0){
                tv_pay.setBackgroundResource(R.drawable.shape_circle_no_data);
            }else{
                tv_pay.setBackgroundResource(R.drawable.shape_circle_main);
            }
        }
    }

    @Override
    public void hideDialog() {
        // Also ends the pull-to-refresh header, so it closes whenever the loading dialog is
        // hidden, not only when a list arrives.
        super.hideDialog();
        finishRefresh(refresh);
    }
}
