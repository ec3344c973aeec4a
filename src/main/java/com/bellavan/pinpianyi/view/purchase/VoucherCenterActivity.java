/*
 * Shows a list of coupons fetched through VoucherCenterPresenter, lets the user claim one or go
 * where it can be used, and reloads the list on pull-to-refresh or when a RefreshCouponNum event
 * arrives on the EventBus. The overridden BaseActivity hooks set up the layout, views, listeners
 * and the first request. The presenter answers through onVoucherCenterData for the list and
 * onVoucherCenter for a claim. mPosition links a claim tap to its answer, and mType chooses
 * between replacing and appending rows.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.VoucherCenterAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.model.navigation.NavigationPresenter;
import com.bellavan.pinpianyi.presenter.purchase.IVoucherCenterView;
import com.bellavan.pinpianyi.presenter.purchase.VoucherCenterPresenter;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.LogUtils;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.person.redpacket.RedTogetherPageActivity;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoucherCenterActivity extends BaseActivity implements IVoucherCenterView {

    /**
     * Page sent with each list request; refresh resets it to 1.
     */
    private int mPage = 1;
    /**
     * 0 means the next list result replaces the adapter's rows, any other value appends; refresh
     * sets it back to 0.
     */
    private int mType = 0;
    private VoucherCenterPresenter mVoucherCenterPresenter;
    private SmartRefreshLayout vSmartRefreshLayout;
    private ImageView vBack;
    private RecyclerView vRecyclerView;
    private VoucherCenterAdapter mAdapter;
    NavigationPresenter mNavigationPresenter;
    /**
     * Adapter position of the last tapped coupon, read by onVoucherCenter to mark that same row as
     * claimed.
     */
    int mPosition;
    /**
     * Cleared once the first list result has arrived.
     */
    boolean isFirst = true;
    private BuryingPointCountUtils pointCountUtil;
    /**
     * Opens this screen with no extras; the activity loads its own data.
     */
    public  static void startVoucherCenterActivity(Context context){

        Intent intent=new Intent(context,VoucherCenterActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        // The status-bar text colour call is guarded to API 23 and above.
        if (Build.VERSION.SDK_INT >= 23){
            setStatusBarTextColor(true);
        }

        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        setContentView(R.layout.activity_voucher_center);
        setShownTitle("领券中心");
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so onEvent can refresh the list while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findId() {
        vBack = findViewById(R.id.vBack);
        vSmartRefreshLayout = findViewById(R.id.trl_purchase_order);
        vRecyclerView = findViewById(R.id.rv_car_list);
        pointCountUtil = new BuryingPointCountUtils();
        pointCountUtil.recordViewShowCount(vRecyclerView);
        // Creates mAdapter, which the list and claim callbacks both use.
        initRecyclerView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void addOnListener() {
        if (vBack!=null){
            vBack.setOnClickListener(v->{
                finish();
            });
        }
    }

    @Override
    protected void processData() {
        // The presenter must exist before setRefresh wires a listener whose refresh() calls it.
        mVoucherCenterPresenter = new VoucherCenterPresenter(this);
        mVoucherCenterPresenter.getVoucherCenterData(mPage);
        setRefresh();
    }

    /**
     * Load-more is switched off, so the pull-down header is the only gesture that reloads, and it
     * always asks for page 1.
     */
    private void setRefresh() {
        vSmartRefreshLayout.setRefreshHeader(new PinPianYiView(this));
        vSmartRefreshLayout.setReboundDuration(800);
        vSmartRefreshLayout.setHeaderHeight(60);
        vSmartRefreshLayout.setFooterHeight(40);
        vSmartRefreshLayout.setEnableOverScrollBounce(false);
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }


    /**
     * Puts paging back to the start (mType 0, mPage 1) so the next result replaces the list
     * instead of adding to it.
     */
    private void refresh() {
        mType = 0;
        mPage = 1;
        mVoucherCenterPresenter.getVoucherCenterData(mPage);
    }

    @Override
    public void onVoucherCenterData(List<CouponBean> list) {
        // Both finish calls run whatever the result, so the refresh header stops even when the
        // list comes back empty.
        vSmartRefreshLayout.finishRefresh();
        vSmartRefreshLayout.finishLoadMore();
        // A non-empty list is swapped in when mType is 0 and appended otherwise; a null or empty
        // list installs an empty view instead.
        if (null != list && list.size() > 0) {
            vSmartRefreshLayout.setVisibility(View.VISIBLE);
            if (mType == 0) {
                mAdapter.setNewInstance(list);
            } else {
                mAdapter.addData(list);
            }

        } else {
            // Built on every empty result; its retry link shows the loading dialog and then calls
            // refresh, which asks for page 1 again.
            View viewNull = getLayoutInflater().inflate(R.layout.empty_view5, null);
            ((TextView) viewNull.findViewById(R.id.tv_name)).setText("暂无数据");
            ((TextView) viewNull.findViewById(R.id.tv_sub_txt)).setText("重新加载试试");
            viewNull.findViewById(R.id.tv_try_again).setOnClickListener(v -> {
                showDialog();
                refresh();
            });
            mAdapter.setEmptyView(viewNull);
        }
        if (isFirst) {
            isFirst = false;
        }
    }

    /**
     * Answer to a claim: only the string "true" sets the row at mPosition to status "1" and
     * redraws that single row; hideDialog runs first in every case.
     */
    @Override
    public void onVoucherCenter(String count) {
        hideDialog();
        if ("true".equals(count)){
            mAdapter.getItem(mPosition).setStatus("1");
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    private void initRecyclerView() {

        vRecyclerView.setHasFixedSize(true);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoucherCenterAdapter(this);
        vRecyclerView.setAdapter(mAdapter);
        // Only these two child views raise item-child clicks, and the switch below handles each of
        // them.
        mAdapter.addChildClickViewIds(R.id.vCouponGet, R.id.tv_get_coupon);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved so that onVoucherCenter updates the same row when the claim answer comes back.
            mPosition = position;
            CouponBean couponBean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.vCouponGet:
                    // Status "0" means not yet claimed: it shows the loading dialog, asks the
                    // presenter to claim by coupon id, and logs event 27003 on page 27002 with the
                    // coupon id and name.
                    if (couponBean.getStatus().equals("0")) {
                        showDialog();
                        mVoucherCenterPresenter.requestVoucherCenter(couponBean.getCouponId());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("coupon", couponBean.getCouponId());
                        map.put("couponName", couponBean.getAvailableOrderAmountText());
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("couponId", couponBean.getCouponId());
                        hashMap.put("couponName", couponBean.getAvailableOrderAmountText());
                        PageEventUtils.clickJumpPageEvent(view, 27003, 27002,hashMap);
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("couponId", couponBean.getCouponId());
                        hashMap.put("couponName", couponBean.getAvailableOrderAmountText());
                        PageEventUtils.clickJumpPageEvent(view, 27004, 27002,hashMap);

                        if (couponBean.getAvailableGoodsType().equals("1")) {
                            startActivity(new Intent(VoucherCenterActivity.this, SpellSortActivity.class));
                        } else {
                            // The current time in milliseconds followed by a fixed suffix, e.g. a
                            // clock reading of 12345 gives "12345-27004-button:immediateUse".
                            String id = System.currentTimeMillis() + "-27004-button:immediateUse";
                            Intent intent = new Intent(VoucherCenterActivity.this, RedTogetherPageActivity.class);
                            intent.putExtra("topText", couponBean.getRedPacketGoodsText());
                            intent.putExtra("redPacketId", couponBean.getPacketId());
                            intent.putExtra("endTime", couponBean.getAvailableEndTime());
                            intent.putExtra("resourceId", id);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.tv_get_coupon:
                    // Passes the whole CouponBean, which VoucherTaskActivity reads back from the
                    // "data" extra.
                    Intent intent = new Intent(VoucherCenterActivity.this, VoucherTaskActivity.class);
                    intent.putExtra("data", couponBean);
                    startActivity(intent);
                    break;
                default:
            }
        });
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Hiding the dialog also ends any pull-to-refresh, so a claim answer does not leave a
        // spinner running.
        vSmartRefreshLayout.finishRefresh();
        vSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void error(String errMsg) {

    }

    @Override
    public void toast(String header) {
        ToastUtils.showShortToast(header);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so refresh can touch the views directly; VoucherTaskActivity
     * posts this event after a successful claim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCouponNum taskBean){
        LogUtils.d("刷新列表");
        refresh();
    }
}
