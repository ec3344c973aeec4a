/*
 * Lets a user pick an after-sale type for one order. processData reads the order bean from the
 * intent, asks SelAfterSaleTypePresenter whether an after-sale process already exists for that
 * order number, and fills the header with the order number, time and one image per goods item. The
 * presenter answers through isExistsInProcessingAfterSaleView with a list of bill types, each
 * drawn as a row; tapping an enabled row opens ApplyBackMoneyActivity with the order and chosen
 * type, while the arrow icon opens the order detail. Loading and message callbacks go to the base
 * loading dialog and short toasts.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.presenter.home.after_sale.ISelAfterSaleTypeView;
import com.bellavan.pinpianyi.presenter.home.after_sale.SelAfterSaleTypePresenter;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;

import java.util.List;

/**
 * 选择售后类型 页面
 */
public class SelAfterSaleTypeActivity extends BaseActivity implements ISelAfterSaleTypeView {

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_apply_after_sale)
    TextView tvApplyAfterSale;
    @BindView(R.id.ll_op_type)
    LinearLayout llOpType;
    @BindView(R.id.ll_back_type)
    LinearLayout llBackType;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_bill_type_icon)
    ImageView ivBillTypeIcon;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.iv_enter_order_detail)
    ImageView ivEnterOrderDetail;
    /**
     * Set in processData from the "afterSaleData" extra; the click listeners and the presenter
     * callback read it later, so it must be non-null by then.
     */
    private AfterSaleBean mAfterSaleBean;
    private SelAfterSaleTypePresenter mPresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sel_after_sale_type);
        ButterKnife.bind(this);
        setShownTitle("选择售后类型");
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
        ivEnterOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mAfterSaleBean when tapped, not when registered, so it can be
                // attached before processData assigns the bean.
                Intent intent = new Intent(SelAfterSaleTypeActivity.this, OrderDetailActivityV1.class);
                intent.putExtra("orderNo", mAfterSaleBean.orderNo);
                intent.putExtra("status", "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processData() {
        mAfterSaleBean = getIntent().getExtras().getParcelable("afterSaleData");
        // The inflater is created before the presenter request because the callback inflates one
        // row per bill type with it.
        mLayoutInflater = LayoutInflater.from(this);
        mPresenter = new SelAfterSaleTypePresenter(this);
        mPresenter.isExistsInProcessingAfterSale(mAfterSaleBean.orderNo);
        initPageView();
    }

    private void initPageView() {
        // The operation row, divider and bill type icon and label are hidden, leaving only the
        // order header and the type choices on this screen.
        ivEnterOrderDetail.setVisibility(View.VISIBLE);
        llOpType.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        ivBillTypeIcon.setVisibility(View.GONE);
        tvBillType.setVisibility(View.GONE);
        tvOrderNum.setText("订单号:" + mAfterSaleBean.orderNo);
        tvOrderTime.setText("下单时间:" + mAfterSaleBean.createTime);
        // Clearing first means a rebuild never stacks duplicate images; a null goods list leaves
        // the strip empty.
        llOrderInfo.removeAllViews();
        if (mAfterSaleBean.goodsInfoList != null) {
            for (AfterSaleBean.GoodsInfoListBean goodsInfoListBean : mAfterSaleBean.goodsInfoList) {
                ImageView imageView = new ImageView(this);
                // Each goods image is a 70 dp square with a 10 dp right gap, converted with the
                // refresh-layout package's DensityUtil.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 70), DensityUtil.dp2px(this, 70));
                params.rightMargin = DensityUtil.dp2px(this, 10);
                imageView.setLayoutParams(params);
                ImageLoadUtils.loadNetImageGlide(goodsInfoListBean.imageUrl, imageView, R.drawable.ic_default_goods_pic);
                llOrderInfo.addView(imageView);
            }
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
        ToastUtils.showShortToast(message);
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(message);
    }

    LayoutInflater mLayoutInflater;

    @Override
    public void isExistsInProcessingAfterSaleView(List<AfterSaleBean.BillTypeListBean> billTypeList) {
        // Earlier rows are removed so a repeated callback replaces the choices rather than
        // appending; a null list leaves no choices.
        llBackType.removeAllViews();
        if (billTypeList != null) {
            for (int i = 0; i < billTypeList.size(); i++) {
                final AfterSaleBean.BillTypeListBean billTypeListBean = billTypeList.get(i);
                // Each bean records its own index in the list, so the first type gets 0 and the
                // second 1.
                billTypeListBean.position=i;
                View contentview = mLayoutInflater.inflate(R.layout.item_sel_after_sale_type, null);
                ImageView ivIcon = contentview.findViewById(R.id.iv_icon);
                TextView tvName = contentview.findViewById(R.id.tv_name);
                final TextView forbidden = contentview.findViewById(R.id.tv_is_can_op);
                View vLayer = contentview.findViewById(R.id.v_layer);
                ImageLoadUtils.loadNetImageGlide(billTypeListBean.attach, ivIcon, R.drawable.ic_default_goods_pic);
                tvName.setText(billTypeListBean.codeText);
                // A non-empty forbiddenText marks the type unavailable: the reason is shown and an
                // overlay covers the row.
                if (!TextUtils.isEmpty(billTypeListBean.forbiddenText)) {
                    forbidden.setText(billTypeListBean.forbiddenText);
                    forbidden.setVisibility(View.VISIBLE);
                    vLayer.setVisibility(View.VISIBLE);
                } else {
                    forbidden.setVisibility(View.GONE);
                    vLayer.setVisibility(View.GONE);
                }
                llBackType.addView(contentview);
                contentview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label's visibility serves as the enabled flag, so a row showing
                        // forbidden text ignores taps.
                        if (forbidden.getVisibility() == View.VISIBLE)
                            return;
                        // The chosen type travels as its codeValue, together with the order
                        // number, after-sale bill id and delivery order number from the order
                        // bean.
                        Intent intent = new Intent(SelAfterSaleTypeActivity.this, ApplyBackMoneyActivity.class);
                        intent.putExtra("orderNo", mAfterSaleBean.orderNo);
                        intent.putExtra("billType", billTypeListBean.codeValue);
                        intent.putExtra("aftersaleBillId", mAfterSaleBean.aftersaleBillId);
                        intent.putExtra("deliveryOrderNo", mAfterSaleBean.deliveryOrderNo);
                        startActivity(intent);
                    }
                });

            }
        }
    }
}
