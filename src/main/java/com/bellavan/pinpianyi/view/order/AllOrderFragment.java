/*
 * Shows a paged, searchable list of orders for a single status tab. The presenter fetches the data
 * and reports back through the IAllOrderView callbacks. newInstance stores the status and tab
 * index as arguments, and initViews binds the views and creates the presenter. onLazy builds an
 * OrderListAdapter over the presenter's list for that status and requests the first page.
 * Pull-down, search and the update bus all reset to page 1, while load-more advances the page.
 * Each set*Success callback then notifies its adapter, wires the row buttons and toggles the empty
 * layout. Cancelling goes through cancelOrderHandle, which stores the order in mNewOrderListBean.
 * A validity request follows, and its answer picks the confirmation dialog or the cancel-reason
 * popup.
 */
package com.bellavan.pinpianyi.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OrderListAdapter;
import com.bellavan.pinpianyi.base.LazyFragment;
import com.bellavan.pinpianyi.bean.eventbus.MainTabEvent;
import com.bellavan.pinpianyi.bean.eventbus.PurCarRefresh;
import com.bellavan.pinpianyi.bean.order.AllOrderItem;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.bean.order.OrderPacketBean;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.presenter.order.AllOrderPresenter;
import com.bellavan.pinpianyi.presenter.order.IAllOrderView;
import com.bellavan.pinpianyi.tools.OnCancelReasonListener;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.guide.BaseNiceDialog;
import com.bellavan.pinpianyi.view.guide.NiceDialog;
import com.bellavan.pinpianyi.view.guide.ViewConvertListener;
import com.bellavan.pinpianyi.view.guide.ViewHolder;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.purchase.PayOrderActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.BottomCancelOrderPopupV1;
import com.bellavan.pinpianyi.widget.BottomCancelPopup;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one tab. The status string picks among seven branches: empty, plus the six
 * constants below. A status matching none of them gets no adapter and sends no request.
 */
public class AllOrderFragment extends LazyFragment implements IAllOrderView  {

    private RecyclerView recycleAllOrder;
    private SmartRefreshLayout trlAllOrderFrag;
    private AllOrderPresenter presenter;
    /**
     * Filled from the arguments in processData. Null or empty means every order; otherwise it is
     * compared with the constants below in every switch of this class.
     */
    private String status = null;
    private MyEditText et_search_input;
    private TextView tv_search;
    /**
     * Only the adapter for this fragment's status is created, in handleDataShow; the others stay
     * null. Each success callback uses the adapter for its own status, so a callback for another
     * status would find a null adapter.
     */
    private OrderListAdapter allOrdAdapter;
    private OrderListAdapter waitPayAdapter;
    private OrderListAdapter waitDeliverAdapter;
    private OrderListAdapter waitTakeUpAdapter;
    private OrderListAdapter finishAdapter;
    private LinearLayout ll_empty_show;
    private OrderListAdapter delayPayOrdersAdapter;
    private TextView tv_empty_list_notice;
    private TextView tv_empty_list_to_other;
    private TextView btn_empty_list_intent;
    /**
     * Status values are compared with NewOrderListBean.orderStatus and sent as the tab status.
     * SIGNFINISH is not matched against rows; it only selects the delayed-payment list branch.
     */
    public static final String WAITPAY = "100";
    public static final String WAITDELIVER = "240";
    public static final String WAITTAKEUP = "250";
    public static final String FINISH = "290";
    public static final String CLOSE = "295";
    public static final String SIGNFINISH = "delayPayOrders";
    /**
     * Sent both as the jumpToMainFrag extra and in a sticky MainTabEvent when the empty-page
     * button is pressed.
     */
    public static final int TAG_TO_MAIN_SPELL = 1;
    private OrderListAdapter closeAdapter;

    /**
     * Only read here, in cancelOrderSuccess, which dismisses it when it is non-null and showing.
     */
    BottomCancelOrderPopupV1 orderPopupV1;
    /**
     * Read from the arguments and added as "index" to the tracking maps in againBuyGoods and
     * rightNowToPay.
     */
    private int index=0;//tab下标
    /**
     * Becomes true the first time hideDialog runs, which is after any request completes. onLazy
     * requires it, so the extra refresh on returning to the tab only happens once a load has
     * finished.
     */
    private boolean isFirstLoading=false;

