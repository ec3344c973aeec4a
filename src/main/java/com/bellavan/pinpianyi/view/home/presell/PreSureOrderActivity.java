/*
 * Shows the pre-sale settlement confirmation screen. processData reads the "preSellId" extra and
 * asks the presenter for the settlement. getSettlementOk stores it and fills the receiver, goods
 * strip, prices, delivery window and counts. Tapping the discount row opens PreDiscountPop with
 * the stored settlement's preferential data. Tapping commit asks the presenter to create orders,
 * and createOrders shows the loading dialog for 3 seconds before opening PrePayOrderActivity with
 * the returned order number. Back presses are intercepted by a confirmation popup until the user
 * agrees to leave.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.pre_sell.CreateOrderBack;
import com.bellavan.pinpianyi.bean.pre_sell.PreSureOrderBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.IPreSureOrderView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.PreSureOrderPresenter;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PreDiscountPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

public class PreSureOrderActivity extends BaseActivity implements IPreSureOrderView {
    @BindView(R.id.rv_goods_info)
    RecyclerView rv_goods_info;

    @BindView(R.id.ll_activity_info)
    LinearLayout ll_activity_info;

    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;

    @BindView(R.id.tv_activity_info)
    TextView tv_activity_info;

    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;

    @BindView(R.id.tv_total_cash)
    TextView tv_total_cash;

    @BindView(R.id.tv_sure_order_commit)
    TextView tv_sure_order_commit;

    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;

    /**
     * Raw adapter created in findId and holding PreSureOrderBean.GoodsListBean rows;
     * getSettlementOk replaces its whole list, so findId must have run before the settlement
     * arrives.
     */
    BaseQuickAdapter mAdapter;

    PreDiscountPop mPreDiscountPop;

    PreSureOrderPresenter mPreSureOrderPresenter;
    HideMsgInfoPop mHideMsgInfoPop;

    /**
     * Read once in processData and reused for both the settlement request and order creation; if
     * the extra is absent it is null and passed on as is.
     */
    String preSellId;
    /**
     * True means back opens the confirmation popup; only onAgree sets it false and nothing sets it
     * back, so after one agreement back behaves normally.
     */
    boolean isShowHide = true;

    /**
     * Null until getSettlementOk runs, so tapping the discount row before the settlement arrives
     * does nothing.
     */
    PreSureOrderBean mPreSureOrderBean;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pre_sure_order);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view, which holds the content only after the layout is set.
        ButterKnife.bind(this);
        setShownTitle("预售结算确认");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // Horizontal, so the goods appear as a single scrolling row of thumbnails with quantities.
        rv_goods_info.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_goods_info.setAdapter(mAdapter = new BaseQuickAdapter<PreSureOrderBean.GoodsListBean, BaseViewHolder>(R.layout.layout_sure_order_goods_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PreSureOrderBean.GoodsListBean goodsListBean) {
                ImageView iv_pic = (ImageView) baseViewHolder.getView(R.id.iv_pic);
                TextView tv_num = (TextView) baseViewHolder.getView(R.id.tv_num);
                ImageLoadUtils.loadNetImageGlide(goodsListBean.mainImageUrl, iv_pic);
                // Quantity label joins count and unit with no space; for example buyCount 3 and
                // goodsPacketUnit "box" give "x3box".
                tv_num.setText("x" + goodsListBean.buyCount + goodsListBean.goodsPacketUnit);
            }
        });
        mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setContent("便宜不等人,请三思而行~");
        mHideMsgInfoPop.setDisagreeStyle("我在想想", 0);
        mHideMsgInfoPop.setAgreeStyle("去意已决", 0);
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                isShowHide = false;
                // Calls back into onBackPressed now that isShowHide is false, so it falls through
                // to super and the default back handling runs.
                onBackPressed();
            }

            @Override
            public void onDisagree() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isShowHide) {
            // The popup is anchored to tv_activity_info; the screen is not closed here.
            mHideMsgInfoPop.show(tv_activity_info);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        // Created up front so it exists whenever the discount row becomes tappable.
        mPreDiscountPop = new PreDiscountPop(this);
        preSellId = getIntent().getStringExtra("preSellId");
        mPreSureOrderPresenter = new PreSureOrderPresenter(this);
        mPreSureOrderPresenter.getSettlement(preSellId);
    }


    @OnClick({R.id.ll_activity_info, R.id.tv_sure_order_commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_activity_info:
                if (mPreSureOrderBean == null) {
                    break;
                }
                mPreDiscountPop.setData(mPreSureOrderBean.preferentialList, mPreSureOrderBean.preferentialAmount);
                mPreDiscountPop.show(tv_activity_info);
                break;
            case R.id.tv_sure_order_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Each tap on commit sends a new create request with the same preSellId.
        mPreSureOrderPresenter.createOrders(preSellId);
    }

    @Override
    public void createOrders(CreateOrderBack bean) {
        // Runs after the order has been created: the dialog stays up for a fixed 3000 ms on the
        // main thread, then the next screen opens with this activity left on the stack.
        showDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                Intent intent = new Intent(PreSureOrderActivity.this, PrePayOrderActivity.class);
                // The created order number is passed on under the "orderNo" key.
                intent.putExtra("orderNo",bean.orderNo);
                startActivity(intent);
            }
        }, 3000);
    }

    @Override
    public void getSettlementOk(PreSureOrderBean preSureOrderBeans) {
        mPreSureOrderBean = preSureOrderBeans;
        // Assumes the settlement carries a non-null user; its three contact fields fill the
        // receiver block.
        tv_username.setText("收货人：" + preSureOrderBeans.user.contactUserName);
        tv_phone_num.setText(preSureOrderBeans.user.contactMobilePhone);
        tv_address.setText("配送至：" + preSureOrderBeans.user.shopAddress);

        mAdapter.setNewInstance(preSureOrderBeans.goodsList);
        tv_goods_price.setText("¥ " + PriceUtil.changeF2Y(preSureOrderBeans.sumSellPrice));
        // The discount row shows preferentialAmount, the same value later handed to PreDiscountPop
        // together with preferentialList.
        tv_activity_info.setText("¥ " + PriceUtil.changeF2Y(preSureOrderBeans.preferentialAmount));

        // Start and end times go on two lines, with the end line prefixed by the separator text.
        tv_arrive_time.setText(preSureOrderBeans.takeDeliveryStartTime + "\n" + " 至 " + preSureOrderBeans.takeDeliveryEndTime);
        tv_total_cash.setText(PriceUtil.changeF2Y(preSureOrderBeans.paymentAmount));

        // For example goodsTypeCount 2 and goodsCount 5 give "共2种5件商品", kinds first and then
        // units.
        tv_goods_count.setText("共" + preSureOrderBeans.goodsTypeCount + "种" + preSureOrderBeans.goodsCount + "件商品");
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
    public void error(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
