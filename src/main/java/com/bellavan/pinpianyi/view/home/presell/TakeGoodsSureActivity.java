/*
 * Shows the pick-up that TakeGoodsActivity had confirmed and lets the user commit it.
 * ButterKnife.bind fills the views in loadActivityLayout before findId configures the list.
 * processData reads the PickUpGoodsConfirmBean from the intent and fills the totals and delivery
 * text. showPackets renders the goods rows, folded to FOLD_COUNT until "look more" toggles isOpen.
 * Commit sends the same bean to TakeGoodsPresenter, and commitPickUpGoodsOk either closes the
 * screen with a refresh broadcast or reports failure.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.eventbus.RefreshPreOrder;
import com.bellavan.pinpianyi.bean.pre_sell.CalculatePreOrderBean;
import com.bellavan.pinpianyi.bean.pre_sell.CommitPickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsConfirmBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.ITakeGoodsView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.TakeGoodsPresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货确认: shows what the server confirmed for a pick-up (extra "confirmData", from
 * TakeGoodsActivity) — the goods, the delivery rule and the amount — and commits it.
 */
public class TakeGoodsSureActivity extends BaseActivity implements ITakeGoodsView {
    /** rows shown before "look more" is opened */
    private static final int FOLD_COUNT = 3;

    RecyclerView rv_packet_info;
    LinearLayout ll_look_more;
    TextView tv_goods_info;
    ImageView iv_open;
    TextView tv_send_time;
    TextView tv_amount;

    PickUpGoodsConfirmBean mConfirmBean;
    TakeGoodsPresenter mPresenter;
    BaseQuickAdapter<PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean, BaseViewHolder> mAdapter;
    /**
     * Starts false, so the list first appears folded.
     */
    boolean isOpen;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_take_goods_sure);
        ButterKnife.bind(this);
        setShownTitle("提货确认");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        rv_packet_info.setLayoutManager(new LinearLayoutManager(this));
        rv_packet_info.setAdapter(mAdapter = new BaseQuickAdapter<PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean, BaseViewHolder>(R.layout.item_take_goods_sure) {
            @Override
            protected void convert(BaseViewHolder holder, PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean goods) {
                ImageLoadUtils.loadNetImageGlide(goods.goodsImages, (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_name, goods.goodsName);
                holder.setText(R.id.tv_spec, goods.specification);
                holder.setText(R.id.tv_count, "x" + goods.takeCount + (goods.goodsPacketUnit == null ? "" : goods.goodsPacketUnit));
            }
        });
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        // The presenter is created even when the extra is missing, so it exists whenever
        // onViewClick runs.
        mPresenter = new TakeGoodsPresenter(this);
        mConfirmBean = getIntent().getParcelableExtra("confirmData");
        // Without "confirmData" the screen stays empty, and the commit branch below does nothing.
        if (mConfirmBean == null) {
            return;
        }
        // For example, a skuTypeCount of 2 and a skuCount of 6 show as "共2种6件".
        tv_goods_info.setText("共" + mConfirmBean.skuTypeCount + "种" + mConfirmBean.skuCount + "件");
        tv_amount.setText("¥" + PriceUtil.changeF2Y(mConfirmBean.takeAmount));
        // Only the first rule's text is shown; with a null or empty list, tv_send_time keeps its
        // layout text.
        if (mConfirmBean.deliverRuleList != null && mConfirmBean.deliverRuleList.size() > 0) {
            tv_send_time.setText(mConfirmBean.deliverRuleList.get(0).deliverRuleText);
        }
        showPackets();
    }

    private void showPackets() {
        // A null list is treated as empty, which hides "look more" and leaves the adapter empty.
        List<PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean> all = mConfirmBean.pickUpGoodsConfirms == null
                ? new ArrayList<>() : mConfirmBean.pickUpGoodsConfirms;
        // With 5 rows the toggle is shown; with exactly 3 or fewer there is nothing to fold, so it
        // is hidden.
        ll_look_more.setVisibility(all.size() > FOLD_COUNT ? View.VISIBLE : View.GONE);
        // The arrow points the other way (180°) while the list is open.
        iv_open.setRotation(isOpen ? 180 : 0);
        // With 5 rows and isOpen false, this shows rows 0–2; when open, it shows all 5. Both cases
        // copy into a new list, so the adapter never holds the bean's list or a subList view of
        // it.
        mAdapter.setNewInstance(isOpen || all.size() <= FOLD_COUNT ? new ArrayList<>(all) : new ArrayList<>(all.subList(0, FOLD_COUNT)));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_look_more:
                // Each tap flips between folded and full and redraws from the bean.
                isOpen = !isOpen;
                showPackets();
                break;
            case R.id.tv_commit:
                if (mConfirmBean != null) {
                    // The whole confirm bean is sent back as received, so the committed pick-up
                    // matches what the screen shows.
                    mPresenter.commit(mConfirmBean);
                }
                break;
        }
    }

    @Override
    public void commitPickUpGoodsOk(CommitPickUpGoodsBean bean) {
        // A null result or orderSuccess false shows the failure toast and keeps the screen open,
        // so commit can be tried again.
        if (bean != null && bean.orderSuccess) {
            ToastUtils.showShortToast("提货成功");
            // The refresh is posted before finish so order screens listening on EventBus reload
            // the order's new state.
            EventBus.getDefault().post(new RefreshPreOrder());
            finish();
        } else {
            ToastUtils.showShortToast("提货失败");
        }
    }

    @Override
    public void ordersCalculateOk(CalculatePreOrderBean calculatePreOrderBean) {
    }

    @Override
    public void getPickUpGoodsOk(PickUpGoodsBean pickUpGoodsBean) {
    }

    @Override
    public void pickUpGoodsConfirmOk(PickUpGoodsConfirmBean pickUpGoodsConfirmBean) {
    }
}
