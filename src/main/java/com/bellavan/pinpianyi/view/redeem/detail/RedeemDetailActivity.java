/*
 * Shows one redemption order and lets the user cancel it or open a contact popup. The order number
 * arrives as the "orderNo" intent extra, and processData passes it to a new presenter. The
 * presenter's callback loadData fills the header views, builds a sectioned list of prize lines for
 * the adapter, and sums the voucher count and the amount. A successful cancel closes the screen
 * with RESULT_OK.
 */
package com.bellavan.pinpianyi.view.redeem.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodAdapter;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodBean;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;

import java.util.ArrayList;
import java.util.List;

public class RedeemDetailActivity extends BaseActivity implements IRedeemDetailContract.IView {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.redeem_no)
    TextView redeemNo;
    @BindView(R.id.applier)
    TextView applier;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.iv_redeem)
    ImageView ivRedeem;
    @BindView(R.id.btn_contact)
    MaterialButton btnContact;
    @BindView(R.id.btn_cancel)
    MaterialButton btnCancel;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Created in processData; the cancel click goes through it.
     */
    private RedeemDetailPresenter presenter;
    /**
     * Created empty in findId and refilled by every loadData call; getStatusName also pushes the
     * order status into it.
     */
    private SectionRedeemGoodAdapter adapter;
    /**
     * Rebuilt from zero on each loadData: allCount is the sum of receivable counts, and money is
     * the sum of count times unit price.
     */
    private int allCount;
    private int money;
    /**
     * Last bean shown; cancelRedeem reads its order number from here.
     */
    RedeemDetailBean detailBean;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setTitleBarIsShow(true);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setContentView(R.layout.activity_redeem_detail);
        ButterKnife.bind(this);
        setShownTitle("兑奖详情");
    }

    @Override
    protected void findId() {
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SectionRedeemGoodAdapter(null);
        rvGoods.setAdapter(adapter);
    }

    @Override
    protected void processData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        presenter = new RedeemDetailPresenter(this);
        presenter.getDetail(orderNo);
    }

    /**
     * Maps the status to the banner text and also gives the adapter the same status. loadData
     * calls it before setNewInstance, so the adapter has the status before it receives the new
     * items.
     */
    private String getStatusName(int status) {
        if (adapter != null) {
            adapter.setOrderStatus(status);
        }
        switch (status) {
            case 10:
                return "您的兑奖申请已提交，请耐心等待！";
            case 20:
                return "您的兑奖申请已通过审核，请等待业务人员或司机上门取奖！";
            case 30:
                return "您的兑奖已取奖完成，请耐心等待财务审核打款！";
            case 40:
                return "恭喜您兑奖成功，感谢您使用「拼便宜」兑奖服务";
            // Every code other than 10, 20, 30 and 40 falls through to the closed-order text.
            default:
                return "您的兑奖单已关闭，请重新发起兑奖！";
        }
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    public void loadData(RedeemDetailBean bean) {
        this.detailBean = bean;
        // Reset first so a repeated load does not add onto the previous totals.
        allCount = 0;
        money = 0;
        tvStatusName.setText(getStatusName(bean.getStatus()));
        tvStatus.setText(bean.getStatusName());
        // Appending "" turns a null order number into the text "null" instead of passing null.
        redeemNo.setText(bean.getExchangeOrderNo() + "");
        applier.setText(bean.getFetchBdName());
        createTime.setText(bean.getCreateTime());
        ImageLoadUtils.loadGlideRoundPic(ivRedeem, 5, bean.getVoucherImgUrls().get(0));
        createTime.setText(bean.getCreateTime());
        createTime.setText(bean.getCreateTime());
        List<RedeemDetailBean.ShopExchangeSubOrderVOsBean> shopExchangeSubOrderVOs = bean.getShopExchangeSubOrderVOs();
        List<SectionRedeemGoodBean<RedeemDetailBean.ShopExchangeSubOrderVOsBean>> list = new ArrayList<>();
        List<String> orderNoList = new ArrayList<>();
        // A null sub-order list yields an empty adapter list, zero totals and a kind count of 0.
        if (shopExchangeSubOrderVOs != null) {
            for (RedeemDetailBean.ShopExchangeSubOrderVOsBean cart : shopExchangeSubOrderVOs) {
                // one section header per order number
                if (!orderNoList.contains(cart.getOrderNo())) {
                    orderNoList.add(cart.getOrderNo());
                    list.add(new SectionRedeemGoodBean(true, cart.getOrderNo()));
                }
                list.add(new SectionRedeemGoodBean(false, cart));
                // Example: lines with counts 2 and 1 at unit prices "150" and "300" give allCount
                // 3 and money 2*150 + 1*300 = 600.
                allCount += cart.getFetchReceivableNum();
                // The unit price string must be a plain integer; anything else makes
                // Integer.parseInt throw NumberFormatException.
                money += cart.getFetchReceivableNum()*Integer.parseInt(cart.getExchangeGoodsUnitPrice());
            }
        }
        adapter.setNewInstance(list);
        // Cancelling is offered only while the order is submitted (10) or approved (20).
        if(bean.getStatus()==10||bean.getStatus()==20){
            btnCancel.setVisibility(View.VISIBLE);
        }else{
            btnCancel.setVisibility(View.GONE);
        }
        // Counts sub-order entries, not distinct order numbers, so two lines of one order count as
        // two kinds.
        int kindCount = shopExchangeSubOrderVOs == null ? 0 : shopExchangeSubOrderVOs.size();
        tvKind.setText("共" + kindCount + "种奖" + allCount + "个凭证");
        tvMoney.setText("¥" + GlobalUtils.moneyConversion(money));
    }

    @Override
    public void cancelRedeem(boolean isSuccess) {
        // On success, RESULT_OK goes back to the launching activity before finish; on failure the
        // screen stays open.
        if (isSuccess) {
            toast("取消兑奖成功");
            setResult(RESULT_OK);
            finish();
        } else {
            toast("取消兑奖失败");
        }
    }

    @Override
    public void showDialog() {
        this.showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        this.hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.btn_contact, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_contact:
                contactUs();
                break;
            case R.id.btn_cancel:
                cancelRedeem();
                break;
        }
    }

    private void cancelRedeem() {
        // A click before the first loadData has no order number yet, so it does nothing.
        if (detailBean != null) {
            presenter.cancelRedeem(detailBean.getExchangeOrderNo() + "");
        }
    }

    /**
     * 联系商家
     */
    private void contactUs() {
        HideBottomInfoPop hideBottomInfoPop = new HideBottomInfoPop(this);
        hideBottomInfoPop.showAndGetData(this.getWindow().getDecorView());
    }
}
