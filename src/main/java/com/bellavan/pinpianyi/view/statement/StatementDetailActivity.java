/*
 * Shows one statement: a header with its status, amount, number and confirm bar, and below it a
 * paged list of the statement's orders. The statementId read from the launching intent is passed
 * to every presenter request. The presenter delivers the header through getStatementDetailHeadBack
 * and each order page through getStatementDetailOrderBack, and its pageNum is shared exactly as on
 * the list screen. Agreeing in the confirm dialog calls confirmStatement; on success,
 * confirmStatementOk reloads page 1 and posts "confirmStatementOk" on LiveDataBus so the statement
 * list reloads as well. Each order row holds a nested horizontal list of up to five goods
 * thumbnails.
 */
package com.bellavan.pinpianyi.view.statement;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.AllOrderItem;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.bean.order.OrderPacketBean;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.statement.bean.StatementListBean;
import com.bellavan.pinpianyi.view.statement.presenter.StatementDetailPresenter;
import com.bellavan.pinpianyi.view.statement.presenter.StatementDetailView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop2;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 */
public class StatementDetailActivity extends BaseActivity implements StatementDetailView {

    /**
     * Comes from the "statementId" intent extra and is null if that extra is absent.
     */
    String statementId;

    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_bottom_ok)
    LinearLayout ll_bottom_ok;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    StatementDetailPresenter mStatementDetailPresenter;
    BaseQuickAdapter mAdapter;

    StatementListBean mStatementListBean;

    /**
     * Stores the id under the "statementId" key, which findId reads back.
     */
    public static void startAc(Context context,String statementId) {
        Intent intent = new Intent(context, StatementDetailActivity.class);
        intent.putExtra("statementId",statementId);
        context.startActivity(intent);
    }


    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_statement_detail);
        ButterKnife.bind(this);
        setShownTitle("账单明细");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        mStatementDetailPresenter = new StatementDetailPresenter(this);
        // Must be read before refreshPage runs at the end of findId, because every request uses
        // it.
        statementId=getIntent().getStringExtra("statementId");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);//Header标准高度（单位dp）;
        //禁止过滚动回弹效果
        refresh.setEnableOverScrollBounce(false);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same pattern as the list screen: pageNum is incremented first, so the result is
                // appended.
                mStatementDetailPresenter.pageNum++;
                mStatementDetailPresenter.getStatementDetail(statementId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }
        });

        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<NewOrderListBean, BaseViewHolder>(R.layout.layout_statement_detail_goods_item) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, NewOrderListBean item) {
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_status = helper.getView(R.id.tv_status);
                RecyclerView rv_child_list = helper.getView(R.id.rv_child_list);
                TextView tv_count = helper.getView(R.id.tv_count);
                TextView tv_pay_price = helper.getView(R.id.tv_pay_price);
                TextView tv_detail = helper.getView(R.id.tv_detail);


                tv_time.setText(TimeUtil.toY_M_DHMS(item.timeCreate));
                tv_status.setText(item.orderStatusText);

                childInfo(rv_child_list,item);

                // For example, skuCount 3 and goodsCount 10 are shown as "共3种10件".
                tv_count.setText("共"+item.skuCount+"种"+item.goodsCount+"件");
                // The payment amount is turned into a Long and converted by PriceUtil.changeF2Y,
                // then prefixed with the fullwidth yen sign.
                tv_pay_price.setText("\uffe5"+ PriceUtil.changeF2Y(Long.valueOf(item.amountActualPayment)));
                // Opens the order's own detail screen using its orderNo.
                tv_detail.setOnClickListener(v -> OrderDetailActivityV1.startAc(getContext(),item.orderNo));
            }

        });
        tv_confirm.setOnClickListener(v -> {
            HideMsgInfoPop2 pop = new HideMsgInfoPop2(StatementDetailActivity.this);
            pop.setTitle("确认账单");
            pop.setContent("您的月度进货账单已出账，请核对确认。");
            pop.setOnPopClickListener(new HideMsgInfoPop2.OnPopClickListener() {
                @Override
                public void onDisagree() {
                    pop.dismiss();
                }

                @Override
                public void onAgree() {
                    // The dialog is closed before the confirm request is sent; nothing is sent if
                    // the user disagrees.
                    pop.dismiss();

                    mStatementDetailPresenter.confirmStatement(statementId);
                }
            });
            // The dialog is shown anchored to the confirm button.
            pop.show(tv_confirm);
        });
        refreshPage();
    }

    // 最多取前5个商品作为缩略图展示
    private void childInfo(RecyclerView rv, NewOrderListBean item) {
        // Goods are collected package by package in order until five are gathered. For example,
        // packages with 3 and 4 goods give all 3 from the first and 2 from the second. The
        // labelled break leaves both loops at once.
        List<AllOrderItem> dataList=new ArrayList<>();
        OK:
        for (OrderPacketBean bean : item.packageList) {
            for (AllOrderItem goods : bean.goodsList) {
                dataList.add(goods);
                if (dataList.size()==5){
                    break OK;
                }
            }
        }

        rv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rv.setAdapter(new BaseQuickAdapter<AllOrderItem,BaseViewHolder>(R.layout.item_statement_goods_item,dataList){

            @Override
            protected void convert(@NotNull BaseViewHolder helper, AllOrderItem item) {

                // Five square thumbnails share the outer list's width less 60dp. For example, a
                // 1080px list at density 3 gives (1080 - 180) / 5 = 180px each.
                int width = (rv_list.getMeasuredWidth() - DensityUtil.dp2px(getContext(),60))/5;

                RelativeLayout rl_parent_size = helper.getView(R.id.rl_parent_size);
                ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
                // This cast requires rl_parent_size to sit inside a LinearLayout in the item
                // layout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_parent_size.getLayoutParams();
                layoutParams.width=width;
                layoutParams.height=width;

                // Only the last thumbnail has no right margin; every earlier one keeps a 3dp gap
                // to its neighbour.
                if (helper.getLayoutPosition()==getItemCount()-1){
                    layoutParams.rightMargin=0;
                }else {
                    layoutParams.rightMargin= DensityUtil.dp2px(getContext(),3);
                }

                rl_parent_size.setLayoutParams(layoutParams);

                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl,iv_goods_img);
            }
        });

    }

    /**
     * Reloads from page 1, so getStatementDetailOrderBack replaces the rows; the header is sent
     * again too.
     */
    private void refreshPage() {
        mStatementDetailPresenter.pageNum=1;
        mStatementDetailPresenter.getStatementDetail(statementId);
    }

    @Override
    public void confirmStatementOk() {
       // The reload shows the new status here, and the bus post tells the statement list to reload
       // as well.
       refreshPage();
        LiveDataBus.get().with("confirmStatementOk").postValue("");
    }

    @Override
    public void error(String Message) {
        super.error(Message);
        // Ends the refresh or load-more animation when a request fails.
        finishRefresh(refresh);
    }

    @Override
    public void getStatementDetailHeadBack(StatementListBean mStatementListBean) {
        this.mStatementListBean=mStatementListBean;
        // The header block is made visible once header data has arrived.
        ll_status.setVisibility(View.VISIBLE);
        // This cast requires ll_status's background to be a GradientDrawable, whose fill color is
        // then changed in place.
        GradientDrawable drawable = (GradientDrawable) ll_status.getBackground();
        // Only status 0 shows the confirm bar, with red text on a pale red background; any other
        // status hides the bar and uses blue.
        if (mStatementListBean.status==0){
            drawable.setColor(0xfffff0f0);
            tv_point.setTextColor(0xffE51C23);
            tv_status.setTextColor(0xffE51C23);
            ll_bottom_ok.setVisibility(View.VISIBLE);
        }else {
            drawable.setColor(0xfff0f7ff);
            tv_point.setTextColor(0xff1990FF);
            tv_status.setTextColor(0xff1990FF);
            ll_bottom_ok.setVisibility(View.GONE);
        }

        tv_status.setText(mStatementListBean.statusDesc);
        tv_order_price.setText("\u00a5"+mStatementListBean.statementAmount);
        tv_order_num.setText(mStatementListBean.statementNum);
    }

    @Override
    public void getStatementDetailOrderBack(List<NewOrderListBean> orderList) {
        finishRefresh(refresh);
        // Page 1 replaces the order rows; any later page appends to them.
        if (mStatementDetailPresenter.pageNum==1){
            mAdapter.getData().clear();
        }
        mAdapter.addData(orderList);
    }


    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }
}
