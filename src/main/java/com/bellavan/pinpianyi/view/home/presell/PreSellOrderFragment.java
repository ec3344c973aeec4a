/*
 * Shows one category of pre-sell orders, chosen by the pageType argument, in a paged list with
 * pull-to-refresh and load-more, and handles per-row actions. initViews binds the views and
 * registers on EventBus, then processData builds the presenter, the row adapter, the refresh
 * listeners and the cancel confirmation popup; onLazy starts the first load. The presenter's
 * pageNum is shared state: refresh sets it to 1, load-more increments it, and a failed load-more
 * decrements it again. getOrdersListOk replaces the data when pageNum is 1 and appends otherwise.
 * Cancelling stores the row's order number, waits for confirmation in the popup, and reloads the
 * list once the presenter reports back.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.LazyFragment;
import com.bellavan.pinpianyi.bean.eventbus.RefreshPreOrder;
import com.bellavan.pinpianyi.bean.pre_sell.PreOrderBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.IPreSellOrderView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.PreSellOrderPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreSellOrderFragment extends LazyFragment implements IPreSellOrderView {
    BaseQuickAdapter mAdapter;
    /**
     * Order number of the row whose cancel button was tapped last; read only when the popup is
     * confirmed, so if two rows are tapped before confirming, the later one is cancelled.
     */
    String mCancelOrder;
    EventBus mEventBus;
    HideMsgInfoPop mHideMsgInfoPop;
    PreSellOrderPresenter mOrderPresenter;
    /**
     * Stays 0 when the fragment has no arguments; passed unchanged to every getOrdersList call.
     */
    int pageType = 0;
    /**
     * True only between a load-more request and its result or error; error uses it to decide
     * whether to roll back pageNum.
     */
    boolean mLoadingMore;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    Unbinder unbinder;

    /**
     * Putting pageType in the arguments Bundle lets it survive recreation of the fragment, since
     * onCreate reads it back from there.
     */
    public static PreSellOrderFragment newInstance(int pageType) {
        PreSellOrderFragment preSellOrderFragment = new PreSellOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        preSellOrderFragment.setArguments(bundle);
        return preSellOrderFragment;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.pageType = getArguments().getInt("pageType");
        }
    }

    /**
     * Registering here is paired with unregistering in onDestroy; onEventMsg is the subscriber
     * method EventBus finds on this class.
     */
    public void findId(View view) {
        this.unbinder = ButterKnife.bind(this, view);
        this.mEventBus = EventBus.getDefault();
        this.mEventBus.register(this);
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread; each RefreshPreOrder
     * reloads the list from page 1.
     */
    @Subscribe
    public void onEventMsg(RefreshPreOrder refreshPreOrder) {
        refreshpage();
    }

    /**
     * Must run after findId, because it uses rv_list and refresh, which the binding fills in.
     */
    public void processData() {
        this.mOrderPresenter = new PreSellOrderPresenter(this);
        this.rv_list.setLayoutManager(new LinearLayoutManager(getContext()));

        this.mAdapter = new BaseQuickAdapter<PreOrderBean, BaseViewHolder>(R.layout.layout_presell_order_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PreOrderBean preOrderBean) {
                TextView tv_order_no = (TextView) baseViewHolder.getView(R.id.tv_order_no);
                RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_goods_list);
                TextView tv_status = (TextView) baseViewHolder.getView(R.id.tv_status);
                TextView tv_buy_count = (TextView) baseViewHolder.getView(R.id.tv_buy_count);
                TextView tv_record = (TextView) baseViewHolder.getView(R.id.tv_record);
                TextView tv_cancel = (TextView) baseViewHolder.getView(R.id.tv_cancel);
                TextView tv_pay = (TextView) baseViewHolder.getView(R.id.tv_pay);
                TextView tv_take_goods = (TextView) baseViewHolder.getView(R.id.tv_take_goods);
                tv_order_no.setText("订单编号：" + preOrderBean.orderNo);
                tv_status.setText(preOrderBean.orderStatusText);
                // With skuCount 3 and goodsCount 10 the text reads "共3种10件".
                tv_buy_count.setText("共" + preOrderBean.skuCount + "种" + preOrderBean.goodsCount + "件");
                // The horizontal orientation makes goods thumbnails scroll sideways inside each
                // order row.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

                // A fresh inner adapter is built on every bind, over this order's goodsList, so a
                // recycled row never shows another order's goods.
                recyclerView.setAdapter(new BaseQuickAdapter<PreOrderBean.GoodsListBean, BaseViewHolder>(R.layout.layout_pre_order_images, preOrderBean.goodsList) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, PreOrderBean.GoodsListBean goodsListBean) {
                        LinearLayout llRoot = baseViewHolder.getView(R.id.ll_root);
                        RelativeLayout rl_goods_info = baseViewHolder.getView(R.id.rv_goods_info);
                        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
                        TextView tv_num = baseViewHolder.getView(R.id.tv_num);
                        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
                        // A single goods item fills the row width and shows
                        // its name; with several, each is only as wide as its image block and
                        // names are hidden.
                        if (preOrderBean.goodsList.size() == 1) {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            tv_name.setVisibility(View.VISIBLE);
                            tv_name.setText(goodsListBean.goodsName);
                        } else {
                            // With several goods each item takes the width of its image block, so
                            // the thumbnails line up side by side.
                            layoutParams.width = rl_goods_info.getLayoutParams().width;
                            tv_name.setVisibility(View.GONE);
                        }
                        llRoot.setLayoutParams(layoutParams);
                        ImageLoadUtils.loadNetImageGlide(goodsListBean.goodsImages, iv_pic);
                        tv_num.setText("x" + goodsListBean.goodsCount + goodsListBean.goodsPacketUnit);
                        // Tapping a thumbnail opens the detail of the whole order, the same as
                        // tapping the row.
                        baseViewHolder.itemView.setOnClickListener((v) -> {
                            PreSellOrderFragment.this.jumpToDetail(preOrderBean.orderNo);
                        });
                    }
                });
                // Status 100 shows cancel and pay, 200 cancel and take goods, 210 record and take
                // goods, 290 record only, and any other status none. Every branch sets all four
                // buttons, because recycled rows would otherwise keep a previous row's visibility.
                switch (preOrderBean.orderStatus){
                    case 100:
                        tv_record.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_pay.setVisibility(View.VISIBLE);
                        tv_take_goods.setVisibility(View.GONE);
                        break;
                    case 200:
                        tv_record.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_pay.setVisibility(View.GONE);
                        tv_take_goods.setVisibility(View.VISIBLE);
                        break;
                    case 210:
                        tv_record.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_take_goods.setVisibility(View.VISIBLE);
                        break;
                    case 290:
                        tv_record.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_take_goods.setVisibility(View.GONE);
                        break;
                    default:
                        tv_record.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_take_goods.setVisibility(View.GONE);
                        break;
                }
                baseViewHolder.itemView.setOnClickListener((v) -> {
                    PreSellOrderFragment.this.jumpToDetail(preOrderBean.orderNo);
                });
                tv_record.setOnClickListener((v) -> { //记录
                    Intent intent = new Intent(getContext(), TakeGoodsRecordActivity.class);
                    intent.putExtra("orderNo", preOrderBean.orderNo);
                    startActivity(intent);
                });
                // Cancelling is not sent here: the order number is saved and the confirmation
                // popup is shown anchored to the button; the request goes out in onAgree.
                tv_cancel.setOnClickListener((v) -> {
                    mCancelOrder = preOrderBean.orderNo;
                    mHideMsgInfoPop.show(tv_cancel);
                });
                tv_pay.setOnClickListener((v) -> {
                    Intent intent = new Intent(getContext(), PrePayOrderActivity.class);
                    intent.putExtra("orderNo", preOrderBean.orderNo);
                    startActivity(intent);
                });
                tv_take_goods.setOnClickListener((v) -> {
                    Intent intent = new Intent(getContext(), TakeGoodsActivity.class);
                    intent.putExtra("orderNo", preOrderBean.orderNo);
                    startActivity(intent);
                });
            }
        };
        this.rv_list.setAdapter(this.mAdapter);
        initRefresh();


        // The popup is built once and shared by all rows; mCancelOrder is what tells it which
        // order to cancel.
        mHideMsgInfoPop = new HideMsgInfoPop(getContext());
        mHideMsgInfoPop.setContent("您确定取消该订单吗?");
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                // 取消订单

                mOrderPresenter.cancelOrder(mCancelOrder);



            }

            @Override
            public void onDisagree() {

            }
        });
    }

    private void initRefresh() {
        // Sets the custom pull header, an 800 ms rebound, header and footer heights of 60 and 30,
        // no over-scroll bounce, and enables load-more.
        this.refresh.setRefreshHeader(new PinPianYiView(getContext()));
        this.refresh.setReboundDuration(800);
        this.refresh.setHeaderHeight(60.0f);
        this.refresh.setFooterHeight(30.0f);
        this.refresh.setEnableOverScrollBounce(false);
        this.refresh.setEnableLoadMore(true);
        this.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and rolled back in error if
                // this load-more fails, so the next attempt fetches the same page.
                PreSellOrderFragment.this.mLoadingMore = true;
                PreSellOrderFragment.this.mOrderPresenter.pageNum++;
                PreSellOrderFragment.this.mOrderPresenter.getOrdersList(PreSellOrderFragment.this.pageType);
            }

            // Pull-to-refresh and the EventBus event share refreshpage, so both restart from page
            // 1.
            public void onRefresh(RefreshLayout refreshLayout) {
                PreSellOrderFragment.this.refreshpage();
            }
        });
    }

    private void refreshpage() {
        // Clearing mLoadingMore means a failed refresh never decrements pageNum; a failure at
        // pageNum 1 leaves it at 1.
        this.mLoadingMore = false;
        this.mOrderPresenter.pageNum = 1;
        this.mOrderPresenter.getOrdersList(this.pageType);
    }

    /**
     * The null check covers calls after unbind has cleared refresh. Both indicators are stopped,
     * since it is not tracked which one started.
     */
    public void closeRefresh() {
        if (this.refresh != null) {
            this.refresh.finishLoadMore();
            this.refresh.finishRefresh();
        }
    }


    @Override
    protected void onLazy() {
        // The first load uses the presenter's current pageNum without resetting it.
        mOrderPresenter.getOrdersList(this.pageType);
    }

    @Override
    public void getOrdersListOk(List<PreOrderBean> list) {
        // Clearing the flag on success stops a later error from rolling back a page that did load.
        mLoadingMore = false;
        closeRefresh();
        // Page 1 replaces the data; later pages append. For example, with 10 rows shown and
        // pageNum 2, a result of 10 gives 20 rows.
        if (mOrderPresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.addData(list);
        // The empty view is built only when the combined data is empty, so a short last page never
        // shows it.
        if (mAdapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view5, null);
            ((TextView) emptyView.findViewById(R.id.tv_name)).setText("暂无售后数据");
            emptyView.findViewById(R.id.tv_sub_txt).setVisibility(View.GONE);
            emptyView.findViewById(R.id.tv_try_again).setVisibility(View.GONE);
            mAdapter.setEmptyView(emptyView);

        }
    }


    @OnClick({2131299771})
    public void onViewClick(View view) {
        // Only tv_to_main is handled; clicks from any other view are ignored.
        if(view.getId() == R.id.tv_to_main) {
            jumpToMain();
        }
    }

    private void jumpToMain() {
        startActivity(new Intent(getContext(), MainActivity.class));
        // Opens the main screen and asks it, through EventBus, to show the home tab.
        EventBusManager.setMainTab(TabFragmentManager.TAB_HOME);
    }

    @Override
    public void getOrderInfoOk(PreOrderBean preOrderBean) {

    }

    /**
     * The list is reloaded from page 1 whatever isOk holds, so the order shows its new status.
     */
    @Override
    public void cancelOrderOk(boolean isOk) {
        refreshpage();
    }


    /**
     * Passes only the order number; the detail screen receives it as the "orderNo" extra.
     */
    private void jumpToDetail(String orderNo){
        Intent intent = new Intent(getContext(), PreSellOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }


    /**
     * The null checks cover a fragment whose views were never created; unbind runs only here, so
     * it is not called twice.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if (this.mEventBus != null) {
            this.mEventBus.unregister(this);
        }
    }

    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    public void hideDialog() {
        hideLoadingDialog();
    }

    /**
     * Shows the message, then undoes the page advance made by load-more: a failed load of page 3
     * sets pageNum back to 2, so the next load-more asks for page 3 again.
     */
    public void error(String str) {
        ToastUtils.showShortToast(str);
        if (mLoadingMore) {
            mLoadingMore = false;
            mOrderPresenter.pageNum--;
        }
        closeRefresh();
    }

    public void toast(String str) {
        ToastUtils.showShortToast(str);
    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // findId must come before processData, which uses the views it binds.
        View inflate = layoutInflater.inflate(R.layout.fragment_pre_sell_order, viewGroup, false);
        findId(inflate);
        processData();
        return inflate;
    }
}
