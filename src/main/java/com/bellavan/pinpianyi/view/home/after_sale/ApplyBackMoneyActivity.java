/*
 * Lets the user pick goods from an order for a refund request and submits that request.
 * processData reads the order identifiers and any pre-filled goods from the launching Intent, asks
 * BackMoneyPresenter for the goods that can be refunded, and shows them through BackMoneyAdapter,
 * which is given the presenter's goodsList. Tapping a good opens WriteBackInfoActivity; the bean
 * it returns is stored in mCreateGoods by goodsId, and checkStatus then rebuilds the request's
 * goodsList, totals and freight notice. Commit first asks the presenter to calculate gift and
 * ladder-price effects, then creates the after-sale order, either directly or after the user
 * agrees in a popup.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.BackMoneyAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.AfterSealGiftInfoBean;
import com.bellavan.pinpianyi.bean.home.CreateAfterSaleOrderBean;
import com.bellavan.pinpianyi.bean.home.GoodsListBean;
import com.bellavan.pinpianyi.presenter.home.after_sale.BackMoneyPresenter;
import com.bellavan.pinpianyi.presenter.home.after_sale.IBackMoneyView;
import com.bellavan.pinpianyi.widget.BackSendGiftsPop;
import com.bellavan.pinpianyi.widget.NotApplyMoneyPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请退款选择商品页面
 */
public class ApplyBackMoneyActivity extends BaseActivity implements View.OnClickListener, IBackMoneyView {