    /**
     * Use this factory rather than the constructor. processData reads getArguments() without a
     * null check, so a fragment created without this bundle fails in initViews.
     */
    public static AllOrderFragment newInstance(String status,int index){
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", status);
        bundle.putInt("index", index);
        AllOrderFragment fragment = new AllOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. findId binds the search field that addOnListener and
        // handleRefresh read. processData then creates the presenter and status that onLazy needs.
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        findId(view);
        addOnListener();
        processData();
        return view;
    }

    /**
     * Binds the views and registers two refresh triggers: the search button and the
     * "update_order_info" bus key.
     */
    public void findId(View view) {
        recycleAllOrder = view.findViewById(R.id.recycle_all_order);
        trlAllOrderFrag = view.findViewById(R.id.trl_all_order_frag);
        et_search_input = view.findViewById(R.id.et_search_input);
        tv_search = view.findViewById(R.id.tv_search);
        // The loading dialog is shown here, so the refresh itself is called with showLoading false
        // to avoid opening a second one. hideDialog closes it when the request completes.
        tv_search.setOnClickListener(v -> {
            showDialog();
            handleRefresh(status,false);
        });
        ll_empty_show = view.findViewById(R.id.ll_empty_show);
        tv_empty_list_notice = view.findViewById(R.id.tv_empty_list_notice);
        tv_empty_list_to_other = view.findViewById(R.id.tv_empty_list_to_other);
        btn_empty_list_intent = view.findViewById(R.id.btn_empty_list_intent);

        // The observer is tied to this fragment's lifecycle. It refreshes with a loading dialog
        // only while the fragment is visible, so tabs in the background ignore the update and
        // reload through onLazy instead.
        LiveDataBus.get().with("update_order_info").observe(this,
                o -> {
                    if (isFragmentVisible){
                        handleRefresh(status,true);
                    }
                });
    }

    public void addOnListener() {

        // Any editor action, such as the keyboard's search or done key, runs the same keyword
        // refresh as the search button, but without a loading dialog. Returning true consumes the
        // action.
        et_search_input.setOnEditorActionListener((v, actionId, event) -> {
            handleRefresh(status,false);
            //隐藏键盘
            KeyboardUtils.hideSoftInput(et_search_input);
            return true;
        });
    }


    /**
     * The presenter gets this fragment as its view, so its results come back through the callbacks
     * below. getArguments() must be non-null, which newInstance guarantees.
     */
    public void processData() {
        presenter = new AllOrderPresenter(mContext, this);
        status = getArguments().getString("orderStatus");
        index=getArguments().getInt("index");
    }

    /**
     * 刷新列表
     */
    public void refreshPage(){
        handleRefresh(status,true);
    }


