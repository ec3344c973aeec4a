/*
 * Shows one after-sale refund bill. processData reads the bill id from the launching Intent and
 * asks BackOrderDetailPresenter for its detail, and the presenter answers through the
 * IBackOrderDetailView callbacks. getAfterSaleDetailViewOk stores the returned bean in
 * mApplyAftersaleGoodsBeans, fills the header, amount and time rows from its flags and status,
 * then createGoodsView inflates one row per goods item. The click handlers read that stored bean
 * to edit the bill in ApplyBackMoneyActivity, cancel it, or confirm it through the presenter, and
 * the cancel and confirm callbacks open AfterSaleActivity. The presenter and both popups are built
 * in processData, so every click path depends on it having run first.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.BackOrderDetailBean;
import com.bellavan.pinpianyi.bean.home.GoodsListBean;
import com.bellavan.pinpianyi.presenter.home.after_sale.BackOrderDetailPresenter;
import com.bellavan.pinpianyi.presenter.home.after_sale.IBackOrderDetailView;
import com.bellavan.pinpianyi.widget.ComboDetailsPop;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.Iterator;

/**
 * 退单详情
 */
public class BackOrderDetailActivity extends BaseActivity implements IBackOrderDetailView ,View.OnClickListener{


    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_status_des)
    TextView tvStatusDes;
    @BindView(R.id.ll_back_time)
    LinearLayout llBackTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_finish_time_min)
    TextView tvFinishTimeMin;
    @BindView(R.id.tv_change_back_order)
    TextView tvChangeBackOrder;
    @BindView(R.id.tv_revoke_order)
    TextView tvRevokeOrder;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_op_change)
    LinearLayout llOpChange;
    @BindView(R.id.ll_goods_list)
    LinearLayout llGoodsList;
    @BindView(R.id.ll_line_customer_service)
    LinearLayout llLineCustomerService;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_create_orfer_time)
    TextView tvCreateOrferTime;
    @BindView(R.id.tv_back_money_time)
    TextView tvBackMoneyTime;
    @BindView(R.id.tv_apply_back_count)
    TextView tvApplyBackCount;
    @BindView(R.id.tv_apply_money)
    TextView tvApplyMoney;

    //实际商品退款金额
    @BindView(R.id.ll_real_goods_back_money)
    LinearLayout llRealGoodsBackMoney;
    @BindView(R.id.tv_real_goods_back_money)
    TextView tvRealGoodsBackMoney;
    //实际运费退款金额
    @BindView(R.id.tv_back_freight)
    TextView tvBackFreight;
    @BindView(R.id.ll_real_back_money)
    LinearLayout llRealBackMoney;
    @BindView(R.id.tv_real_back_money)
    TextView tvRealBackMoney;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.ll_finish_time)
    LinearLayout llFinishTime;
    @BindView(R.id.vCallCustomer)//联系客服
            LinearLayout vCallCustomer;
    @BindView(R.id.vConfirm)
    TextView vConfirm;

    /**
     * Built in processData and reused by createGoodsView to inflate each goods row.
     */
    LayoutInflater mLayoutInflater;
    /**
     * Bill id from the launching Intent extra "aftersaleBillId". Only the first detail request
     * uses it; later cancel, confirm and edit actions take the id from the loaded bean.
     */
    String aftersaleBillId;
    /**
     * Detail bean from the last getAfterSaleDetailViewOk call. It is null until that callback
     * arrives, and every click handler and createGoodsView read it.
     */
    BackOrderDetailBean mApplyAftersaleGoodsBeans;
    /**
     * Popup opened from the online customer service row.
     */
    HideBottomInfoPop mHideBottomInfoPop;
    /**
     * One shared popup, refilled with a goods item's combo contents before each show.
     */
    ComboDetailsPop mComboDetailsPop;
    private PopupBottom popupBottom;
    /**
     * 售后单详情查询
     */
    BackOrderDetailPresenter mPresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_back_order_detail);
        ButterKnife.bind(this);
        setShownTitle("退款详情");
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
        // The combo and look-detail links are wired per goods row in createGoodsView, not here.
        tvChangeBackOrder.setOnClickListener(this);
        tvRevokeOrder.setOnClickListener(this);
        llLineCustomerService.setOnClickListener(this);
        vConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_back_order://修改退款单
                jumpToApplyBackMoney();
                break;
            case R.id.tv_revoke_order://撤销
                revokeOrder();
                break;
            case R.id.ll_line_customer_service://在线客服
                // The popup is anchored on the finish-time row and only exists once processData
                // has built it.
                mHideBottomInfoPop.showAndGetData(llFinishTime);
                break;
            case R.id.vConfirm:
                // Only this path checks for a loaded bean before using it. The revoke and edit
                // paths read it directly.
                if (mApplyAftersaleGoodsBeans != null) {
                    mPresenter.confirmOrder(mApplyAftersaleGoodsBeans.aftersaleBillId);
                }
                break;
            default:
                break;
        }
    }

    private void revokeOrder() {
        // Uses the bill id carried by the loaded bean, not the Intent extra. The presenter reports
        // success through cancelOrderViewOk.
        mPresenter.cancelOrdre(mApplyAftersaleGoodsBeans.aftersaleBillId);
    }

    /**
     * Same precondition as revokeOrder: the detail bean must already be loaded. A null goodsDetail
     * is passed on as no goods, as createGoodsView shows it.
     */
    private void jumpToApplyBackMoney() {
        Intent intent = new Intent(this, ApplyBackMoneyActivity.class);
        intent.putExtra("orderNo", mApplyAftersaleGoodsBeans.orderNo);
        intent.putExtra("billType", mApplyAftersaleGoodsBeans.billType);
        intent.putExtra("aftersaleBillId", mApplyAftersaleGoodsBeans.aftersaleBillId);
        intent.putExtra("deliveryOrderNo", mApplyAftersaleGoodsBeans.deliveryOrderNo);
        Bundle bundle = new Bundle();
        if (mApplyAftersaleGoodsBeans.goodsDetail != null) {
            // An explicit Iterator lets items be removed while walking the list. Calling the
            // list's remove inside a for-each loop would throw ConcurrentModificationException.
            Iterator<GoodsListBean> it = mApplyAftersaleGoodsBeans.goodsDetail.iterator();
            while (it.hasNext()) {
                GoodsListBean goodsListBean = it.next();
                // Items whose preferentialType is "09" or "11" are left out of the list sent to
                // the edit screen. The removal edits the loaded bean's own list in place, so
                // afterwards the bean holds only the remaining items, though rows already drawn
                // stay on screen.
                if ("09".equals(goodsListBean.preferentialType) || "11".equals(goodsListBean.preferentialType)) {
                    it.remove();
                }
            }
        }
        bundle.putParcelableArrayList("goodsListBean", mApplyAftersaleGoodsBeans.goodsDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void processData() {
        mLayoutInflater = LayoutInflater.from(this);
        aftersaleBillId = getIntent().getStringExtra("aftersaleBillId");
        mPresenter = new BackOrderDetailPresenter(this);
        // The popups below are only used from click listeners, so they are built after the request
        // is sent.
        mPresenter.getAfterSaleDetail(aftersaleBillId);
        mHideBottomInfoPop = new HideBottomInfoPop(this);
        mComboDetailsPop = new ComboDetailsPop(this);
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
    public void getAfterSaleDetailViewOk(BackOrderDetailBean bean) {
        // Kept for the click handlers, which pass it or its bill id on to the presenter or the
        // edit screen.
        mApplyAftersaleGoodsBeans = bean;
        tvOrderStatus.setText(bean.refundStatusText);
        tvStatusDes.setText(bean.refundStatusDesc);
        if (bean.timeView) {
            llBackTime.setVisibility(View.VISIBLE);
            // With orderRefundTime 48 this reads "退款时效48小时,剩余时间:". The remaining-time text comes
            // ready-made from the bean.
            tvFinishTime.setText("退款时效" + bean.orderRefundTime + "小时,剩余时间:");
            tvFinishTimeMin.setText(bean.refundRemainingTimeText);
        } else {
            llBackTime.setVisibility(View.GONE);
        }
        // updateButton shows or hides the edit-and-revoke row together with its divider line.
        if (bean.updateButton) {
            llOpChange.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            llOpChange.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        // Status 0 shows the confirm button in place of the customer service entry, and every
        // other status shows the reverse. Either way, exactly one of the two is visible.
        if (bean.refundStatus == 0) {
            vConfirm.setVisibility(View.VISIBLE);
            vCallCustomer.setVisibility(View.GONE);
        }
        else{
            vConfirm.setVisibility(View.GONE);
            vCallCustomer.setVisibility(View.VISIBLE);
        }
        tvOrderNum.setText(bean.orderNo);
        tvCreateOrferTime.setText(bean.createTime);
        tvBackMoneyTime.setText(bean.applyRefundTime);
        // For example, applyGoodsKind 2 and applyRefundCount 5 give "2种5件".
        tvApplyBackCount.setText(bean.applyGoodsKind + "种" + bean.applyRefundCount + "件");
        tvApplyMoney.setText(PriceUtil.changeF2Y(bean.refundableAmount));
        tvApplyMoney.setText(PriceUtil.changeF2Y(bean.refundableAmount));
        // This row is only ever hidden here, never made visible. For status 4 it keeps whatever
        // visibility the layout gives it.
        if (bean.refundStatus != 4) {
            llRealGoodsBackMoney.setVisibility(View.GONE);
        }
        tvRealGoodsBackMoney.setText(PriceUtil.changeF2Y(bean.actualRefundAmount));
        tvBackFreight.setText(PriceUtil.changeF2Y(bean.returnFreightAmount));
        // The row is hidden only when both conditions hold. A total of 0 with status 6 still shows
        // it, as does any non-zero total.
        if (bean.actualTotalAmount == 0 && bean.refundStatus != 6) {
            llRealBackMoney.setVisibility(View.GONE);
        }
        tvRealBackMoney.setText(PriceUtil.changeF2Y(bean.actualTotalAmount));
        // TextUtils.isEmpty treats null and "" alike, so either one hides the finish-time row.
        if (TextUtils.isEmpty(bean.refundCompleteTime)) {
            llFinishTime.setVisibility(View.GONE);
        } else {
            llFinishTime.setVisibility(View.VISIBLE);
            tvOrderFinishTime.setText(bean.refundCompleteTime);
        }
        // Runs last so the goods rows read the bean just stored above.
        createGoodsView();
    }

    //撤单成功
    @Override
    public void cancelOrderViewOk() {
        // This screen is not finished here; AfterSaleActivity is started on top of it.
        toast("撤销成功");
        startActivity(new Intent(BackOrderDetailActivity.this, AfterSaleActivity.class));
    }

    //确认成功
    @Override
    public void confirmOrderViewOk() {
        toast("确认成功");
        startActivity(new Intent(BackOrderDetailActivity.this, AfterSaleActivity.class));
    }

    private void createGoodsView() {
        // Clearing first keeps repeated detail responses from stacking duplicate rows.
        llGoodsList.removeAllViews();
        if (mApplyAftersaleGoodsBeans.goodsDetail != null) {
            for (GoodsListBean goodsListBean : mApplyAftersaleGoodsBeans.goodsDetail) {
                // Inflated without a parent, so the XML root's layout_ attributes are not applied;
                // addView gives the row default params.
                View view = mLayoutInflater.inflate(R.layout.item_back_order_goods_list, null);
                ImageView ivPic = view.findViewById(R.id.iv_pic);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvSpecification = view.findViewById(R.id.tv_specification);
                TextView tvApplyTitle = view.findViewById(R.id.tv_apply_title);
                TextView tvApplyNum = view.findViewById(R.id.tv_apply_num);
                TextView tvBackTitle = view.findViewById(R.id.tv_back_title);
                TextView tvBackGoods = view.findViewById(R.id.tv_back_goods);
                LinearLayout llBackMoney = view.findViewById(R.id.ll_back_money);
                TextView tvLookDetail = view.findViewById(R.id.tv_look_detail);
                TextView tvRefundRejectRemark = view.findViewById(R.id.tv_refundRejectRemark);
                TextView tvBackMoney = view.findViewById(R.id.tv_back_money);
                TextView tvComboDetails = view.findViewById(R.id.tv_combo_details);
                TextView tv_refund_text = view.findViewById(R.id.tv_refund_text);
                ImageView iv_send_goods = view.findViewById(R.id.iv_send_goods);
                // The combo link shows only for a non-empty comboGoodsList. Null and empty both
                // hide it.
                if (goodsListBean.comboGoodsList != null && goodsListBean.comboGoodsList.size() > 0) {
                    tvComboDetails.setVisibility(View.VISIBLE);
                } else {
                    tvComboDetails.setVisibility(View.GONE);
                }
                // All three flags are set true on every item, including the bean the look-detail
                // link below hands to MyApplyInfoActivity.
                goodsListBean.isCheck = true;
                goodsListBean.isWriteFinish = true;
                goodsListBean.canApply = true;
                ImageLoadUtils.loadNetImageGlide(goodsListBean.imageUrl, ivPic, R.drawable.ic_default_goods_pic);
                tvName.setText(goodsListBean.goodsName);
                tvSpecification.setText(goodsListBean.specification);
                tvBackMoney.setText(PriceUtil.changeF2Y(goodsListBean.goodsRefundAmount));
                // Uses the same "09"/"11" test as jumpToApplyBackMoney. Such items show the signed
                // count, the return count and the refund code text instead of a look-detail link.
                // All other items show only the requested refund count.
                if ("09".equals(goodsListBean.preferentialType) || "11".equals(goodsListBean.preferentialType)) {
                    tvLookDetail.setVisibility(View.GONE);
                    tv_refund_text.setVisibility(View.VISIBLE);
                    iv_send_goods.setVisibility(View.VISIBLE);
                    tv_refund_text.setText(goodsListBean.refundCodeText);
                    tvApplyTitle.setText("签收数量:");
                    tvApplyNum.setText("" + goodsListBean.recvGoodsCount);
                    tvBackTitle.setVisibility(View.VISIBLE);
                    tvBackGoods.setVisibility(View.VISIBLE);
                    tvBackGoods.setText("" + goodsListBean.applyReturnGoodsCount);
                } else {
                    tvLookDetail.setVisibility(View.VISIBLE);
                    tv_refund_text.setVisibility(View.GONE);
                    iv_send_goods.setVisibility(View.GONE);
                    tvApplyTitle.setText("申请退款数量:");
                    tvApplyNum.setText("" + goodsListBean.applyReturnGoodsCount);
                    tvBackTitle.setVisibility(View.GONE);
                    tvBackGoods.setVisibility(View.GONE);
                }
                // Status 4 shows the item's refund amount unless its goodsRefundAmount is 0.
                // Status 5 hides the amount and shows the item's reject remark instead, and any
                // other status hides the amount. For example, status 4 with amount 0 ends with the
                // amount row gone.
                if (mApplyAftersaleGoodsBeans.refundStatus == 4 || mApplyAftersaleGoodsBeans.refundStatus == 5) {
                    llBackMoney.setVisibility(View.VISIBLE);
                    if (mApplyAftersaleGoodsBeans.refundStatus == 4) {
                        tvRefundRejectRemark.setVisibility(View.GONE);
                        llBackMoney.setVisibility(View.VISIBLE);
                        if (goodsListBean.goodsRefundAmount == 0) {
                            llBackMoney.setVisibility(View.GONE);
                        }
                    } else if (mApplyAftersaleGoodsBeans.refundStatus == 5) {
                        tvRefundRejectRemark.setVisibility(View.VISIBLE);
                        llBackMoney.setVisibility(View.GONE);
                        tvRefundRejectRemark.setText(goodsListBean.refundRejectRemark);
                    }
                } else {
                    llBackMoney.setVisibility(View.GONE);
                }
                // goodsListBean is the loop variable of the enhanced for, so each listener
                // captures its own item.
                tvLookDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BackOrderDetailActivity.this, MyApplyInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("goodsListBean", goodsListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // The shared popup is refilled with this item's head info and combo list before
                // each show, and is anchored on the status text.
                tvComboDetails.setOnClickListener(v -> {
                    mComboDetailsPop.setHeadInfo(goodsListBean.imageUrl, goodsListBean.goodsName,
                            goodsListBean.comboMealPrice, goodsListBean.applyReturnGoodsCount);
                    mComboDetailsPop.setGoodsLinfo(goodsListBean.comboGoodsList);
                    mComboDetailsPop.show(tvOrderStatus);

                });
                llGoodsList.addView(view);
            }
        }
    }


}