    String orderNo;
    String billType;
    /**
     * Read from the Intent in processData and copied into mCreateAfterSaleOrderBean, which is the
     * bean sent on commit.
     */
    String aftersaleBillId;//后台生成的售后单ID
    @BindView(R.id.rv_back_list)
    RecyclerView rvBackList;
    @BindView(R.id.tv_no_reason_back)
    TextView tvNoReasonBack;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    //不可申请退款弹窗
    NotApplyMoneyPop mNotApplyMoneyPop;
    //选择退款方式，填写信息的实体bean
    CreateAfterSaleOrderBean mCreateAfterSaleOrderBean = new CreateAfterSaleOrderBean();
    //请求下拉状态
    BackMoneyPresenter mPresenter;
    //无理由退款的退款编码
    public static final String NOREASNON = "3";
    //退款货物列表
    BackMoneyAdapter mBackMoneyAdapter;
    //当前点击的商品
    GoodsListBean mClickItem;
    //申请退货的商品集合
    Map<Integer, GoodsListBean> mCreateGoods = new HashMap<>();
    /**
     * Passed to the presenter both when loading goods and when calculating gifts, but it is not
     * copied into mCreateAfterSaleOrderBean.
     */
    String deliveryOrderNo;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_back_money);
        ButterKnife.bind(this);
        setShownTitle("申请退款");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);


    }

    @Override
    protected void findId() {
        ButterKnife.bind(this);

    }

    @Override
    protected void addOnListener() {
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Sends the current selection, as last rebuilt by checkStatus; the presenter's
                // answer comes back through calculateRefundGiftGoods.
                mPresenter.calculateRefundGiftGoods(aftersaleBillId, orderNo, deliveryOrderNo, mCreateAfterSaleOrderBean);
                break;
        }
    }

    /**
     * Result of the gift and ladder-price calculation; decides whether the user must confirm
     * before the order is created.
     */
    @Override
    public void calculateRefundGiftGoods(AfterSealGiftInfoBean bean) {
        //------如果是计算后有赠品退换或者阶梯商品结算价的话，弹窗让客户选择退款还是取消-----
        if ((bean.calculateGiftGoods.refundGoodsList != null && bean.calculateGiftGoods.refundGoodsList.size() > 0)
                || bean.handleLadder.refundLadderGoods) {
            BackSendGiftsPop backSendGiftsPop = new BackSendGiftsPop(ApplyBackMoneyActivity.this);
            backSendGiftsPop.setAfterSealGiftInfoBean(bean);
            backSendGiftsPop.setOnPopClickListener(new BackSendGiftsPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    //请求下一步接口
                    mPresenter.createAfterSale(mCreateAfterSaleOrderBean);
                }

                // Declining leaves the page unchanged, so nothing is created and the user can
                // change the selection and commit again.
                @Override
                public void onDisagree() {

                }
            });
            backSendGiftsPop.show(tvApplyCount);

        } else {
            //直接去请求补充信息的接口
            mPresenter.createAfterSale(mCreateAfterSaleOrderBean);
        }
    }

    @Override
    protected void processData() {
        // The presenter must exist before the adapter is built, because the adapter is given the
        // presenter's goodsList and later redraws from it on refreshView.
        mPresenter = new BackMoneyPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<GoodsListBean> mJumpGoodsList = bundle.getParcelableArrayList("goodsListBean");
            if (mJumpGoodsList != null && mJumpGoodsList.size() > 0) {
                mPresenter.jumpGoodsList.addAll(mJumpGoodsList);
                for (GoodsListBean goodsListBean : mJumpGoodsList) {
                    // Pre-seeds the detailed beans by goodsId, so goods already filled in
                    // elsewhere are sent with their details; if two beans share a goodsId, the
                    // later one wins.
                    mCreateGoods.put(goodsListBean.goodsId, goodsListBean);
                }
            }
        }

        orderNo = getIntent().getStringExtra("orderNo");
        billType = getIntent().getStringExtra("billType");
        aftersaleBillId = getIntent().getStringExtra("aftersaleBillId");
        deliveryOrderNo = getIntent().getStringExtra("deliveryOrderNo");
        //进入获取可申请退货退款接口, 回显原因
        mPresenter.getApplyAftersaleGoods(orderNo, deliveryOrderNo);
        mNotApplyMoneyPop = new NotApplyMoneyPop(this);
        rvBackList.setLayoutManager(new LinearLayoutManager(this));
        mBackMoneyAdapter = new BackMoneyAdapter(this, mPresenter.goodsList);
        rvBackList.setAdapter(mBackMoneyAdapter);
        mBackMoneyAdapter.setOnBackMoneyLinstener(new BackMoneyAdapter.OnBackMoneyLinstener() {
            @Override
            public void onOpClick(GoodsListBean goods) {
                //跳转到填写退款资料页面
                if (!goods.canApply) {
                    // Goods marked as not refundable only show the explanatory popup.
                    mNotApplyMoneyPop.show(rvBackList);
                } else {
                    // Remembered so onActivityResult can update this row, since the result carries
                    // no reference back to it.
                    mClickItem = goods;
                    Intent intent = new Intent(ApplyBackMoneyActivity.this, WriteBackInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("goodsInfo", goods);
                    //商品状态集合
                    bundle.putParcelableArrayList("goodsState", mPresenter.mApplyAftersaleGoodsBeans.goodsState);
                    //退款原因集合
                    bundle.putParcelableArrayList("refundCode", mPresenter.mApplyAftersaleGoodsBeans.refundCode);
                    //申请售后传给服务商的商品bean
                    bundle.putParcelable("createGoodsListBean", mCreateGoods.get(goods.goodsId));
                    //模板运费字段
                    bundle.putLong("returnFreightAmount", mPresenter.mApplyAftersaleGoodsBeans.returnFreightAmount);

                    intent.putExtras(bundle);
                    // The reply is handled in onActivityResult, which accepts result code 100
                    // rather than checking this request code.
                    startActivityForResult(intent, 1);
                }

            }

            @Override
            public void onCheck(GoodsListBean goods, boolean newState) {
                //判断状态，计算数量
                checkStatus();
            }
        });
        mCreateAfterSaleOrderBean.aftersaleBillId = aftersaleBillId;
        mCreateAfterSaleOrderBean.billType = billType;
        mCreateAfterSaleOrderBean.orderNo = orderNo;
        // Must be a non-null list before checkStatus runs, because checkStatus clears and refills
        // it.
        mCreateAfterSaleOrderBean.goodsList = new ArrayList<>();
    }

    /**
     * Rebuilds the request's goods from the adapter's checked flags and then updates the totals,
     * the commit button and the no-reason freight notice to match.
     */
    private void checkStatus() {
        //获取所有商品
        List<GoodsListBean> goodsListBeans = mBackMoneyAdapter.getData();
        mCreateAfterSaleOrderBean.goodsList.clear();
        for (GoodsListBean goodsListBean : goodsListBeans) {
            if (goodsListBean.isCheck) {
                //可以申请退款的商品
                if (mCreateGoods.get(goodsListBean.goodsId) != null) {
                    // Prefers the detailed bean returned by WriteBackInfoActivity; otherwise a
                    // bean holding only the goodsId is added.
                    mCreateAfterSaleOrderBean.goodsList.add(mCreateGoods.get(goodsListBean.goodsId));
                } else {
                    mCreateAfterSaleOrderBean.goodsList.add(new GoodsListBean(goodsListBean.goodsId));
                }
            } else {
                if (goodsListBean.canApply && goodsListBean.goodsType != 4) {
                    //移除，之前选中过的，可以申请退款的商品
                    if (!goodsListBean.platformGiftGoods) {  //运营赠送的 不需要申请单笔退款
                        if (mCreateGoods.get(goodsListBean.goodsId) != null) {
                            mCreateAfterSaleOrderBean.goodsList.remove(mCreateGoods.get(goodsListBean.goodsId));
                        } else {
                            mCreateAfterSaleOrderBean.goodsList.remove(new GoodsListBean(goodsListBean.goodsId));
                        }
                    }
                }
            }
        }
        // Example: checked entries with counts 3, 0 and 2 give goodsCount 5 and typeCount 2, shown
        // as "合计:2种5件".
        int goodsCount = 0;
        int typeCount = 0;
        for (GoodsListBean goodsListBean : mCreateAfterSaleOrderBean.goodsList) {
            goodsCount += goodsListBean.applyReturnGoodsCount;
            if (goodsListBean.applyReturnGoodsCount > 0) {
                ++typeCount;
            }

        }
        // With nothing to return, commit is made unclickable and greyed out, so an empty request
        // cannot be submitted.
        if (goodsCount==0){
            tvApplyCount.setText("合计:0");
            tvCommit.setClickable(false);
            tvCommit.setBackgroundColor(getResources().getColor(R.color.color_bb));
        }else {
            tvCommit.setClickable(true);
            tvApplyCount.setText("合计:" + typeCount + "种" + goodsCount + "件");
            tvCommit.setBackgroundColor(getResources().getColor(R.color.color_main));

        }
        //是否有无理由退款的商品
        boolean isNoReason = false;
        for (GoodsListBean goodsListBean : mCreateAfterSaleOrderBean.goodsList) {
            // One entry with refund code "3" is enough; the freight is charged once per request,
            // not once per good.
            if (NOREASNON.equals(goodsListBean.refundCode)) {
                isNoReason = true;
            }
        }
        if (isNoReason) {
            //有无理由退货，传服务商运费字段
            mCreateAfterSaleOrderBean.returnFreightAmount = mPresenter.mApplyAftersaleGoodsBeans.returnFreightAmount;
            // The freight is stored in the bean whenever a no-reason good is present, but the
            // notice is shown only when the amount is positive; the amount goes through
            // PriceUtil.changeF2Y for display.
            if (mPresenter.mApplyAftersaleGoodsBeans.returnFreightAmount > 0) {
                tvNoReasonBack.setText("含无理由退货商品，将收取单笔" + PriceUtil.changeF2Y(mPresenter.mApplyAftersaleGoodsBeans.returnFreightAmount) + "元退货运费");
                tvNoReasonBack.setVisibility(View.VISIBLE);
            } else {
                tvNoReasonBack.setVisibility(View.GONE);
            }
        } else {
            tvNoReasonBack.setVisibility(View.GONE);
            //没有无理由退货商品，传0
            mCreateAfterSaleOrderBean.returnFreightAmount = 0;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从补退款书写资料页面返回,刷新界面
        if (data != null && resultCode == 100) {
            Bundle bundle = data.getExtras();
            GoodsListBean goodsListBean = bundle.getParcelable("CreateGoodsBean");
            // Replaces any earlier bean for this good, so the next checkStatus sends the newly
            // filled-in details.
            mCreateGoods.put(goodsListBean.goodsId, goodsListBean);
            // Relies on mClickItem, set in onOpClick, still being the row that was opened.
            mClickItem.isWriteFinish = true;
            mClickItem.applyReturnGoodsCount = goodsListBean.applyReturnGoodsCount;
            //刷新界面
            mBackMoneyAdapter.notifyDataSetChanged();
            checkStatus();
        }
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
    public void error(String message) {
        toast(message);
    }

    @Override
    public void toast(String message) {
        ToastUtils2.showToast(message);
    }

    /**
     * Redraws the shared goods list and recomputes the totals from its current check state.
     */
    @Override
    public void refreshView() {
        mBackMoneyAdapter.notifyDataSetChanged();
        checkStatus();
    }

    @Override
    public void createAfterSaleViewOk(String aftersaleBillId) {
        // Removes the commit listener, so further taps cannot create a second after-sale order.
        tvCommit.setOnClickListener(null);
        Intent intent = new Intent(this, AfterSaleActivity.class);
        Intent intent1 = new Intent(this, BackOrderDetailActivity.class);
        intent1.putExtra("aftersaleBillId", aftersaleBillId);
        // Starts both screens as one back stack: the detail for the new aftersaleBillId is on top,
        // with AfterSaleActivity beneath it.
        startActivities(new Intent[]{intent, intent1});

    }
}