    /**
     * The refresh layout is configured here rather than in initViews. Its listeners call
     * handleRefresh and handleLoadMore, which need the presenter that processData has already
     * created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * 设置刷新
         */
        setRefreshLayout();
    }

    /**
     * Called by LazyFragment when the tab should load. Each call rebuilds the adapter and requests
     * the first page through handleDataShow.
     */
    @Override
    protected void onLazy() {

        handleDataShow(status);

        // The extra refresh runs only if LazyFragment's isFirstLoad is false, the fragment is
        // visible, and isFirstLoading shows that an earlier request has completed.
        if (!isFirstLoad && isFragmentVisible&&isFirstLoading){
            handleRefresh(status,true);
        }



    }

    /**
     * Each branch first issues the first-page request, then builds a new adapter over the list
     * object the presenter returns. The success callbacks only call notifyDataSetChanged and read
     * rows back from the same presenter list, so the adapter is expected to display that list as
     * the presenter fills it. All branches request with the loading dialog.
     */
    private void handleDataShow(String status){
        if (TextUtils.isEmpty(status)) {
            //全部状态
            presenter.getAllOrderData(true,et_search_input.getText().toString().trim());
            allOrdAdapter = new OrderListAdapter(presenter.getAllOrderList());
            recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
            recycleAllOrder.setAdapter(allOrdAdapter);
        }else {
            switch (status) {
                case WAITPAY://待付款
                    presenter.getWaitPayData(true,et_search_input.getText().toString());
                    waitPayAdapter = new OrderListAdapter(presenter.getWaitPayList());
                    recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
                    recycleAllOrder.setAdapter(waitPayAdapter);
                    break;
                case WAITDELIVER:
                    //待发货
                    presenter.getWaitDeliverData(true,et_search_input.getText().toString());
                    waitDeliverAdapter = new OrderListAdapter(presenter.getWaitDeliverList());
                    recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
                    recycleAllOrder.setAdapter(waitDeliverAdapter);
                    break;
                case WAITTAKEUP:
                    //待取货
                    presenter.getWaitTakeUpData(true,et_search_input.getText().toString());
                    waitTakeUpAdapter = new OrderListAdapter(presenter.getWaitTakeUpList());
                    recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
                    recycleAllOrder.setAdapter(waitTakeUpAdapter);

                    break;
                case FINISH:
                    //已完成
                    presenter.getFinishData(true,et_search_input.getText().toString());
                    finishAdapter = new OrderListAdapter(presenter.getFinishList());
                    recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
                    recycleAllOrder.setAdapter(finishAdapter);
                    break;
                case SIGNFINISH:
                    //签收完成
                    trlAllOrderFrag.setEnableLoadMore(false);
                    presenter.setHeaderRefresh(true);
                    presenter.setPageNo(1);
                    presenter.getDelayPayOrders(true,et_search_input.getText().toString());
                    // This branch reads the presenter's delayPayOrders field directly instead of a
                    // getter. setDelayPayOrders(true) flags the adapter for this list's rows.
                    delayPayOrdersAdapter = new OrderListAdapter(presenter.delayPayOrders);
                    delayPayOrdersAdapter.setDelayPayOrders(true);
                    recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
                    recycleAllOrder.setAdapter(delayPayOrdersAdapter);
                    break;
                case CLOSE://已关闭
                    // As in the SIGNFINISH branch, page 1 and the header-refresh flag are set
                    // before the closed-orders request. The other branches in this method leave
                    // them as they are.
                    presenter.setHeaderRefresh(true);
                    presenter.setPageNo(1);
                    presenter.getCloseData(true,et_search_input.getText().toString());
                    closeAdapter = new OrderListAdapter(presenter.getCloseList());
                    recycleAllOrder.setLayoutManager(new LinearLayoutManager(mContext));
                    recycleAllOrder.setAdapter(closeAdapter);
                    break;
            }
        }
    }


    /**
     * Sets up the custom header view, an 800 ms rebound, header and footer heights of 60 and 40,
     * no overscroll bounce, and load-more on. Pull-down refreshes without the loading dialog
     * because the header already shows progress. hideDialog ends both animations.
     */
    private void setRefreshLayout() {
        trlAllOrderFrag.setRefreshHeader(new PinPianYiView(mContext));
        trlAllOrderFrag.setReboundDuration(800);
        trlAllOrderFrag.setHeaderHeight(60f);
        trlAllOrderFrag.setFooterHeight(40f);
        trlAllOrderFrag.setEnableOverScrollBounce(false);
        trlAllOrderFrag.setEnableLoadMore(true);
        trlAllOrderFrag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                handleRefresh(status,false);
            }
        });
        trlAllOrderFrag.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                handleLoadMore();
            }
        });


    }

    /**
     * Both presenter flags are set before dispatch, so every status starts again from page 1. For
     * example, after three load-mores pageNo is 4, and a refresh sets it back to 1. The keyword is
     * trimmed, so "  rice " is sent as "rice".
     */
    private void handleRefresh(String status,boolean showLoading){
        presenter.setHeaderRefresh(true);
        presenter.setPageNo(1);
        String keyword = et_search_input.getText().toString().trim();
        if (TextUtils.isEmpty(status)) {
            presenter.getAllOrderData(showLoading,keyword);
        } else {
            switch (status) {
                case WAITPAY://待付款
                    presenter.getWaitPayData(showLoading,keyword);
                    break;
                case WAITDELIVER:
                    //待发货
                    presenter.getWaitDeliverData(showLoading,keyword);
                    break;
                case WAITTAKEUP:
                    presenter.getWaitTakeUpData(showLoading,keyword);
                    break;
                case FINISH:
                    //已完成
                    presenter.getFinishData(showLoading,keyword);
                    break;
                case SIGNFINISH:
                    //签收完成
                    presenter.setPageNo(1);
                    presenter.getDelayPayOrders(showLoading,keyword);
                    break;
                case CLOSE://已关闭
                    presenter.getCloseData(showLoading,keyword);
                    break;
            }
        }
    }
    /**
     * Marks the request as a footer load and advances the page from the presenter's current value,
     * so page 1 becomes 2 and then 3. The keyword is passed untrimmed here, unlike handleRefresh.
     * No loading dialog is shown because the footer animates instead.
     */
    private void handleLoadMore(){
        //加载更多
        presenter.setFootLoadMore(true);
        presenter.setPageNo(presenter.getPageNo() + 1);
        if (TextUtils.isEmpty(status)) {
            presenter.getAllOrderData(false,et_search_input.getText().toString());
        } else {
            switch (status) {
                case WAITPAY://待付款
                   presenter.getWaitPayData(false,et_search_input.getText().toString());
                    break;
                case WAITDELIVER:
                    //待发货
                    presenter.getWaitDeliverData(false,et_search_input.getText().toString());
                    break;
                case CLOSE://已关闭
                    presenter.getCloseData(false,et_search_input.getText().toString());
                    break;
                case WAITTAKEUP:
                    presenter.getWaitTakeUpData(false,et_search_input.getText().toString());
                    break;
                case FINISH:
                    //已完成
                    presenter.getFinishData(false,et_search_input.getText().toString());
                    break;
                case SIGNFINISH:
                    //签收完成
                    presenter.getDelayPayOrders(false, et_search_input.getText().toString());
                    break;

            }
        }
    }

    /**
     * Shows the empty layout and sets its button. The click opens MainActivity with jumpToMainFrag
     * set to TAG_TO_MAIN_SPELL, finishes the host activity, and posts a sticky MainTabEvent.
     * Because the event is sticky, a subscriber that registers later still receives the last one.
     */
    private void setEmptyPage() {
        ll_empty_show.setVisibility(View.VISIBLE);
        btn_empty_list_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("jumpToMainFrag",TAG_TO_MAIN_SPELL);
                startActivity(intent);
                mContext.finish();
                EventBus.getDefault().postSticky(new MainTabEvent(TAG_TO_MAIN_SPELL));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 全部------------
     * @param listBeans
     */
    @Override
    public void setAllOrderSuccess(List<NewOrderListBean> listBeans) {
        allOrdAdapter.notifyDataSetChanged();
        allOrdAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_cancel_order,
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        allOrdAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // orderNo is turned into a String by concatenation because againBuyGoods takes a
                // String.
                String orderToPay = presenter.getAllOrderList().get(position).orderNo + "";
                NewOrderListBean orderListBean = presenter.getAllOrderList().get(position);
                String isOnDelivery = orderListBean.orderStatus;

                switch (view.getId()){
                    case R.id.tv_all_order_single_cancel_order:
                        //取消订单
                        if (isOnDelivery.equals(WAITPAY)) {
                            cancelOrderHandle(orderListBean);
                        } else if (isOnDelivery.equals(WAITDELIVER)) {
                            cancelOrderHandle(orderListBean);
                        }
                        break;
                    case R.id.tv_all_order_single_take_over:
                        //待付款
                        if (orderListBean.orderStatus.equals(WAITPAY))
                            rightNowToPay(orderListBean);
                        else
                            againBuyGoods(orderToPay,orderListBean,true);
                        break;
                    case R.id.tv_look_logistics:
                        //查看物流
                        jumpToLogisics(orderListBean);
                        break;
                }
            }
        });

        // A whole-row tap and the adapter's own to-detail callback both open the detail screen for
        // the row's order number.
        allOrdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderDetail = presenter.getAllOrderList().get(position).orderNo + "";
                intentToOrderDetail(orderDetail);
            }
        });
        allOrdAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderDetail = presenter.getAllOrderList().get(position).orderNo + "";
                intentToOrderDetail(orderDetail);
            }
        });

        // Checked after the notify, so the empty layout reflects the list as it is now. A
        // non-empty result hides any empty layout left by an earlier load.
        if (presenter.getAllOrderList().size() == 0) {
            //空布局
            setEmptyPage();
        } else {
            ll_empty_show.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the logistics screen keyed by the row's orderNo. This is used by every tab's logistics
     * button.
     */
    private void jumpToLogisics(NewOrderListBean orderListBean){
        Intent intent = new Intent(getContext(), LogisticsActivity.class);
        intent.putExtra("orderNo",orderListBean.orderNo);
        startActivity(intent);
    }

    /**
     * 待付款----------------
     * @param data
     */
    @Override
    public void setWaitPaySuccess(List<NewOrderListBean> data) {
        waitPayAdapter.notifyDataSetChanged();
        waitPayAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_cancel_order,
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        waitPayAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewOrderListBean orderListBean = presenter.getWaitPayList().get(position);
                String isOnDelivery = orderListBean.orderStatus;
                switch (view.getId()){
                    case R.id.tv_all_order_single_cancel_order:
                        //取消订单
                        if (isOnDelivery.equals(WAITPAY)) {
                            cancelOrderHandle(orderListBean);
                        }
                        break;
                    case R.id.tv_all_order_single_take_over:
                        //去支付
                        if (presenter.getWaitPayList().get(position).orderStatus.equals(WAITPAY))
                            rightNowToPay(orderListBean);
                        break;
                    case R.id.tv_look_logistics:
                        //查看物流
                        jumpToLogisics(orderListBean);
                        break;
                }
            }
        });

        waitPayAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderDetail = presenter.getWaitPayList().get(position).orderNo + "";
                intentToOrderDetail(orderDetail);
            }
        });

        waitPayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderDetail = presenter.getWaitPayList().get(position).orderNo + "";
                if (orderDetail != null) {
                    intentToOrderDetail(orderDetail);
                }
            }
        });

        // A null list skips the empty layout and goes to the else branch, which hides it.
        if (presenter.getWaitPayList() != null && presenter.getWaitPayList().size() == 0) {
            //空布局
            setEmptyPage();
        } else {
            ll_empty_show.setVisibility(View.GONE);
        }
    }

    /**
     * 待发货数据
     * @param data
     */
    @Override
    public void setWaitDeliverSuccess(List<NewOrderListBean> data) {
        waitDeliverAdapter.notifyDataSetChanged();
        waitDeliverAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_cancel_order,
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        waitDeliverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String isOnDelivery = presenter.getWaitDeliverList().get(position).orderStatus;
                String orderToPay = presenter.getWaitDeliverList().get(position).orderNo + "";
                switch (view.getId()){
                    case R.id.tv_all_order_single_cancel_order:
                        //取消订单
                        if (isOnDelivery.equals(WAITDELIVER)) {
                            cancelOrderHandle(presenter.getWaitDeliverList().get(position));
                        }
                        break;
                    case R.id.tv_all_order_single_take_over:
                        againBuyGoods(orderToPay,presenter.getWaitDeliverList().get(position),true);
                        break;
                    case R.id.tv_look_logistics:
                        //查看物流
                        jumpToLogisics(presenter.getWaitDeliverList().get(position));
                        break;
                }
            }
        });

        waitDeliverAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderDetail = presenter.getWaitDeliverList().get(position).orderNo + "";
                intentToOrderDetail(orderDetail);
            }
        });

        waitDeliverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderDetail = presenter.getWaitDeliverList().get(position).orderNo + "";
                if (orderDetail != null) {
                    intentToOrderDetail(orderDetail);
                }
            }
        });

        if (presenter.getWaitDeliverList().size() == 0) {
            //空布局
            setEmptyPage();
        } else {
            ll_empty_show.setVisibility(View.GONE);
        }
    }

    /**
     * 待取货数据
     * @param data
     */
    @Override
    public void setWaitTakeUpSuccess(List<NewOrderListBean> data) {
        waitTakeUpAdapter.notifyDataSetChanged();
        waitTakeUpAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        waitTakeUpAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String orderToPay = presenter.getWaitTakeUpList().get(position).orderNo + "";
                String isOnDelivery = presenter.getWaitTakeUpList().get(position).orderStatus;
                switch (view.getId()){
                    case R.id.tv_all_order_single_take_over:
                        againBuyGoods(orderToPay,presenter.getWaitTakeUpList().get(position),true);
                        break;
                    case R.id.tv_look_logistics:
                        //查看物流
                        jumpToLogisics(presenter.getWaitTakeUpList().get(position));
                        break;
                }
            }
        });
        waitTakeUpAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderDetail = presenter.getWaitTakeUpList().get(position).orderNo + "";
                intentToOrderDetail(orderDetail);
            }
        });

        waitTakeUpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderDetail = presenter.getWaitTakeUpList().get(position).orderNo + "";
                if (orderDetail != null) {
                    intentToOrderDetail(orderDetail);
                }
            }
        });

        if (presenter.getWaitTakeUpList().size() == 0) {
            //空布局
            setEmptyPage();
        } else {
            ll_empty_show.setVisibility(View.GONE);
        }
    }



    /**
     * 已完成数据
     *
     * @param data
     */
    @Override
    public void setFinishSuccess(List<NewOrderListBean> data) {
        finishAdapter.notifyDataSetChanged();
        finishAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        finishAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_all_order_single_take_over:
                    String orderNo = presenter.getFinishList().get(position).orderNo+"";
                    if (orderNo!=null){
                        againBuyGoods(orderNo,presenter.getFinishList().get(position),true);
                    }
                    break;
                case R.id.tv_look_logistics:
                    //查看物流
                    jumpToLogisics(presenter.getFinishList().get(position));
                    break;
            }
        });

        finishAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderDetail = presenter.getFinishList().get(position).orderNo + "";
                intentToOrderDetail(orderDetail);
            }

        });

        finishAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderDetail = presenter.getFinishList().get(position).orderNo + "";
                if (orderDetail != null) {
                    intentToOrderDetail(orderDetail);

                }
            }
        });

        if (presenter.getFinishList().size() == 0) {
            //空布局
            setEmptyPage();
        } else {
            ll_empty_show.setVisibility(View.GONE);
        }

    }

    /**
     * 待发货分期数据
     *
     * @param data
     */
    @Override
    public void setDelayPayOrdersSuccess(List<NewOrderListBean> data) {
        delayPayOrdersAdapter.notifyDataSetChanged();

        delayPayOrdersAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        delayPayOrdersAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_all_order_single_take_over:
                        String orderNo = presenter.delayPayOrders.get(position).orderNo;
                        String deliveryNo = presenter.delayPayOrders.get(position).packageVO.get(0).deliveryOrderNo;
                        PayOrderActivity.startAc(getContext(),orderNo,deliveryNo);
                        break;
                    case R.id.tv_look_logistics:
                        jumpToLogisics(presenter.delayPayOrders.get(position));
                        break;
                }

            }
        });
        // Detail screens opened from this list also carry the first package's deliveryOrderNo as
        // packageNo, through the two-argument intentToOrderDetail.
        delayPayOrdersAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderNo = presenter.delayPayOrders.get(position).orderNo + "";
                String packageNo = presenter.delayPayOrders.get(position).packageVO.get(0).deliveryOrderNo;
                intentToOrderDetail(orderNo, packageNo);
            }
        });

        delayPayOrdersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderNo = presenter.delayPayOrders.get(position).orderNo + "";
                String packageNo = presenter.delayPayOrders.get(position).packageVO.get(0).deliveryOrderNo;
                if (orderNo != null) {
                    intentToOrderDetail(orderNo, packageNo);
                }
            }
        });
    }


    /**
     * 已经关闭的订单
     * @param data
     */
    @Override
    public void setCloseSuccess(List<NewOrderListBean> data) {
        closeAdapter.notifyDataSetChanged();

        closeAdapter.addChildClickViewIds(
                R.id.tv_all_order_single_take_over,
                R.id.tv_look_logistics);
        closeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_all_order_single_take_over:
                        String orderNo = presenter.getCloseList().get(position).orderNo+"";
                        if (orderNo!=null){
                            againBuyGoods(orderNo,presenter.getCloseList().get(position),true);
                        }
                        break;
                    case R.id.tv_look_logistics:
                        jumpToLogisics(presenter.getCloseList().get(position));
                        break;
                }

            }
        });
        closeAdapter.setOnToDetailClickListener(new OrderListAdapter.OnToDetailClickListener() {
            @Override
            public void setToClickListener(int position) {
                String orderNo = presenter.getCloseList().get(position).orderNo + "";
                intentToOrderDetail(orderNo);
            }
        });

        closeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderNo = presenter.getCloseList().get(position).orderNo + "";
                if (orderNo != null) {
                    intentToOrderDetail(orderNo);
                }
            }
        });

        if (presenter.getCloseList().size() == 0) {
            //空布局
            setEmptyPage();
        } else {
            ll_empty_show.setVisibility(View.GONE);
        }

    }


    /**
     * 再次购买
     * @param orderNo
     */
    private void againBuyGoods( String orderNo,NewOrderListBean bean,boolean check) {
        presenter.addGoodsToCar(orderNo,"",check);
        HashMap map = new HashMap();
        map.put("orderNo",orderNo);
        if (bean!=null){
            map.put("orderStatus",bean.orderStatus);
            map.put("type",bean.orderType);
        }
        map.put("index",index);
        PageEventUtils.clickJumpPageEvent(null, 21001, 31003, map);

        if(bean!=null){
            // Posts the per-goods events 10 ms later on the main looper, one event per item across
            // every package. For example, two packages of three goods each produce six events. The
            // goods price is logged as sellPrice, and crossOutPrice is always -1.
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                for (OrderPacketBean b : bean.packageList) {
                    for (AllOrderItem goodsList : b.goodsList) {
                        HashMap goodsMap = new HashMap();
                        goodsMap.put("goodsId",goodsList.goodsId);
                        goodsMap.put("goodsCount",goodsList.countTotal);
                        goodsMap.put("type",1);
                        goodsMap.put("crossOutPrice",-1);
                        goodsMap.put("sellPrice",goodsList.sellsPrice);
                        PageEventUtils.clickEvent(null,9004,21001,goodsMap);
                    }

                }
            },10);
        }

    }

    /**
     * 取消订单
     */
    private void cancelOrderHandle(NewOrderListBean item) {
        mNewOrderListBean = item;
        showDialog();
        presenter.requestSwitchOnDeliveryValid(item.orderNo);
    }


    /**
     * 显示取消订单弹框
     * @param item
     */
    private void showCancelTips(NewOrderListBean item){
        if (item.cancelFlag) {
            BottomCancelPopup mBottomPopup = new BottomCancelPopup(getContext());
            mBottomPopup.showBottomPopup();
            mBottomPopup.setWindowAlpa(true);
            mBottomPopup.setCancelReasonList(item.cancelReasonList);
            mBottomPopup.setOnClickListener(new OnCancelReasonListener() {
                @Override
                public void cancerListener(String order, String reason, int position) {
                    presenter.closeOrderHandleV1(item.orderNo,order,reason,0);
                }

            });
        } else {
            ToastUtils.showShortToast("订单已发货,不能取消啦~请联系客服");
        }
    }




    /**
     * The positive button casts mContext to MyOrderActivity, so this dialog only works when that
     * activity hosts the fragment; any other host throws ClassCastException on the click.
     */
    private void cancelOrderDialog(String tag, String extra, String contentTip, String notice, String confirm, int position) {
        new DialogAlertView(mContext).builder()
                .setTitle(contentTip)
                .setMsg(notice)
                .setPositiveButton(confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MyOrderActivity) mContext).callPhone();//打电话
                    }

                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })
                .show();

    }

    /**
     * 查看订单详情
     */
    public void intentToOrderDetail(String orderNo) {
        Intent intentToDetail = new Intent(mContext, OrderDetailActivityV1.class);
        intentToDetail.putExtra("orderNo", orderNo);
        intentToDetail.putExtra("status",status);
        startActivity(intentToDetail);

    }

    /**
     * This variant also sends packageNo. It is used by the delayed-payment list, where each row is
     * opened through its first package.
     */
    public void intentToOrderDetail(String orderNo, String packageNo) {
        Intent intentToDetail = new Intent(mContext, OrderDetailActivityV1.class);
        intentToDetail.putExtra("orderNo", orderNo);
        intentToDetail.putExtra("packageNo", packageNo);
        intentToDetail.putExtra("status",status);
        startActivity(intentToDetail);

    }

    /**
     * 立即付款
     */
    private void rightNowToPay(NewOrderListBean orderListBean) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        PayOrder payOrder = new PayOrder();
        if (orderListBean!=null){
            payOrder.orderNo=orderListBean.orderNo+"";
            payOrder.orderStatus=orderListBean.orderStatus;
            intent.putExtra("isSecondPay", "isSecond");
            intent.putExtra("payOrder", payOrder);
            startActivity(intent);
        }

        /**
         * 埋点代码
         */
        if (TextUtils.isEmpty(status)){
            buryingPay(21002,orderListBean.orderNo);
            HashMap map = new HashMap();
            map.put("orderNo",orderListBean.orderNo);
            map.put("orderStatus",orderListBean.orderStatus);
            map.put("type",orderListBean.orderType);
            map.put("index",index);
            PageEventUtils.clickJumpPageEvent(null, 21002, 31003, map);
        }
        else if(WAITPAY.equals(status)){
            buryingPay(21003,orderListBean.orderNo);
        }
    }

    private void buryingPay(int jumpId,String orderNo) {
        String buryingPoint = System.currentTimeMillis() + "-" + jumpId + "-button:immediatePayment";
        HashMap orderDetail=new HashMap();
        orderDetail.put("orderNo",orderNo);
    }

    /**
     * Asks for confirmation first. Confirm sends the take-over request with this tab's status and
     * dismisses the dialog; cancel only dismisses it.
     */
    private void orderTakeOver(String orderNo) {

        CommonDialog dialog = new CommonDialog(mContext);
        dialog.builder().setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.orderTakeOver(orderNo, status);
                dialog.dismissDialog();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        }).setMsg("确认收货")
                .show();
    }
    /**
     * 取消订单成功回调
     *
     * @param msg
     */

    @Override
    public void cancelOrderSuccess(String msg, int position) {
        if (orderPopupV1 != null && orderPopupV1.isShow()) {
            orderPopupV1.dismiss();
        }
        handleRefresh(status,true);
    }

    @Override
    public void takeOverSuccess(String message) {
    }

    /**
     * The cart-refresh event is posted as sticky, so the cart screen receives it even though it
     * subscribes after this call when it starts. The cart screen is opened right after.
     */
    @Override
    public void againBuySuccess(String message) {
        EventBus.getDefault().postSticky(new PurCarRefresh("refresh"));
        startActivity(new Intent(getActivity(), PurchaseCarActivity.class));
    }

    /**
     * Reached after the confirm button in showCancelConfirmDialog. The loading dialog is closed
     * and the list reloads from page 1 without a new dialog.
     */
    @Override
    public void respondSwitchOnDelivery(String message) {
        hideDialog();
        handleRefresh(status,false);
    }

    /**
     * Only the exact text "true" opens the confirmation dialog. Any other message, including null
     * since equals is called on the literal, falls through to showCancelTips. Both paths read the
     * order stored by cancelOrderHandle.
     */
    @Override
    public void respondSwitchOnDeliveryValid(String message) {
        hideDialog();
        boolean result = "true".equals(message);
        if (result) {
            showCancelConfirmDialog(mNewOrderListBean);
        } else {
            showCancelTips(mNewOrderListBean);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    /**
     * Acts as the completion hook for requests. It marks that a first load has happened, which
     * onLazy checks, and ends both the refresh and load-more animations, so whichever gesture
     * started the request is closed. It needs the views bound by findId.
     */
    @Override
    public void hideDialog() {
        isFirstLoading=true;
        hideLoadingDialog();
        trlAllOrderFrag.finishRefresh();
        trlAllOrderFrag.finishLoadMore();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * The loading dialog is closed here as well, so one left open by a pending request does not
     * outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        hideLoadingDialog();
    }

    /**
     * Hand-off between cancelOrderHandle and respondSwitchOnDeliveryValid. Each cancel tap
     * overwrites it, so a later tap before the answer arrives means the answer is applied to the
     * later order.
     */
    private NewOrderListBean mNewOrderListBean;
    /**
     * Shown when the validity check answers "true". Confirm closes the dialog, shows loading and
     * sends the switch request, which returns in respondSwitchOnDelivery. The cancel button leads
     * into the cancel-reason flow of showCancelTips instead. The host must be a FragmentActivity
     * for the cast to its fragment manager, and the dialog is centred with a 0.3 dim.
     */
    public void showCancelConfirmDialog(NewOrderListBean item) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_order_cancel_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.vConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showDialog();
                                presenter.requestSwitchOnDelivery(item.orderNo);
                            }
                        });
                        holder.getView(R.id.vCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showCancelTips(item);
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(false)
                .show(((FragmentActivity) mContext).getSupportFragmentManager());
    }


    @Override
    public void showBuyAgainDialog(String content,String orderNo) {
        HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(getContext());
        hideMsgInfoPop.setDisagreeStyle("继续购买", 0);
        hideMsgInfoPop.setAgreeStyle("再看看", 0);
        hideMsgInfoPop.setContent("您将要加入购物车的商品与进行中的订单中的商品高度相似，为防止您重复下单带来困扰，请确认是否继续购买？");
        hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                againBuyGoods(orderNo,null,false);
            }

            @Override
            public void onAgree() {

            }
        });

        hideMsgInfoPop.show(recycleAllOrder);
    }

}
