/*
 * Shows goods recommended by a salesperson as a basket → group → goods tree, lets the user select
 * goods, change quantities, delete the selection or merge it into the purchase cart.
 * RecommendOrderPresenter does the requests and answers through the IRecommendOrderView callbacks
 * (getPushCarData, addGoodsOk, delGoods, offerDetails, purchaseOrderMergerCart). Two pieces of
 * state are shared by every callback: mCarV2Bean, the latest cart tree, and selGoodsIds, the
 * selected goods ids. changeSelLocation rebuilds selGoodsIds from the isSelect flags. addGoodsOk
 * and delGoods copy the ids back onto freshly received data, so a selection survives each reload.
 * The size of selGoodsIds decides whether delete, the add button and discount requests do
 * anything.
 */
package com.bellavan.pinpianyi.view.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RecommendOrderAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.purchase.IRecommendOrderView;
import com.bellavan.pinpianyi.presenter.purchase.RecommendOrderPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.widget.CarBottomCollectPop;
import com.bellavan.pinpianyi.widget.DiscountPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendOrderActivity extends BaseActivity implements IRecommendOrderView {
    /**
     * Intent extra key read in processData; when it holds a non-empty value, that value replaces
     * the default event id sent with the page exposure.
     */
    private static final String EXTRA_BURY_REFERRER_EVENT_ID = "bury_referrer_event_id";

    @BindView(R.id.iv_push_hide)
    TextView iv_push_hide;
    @BindView(R.id.trl_order)
    SmartRefreshLayout trl_order;
    @BindView(R.id.rv_push_list)
    RecyclerView rv_push_list;
    @BindView(R.id.cb_sel_all)
    CheckBox cb_sel_all;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_preferential_amount)
    TextView tv_preferential_amount;
    @BindView(R.id.tv_add_goods)
    TextView tv_add_goods;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;


    /**
     * Adapter over mCarV2Bean.basketList; it reports selection, quantity and combo taps back
     * through OnItemCarClickListener.
     */
    RecommendOrderAdapter mRecommendOrderAdapter;
    RecommendOrderPresenter mOrderPresenter;
    /**
     * Latest cart tree; it is replaced by getPushCarData, addGoodsOk and delGoods, and every
     * selection and total helper reads it.
     */
    private CarV2Bean mCarV2Bean;
    private DiscountPop mDiscountPop;
    private CarBottomCollectPop mCarBottomCollectPop;
    /**
     * Selected goods ids as strings ("" + goodsId), so membership tests elsewhere must build the
     * id the same way.
     */
    List<String> selGoodsIds = new ArrayList<>();


    @Override
    protected void findId() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_recommend_order);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setShownTitle("业务员推荐");
        setTitleTextColor(R.color.color_26);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for the required ids.
        ButterKnife.bind(this);
        tv_right.setVisibility(View.VISIBLE);
        setRightText("删除");
        setRightTextColor(R.color.color_26);
        // The right-hand "delete" text sends the whole current cart to the presenter, but only
        // when at least one goods id is selected; with an empty selection a tap does nothing.
        tv_right.setOnClickListener(v -> {
            if (selGoodsIds.size() > 0) {
                mOrderPresenter.purchaseOrderCarRemoveGoods(mCarV2Bean);
            }
        });
    }

    /**
     * Receives clicks from the three views that the generated binding wires to this method.
     */
    @OnClick({R.id.cb_sel_all, R.id.tv_add_goods, R.id.tv_preferential_amount})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cb_sel_all:
                changeAllSel();
                break;

            case R.id.tv_add_goods:
                // Sends the whole cart for merging; success returns through
                // purchaseOrderMergerCart. canClickToCar makes this button non-clickable while
                // nothing is selected.
                mOrderPresenter.purchaseOrderMergerCart(mCarV2Bean);
                break;

            case R.id.tv_preferential_amount:
                openOrCloseDiscount();
                break;
        }
    }

    /**
     * The discount popup opens only after data has arrived, and it is anchored on the add button.
     */
    private void openOrCloseDiscount() {
        if (mCarV2Bean != null) {
            mDiscountPop.setData(mCarV2Bean);
            mDiscountPop.show(tv_add_goods);
        }
    }

    @Override
    public void purchaseOrderMergerCart(String message) {
        toast(message);
        // Asks other screens to reload their cart before this screen closes.
        EventBusManager.sendRefreshCar();
        finish();
    }

    /**
     * The checkbox has already toggled by the time this runs, so its new state is copied to every
     * basket and goods flag. The ids, the add button and the discount request are then rebuilt
     * from those flags. Example: unchecking empties selGoodsIds, so discountInfo sends nothing and
     * the add button becomes non-clickable.
     */
    private void changeAllSel() {
        boolean isSel = cb_sel_all.isChecked();
        if (mCarV2Bean != null) {
            if (mCarV2Bean.basketList != null) {
                for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                    carJsonBean.isSelect = isSel;
                    if (carJsonBean != null && carJsonBean.groupList != null) {
                        for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                            Iterator<NewGoodsList> goodIt = carGroupBean.goodsList.iterator();
                            while (goodIt.hasNext()) {
                                NewGoodsList newGoodsList = goodIt.next();
                                newGoodsList.isSelect = isSel;
                            }
                        }
                    }
                }
            }
        }
        cb_sel_all.setChecked(isSel);
        mRecommendOrderAdapter.notifyDataSetChanged();
        changeSelLocation(mCarV2Bean);
        discountInfo();
    }


    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        String eventId = getIntent().getStringExtra(EXTRA_BURY_REFERRER_EVENT_ID);

        if (TextUtils.isEmpty(eventId)) {
            // Default exposure id, used when no referrer event id was passed in.
            PageEventUtils.viewExposure(42001, 17025, null);
        } else {
            PageEventUtils.viewExposure(42001, eventId, null);
        }

        mDiscountPop = new DiscountPop(this);
        showLoadingDialog();
        mOrderPresenter = new RecommendOrderPresenter(this);
        // false selects the first-load branch of getPushCarData instead of the
        // selection-preserving reload.
        mOrderPresenter.getPushCarData(false);
        mOrderPresenter.updatePurchaseCartSeeFlag();
        setRefreshLayout();
        mCarBottomCollectPop = new CarBottomCollectPop(this);
        // Both combo popup buttons dismiss the popup before sending the quantity change.
        mCarBottomCollectPop.setOnCarBottomPopListener(new CarBottomCollectPop.OnCarBottomPopListener() {

            @Override
            public void reduceClick(NewGoodsList newGoodsList) {
                mCarBottomCollectPop.dismiss();
                // The false flag matches the single-step reduce from the list; only delAllGoods
                // passes true.
                mOrderPresenter.delGoods(newGoodsList, false);
            }


            @Override
            public void addClick(NewGoodsList newGoodsList) {
                mCarBottomCollectPop.dismiss();
                mOrderPresenter.addGoods(newGoodsList);
            }
        });

        rv_push_list.setLayoutManager(new LinearLayoutManager(this));
        mRecommendOrderAdapter = new RecommendOrderAdapter();
        rv_push_list.setAdapter(mRecommendOrderAdapter);
        // Callbacks with empty bodies have no effect on this screen.
        mRecommendOrderAdapter.setOnItemCarClickListener(new RecommendOrderAdapter.OnItemCarClickListener() {
            @Override
            public void editTextChange(int position, EditText et_num, NewGoodsList newGoodsList, int orgBuyNum) {

            }

            @Override
            public void carItemClick(NewGoodsList newGoodsList, boolean buy) {

            }

            @Override
            public void onSelChange() {
                selChange();
            }

            @Override
            public void reduceSaveBuy(CarGroupBean carGroupBean, int orgBuyNum) {

            }

            @Override
            public void refreshData() {
                // Reloads with true, like pull-to-refresh, so the reload keeps the current
                // selection.
                mOrderPresenter.getPushCarData(true);
            }

            @Override
            public void likeGoodsAddToCar(NewGoodsList item, int position) {

            }

            @Override
            public void addGoods(NewGoodsList goodsList, int position) {
                mOrderPresenter.addGoods(goodsList);
            }

            @Override
            public void reduceGoods(NewGoodsList newGoodsList, int orgBuyNum) {
                mOrderPresenter.delGoods(newGoodsList, false);
            }

            @Override
            public void delAllGoods(NewGoodsList newGoodsList, int orgBuyNum) {
                mOrderPresenter.delGoods(newGoodsList, true);
            }

            @Override
            public void toCollectOrder(CarJsonBean item) {

            }

            @Override
            public void comboClick(NewGoodsList item) {
                opemComoView(item);
            }

            @Override
            public void delLostGoods(CarJsonBean item) {

            }
        });
    }

    /**
     * Hands the tapped combo goods to the bottom popup and shows it anchored on the add button.
     */
    private void opemComoView(NewGoodsList item) {
        mCarBottomCollectPop.setNewGoodsList(item);
        mCarBottomCollectPop.show(tv_add_goods);
    }

    /**
     * Only pull-down refresh is enabled. Each refresh reloads with isSel true, so getPushCarData
     * goes through delGoods and restores the selection from selGoodsIds.
     */
    private void setRefreshLayout() {
        trl_order.setRefreshHeader(new PinPianYiView(this));
        trl_order.setReboundDuration(800);
        trl_order.setHeaderHeight(60);
        trl_order.setBackgroundColor(getResources().getColor(R.color.color_f5));
        trl_order.setFooterHeight(40);
        trl_order.setEnableOverScrollBounce(false);
        trl_order.setEnableLoadMore(false);
        trl_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mOrderPresenter.getPushCarData(true);
            }
        });
    }

    /**
     * Reconciles the cart returned after a quantity increase. It first restores each goods flag
     * from selGoodsIds; any unselected goods clears its basket's flag, which is never set here.
     * Expired combos are then pruned, followed by emptied groups and then emptied baskets. This
     * order lets a basket that only held an expired combo disappear in the same pass. When
     * basketList is null, nothing is stored or redrawn.
     */
    @Override
    public void addGoodsOk(CarV2Bean carV2Bean) {
        if (carV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                Iterator<CarGroupBean> groupIt = carJsonBean.groupList.iterator();
                while (groupIt.hasNext()) {
                    CarGroupBean carGroupBean = groupIt.next();
                    for (NewGoodsList newGoodsList : carGroupBean.goodsList) {
                        // Example: with "1" and "2" selected and goods 1, 2 and 3 returned, goods
                        // 3 ends unselected and so does its basket.
                        if (selGoodsIds.contains("" + newGoodsList.goodsId)) {
                            newGoodsList.isSelect = true;
                        } else {
                            newGoodsList.isSelect = false;
                            carJsonBean.isSelect = false;
                        }
                    }
                }
            }

            for (CarJsonBean basketListBean : carV2Bean.basketList) {
                if (basketListBean.groupList != null) {
                    for (CarGroupBean carGroupBean : basketListBean.groupList) {
                        if (carGroupBean.goodsList != null) {
                            Iterator<NewGoodsList> newGoodsListIterator = carGroupBean.goodsList.iterator();
                            while (newGoodsListIterator.hasNext()) {
                                NewGoodsList newGoodsList = newGoodsListIterator.next();
                                // The goods is dropped only when it is flagged to show expiry and
                                // its promotion time has run out (zero or negative).
                                // Iterator.remove avoids a ConcurrentModificationException while
                                // the list is being walked.
                                if (newGoodsList.cartComboShowExpire && newGoodsList.promotionsExpireTime <= 0) {
                                    newGoodsListIterator.remove();
                                }
                            }
                        }
                    }
                }
            }

            if (carV2Bean.basketList != null) {
                for (CarJsonBean basketListBean : carV2Bean.basketList) {
                    if (basketListBean.groupList != null) {
                        Iterator<CarGroupBean> groupListIterator = basketListBean.groupList.iterator();
                        while (groupListIterator.hasNext()) {
                            CarGroupBean carGroupBean = groupListIterator.next();
                            // A null goods list counts as empty, so the group goes too.
                            if (carGroupBean.goodsList == null || carGroupBean.goodsList.size() == 0) {
                                groupListIterator.remove();
                            }
                        }
                    }
                }
            }

            if (carV2Bean.basketList != null) {
                Iterator<CarJsonBean> basketListBeanIterator = carV2Bean.basketList.iterator();
                while (basketListBeanIterator.hasNext()) {
                    CarJsonBean basketListBean = basketListBeanIterator.next();
                    if (basketListBean.groupList == null || basketListBean.groupList.size() == 0) {
                        basketListBeanIterator.remove();
                    }
                }
            }


            mCarV2Bean = carV2Bean;
            mRecommendOrderAdapter.setNewData(carV2Bean.basketList);
            discountInfo();
        }
    }


    /**
     * Applies a cart after a reduce, a delete or a selection-preserving reload. Flags are restored
     * from selGoodsIds without pruning. changeSelLocation then rebuilds the ids from those flags,
     * which drops ids of goods that are no longer present. After that the list, the select-all
     * box, the discount and the empty placeholder are refreshed.
     */
    @Override
    public void delGoods(CarV2Bean carV2Bean) {
        if (carV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                Iterator<CarGroupBean> groupIt = carJsonBean.groupList.iterator();
                while (groupIt.hasNext()) {
                    CarGroupBean carGroupBean = groupIt.next();
                    for (NewGoodsList newGoodsList : carGroupBean.goodsList) {
                        if (selGoodsIds.contains("" + newGoodsList.goodsId)) {
                            newGoodsList.isSelect = true;
                        } else {
                            newGoodsList.isSelect = false;
                            carJsonBean.isSelect = false;
                        }
                    }
                }
            }
        }
        changeSelLocation(carV2Bean);
        mCarV2Bean = carV2Bean;
        mRecommendOrderAdapter.setNewData(carV2Bean.basketList);
        selChange();
        discountInfo();
        emptyView();
    }

    /**
     * Clears the ids and refills them from the isSelect flags, skipping baskets whose basketId is
     * "-4". A null cart leaves the list empty. The add button and delete colour are updated
     * afterwards.
     */
    private void changeSelLocation(CarV2Bean carV2Bean) {
        selGoodsIds.clear();
        if (carV2Bean == null) {
            return;
        }
        if (carV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                if (carJsonBean.basketId.equals("-4")) {
                    continue;
                }
                Iterator<CarGroupBean> carGroupBeanIterator = carJsonBean.groupList.iterator();
                while (carGroupBeanIterator.hasNext()) {
                    CarGroupBean carGroupBean = carGroupBeanIterator.next();
                    for (NewGoodsList goodsList : carGroupBean.goodsList) {
                        if (goodsList.isSelect) {
                            selGoodsIds.add("" + goodsList.goodsId);
                        }
                    }
                }
            }
        }

        canClickToCar();
    }

    /**
     * The select-all box ends checked only when every basket and every goods flag is set; the
     * first unselected one unchecks it and returns early. Every exit after the null check rebuilds
     * the ids and requests a discount. A non-empty list of baskets is not required: an empty one
     * leaves the box checked. Unlike changeSelLocation, baskets with id "-4" count here.
     */
    private void selChange() {
        if (mCarV2Bean.basketList == null) {
            return;
        }
        for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
            if (!carJsonBean.isSelect) {
                cb_sel_all.setChecked(false);
                addSelLoaction();
                discountInfo();
                return;
            }

            for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                Iterator<NewGoodsList> goodIt = carGroupBean.goodsList.iterator();
                while (goodIt.hasNext()) {
                    NewGoodsList newGoodsList = goodIt.next();
                    if (!newGoodsList.isSelect) {
                        cb_sel_all.setChecked(false);
                        addSelLoaction();
                        discountInfo();
                        return;
                    }

                }
            }
        }

        cb_sel_all.setChecked(true);
        addSelLoaction();
        discountInfo();
    }

    /**
     * With no selection no request is sent, so the bottom bar keeps its last amounts; the answer
     * arrives at offerDetails.
     */
    private void discountInfo() {
        if (selGoodsIds.size() > 0) {
            mOrderPresenter.offerDetails(mCarV2Bean);
        }
    }


    private void addSelLoaction() {
        changeSelLocation(mCarV2Bean);
    }

    /**
     * isSel true hands the data to delGoods so the current selection is kept. On the first load,
     * ids from baskets other than "-4" are added. selChange then rebuilds selGoodsIds from the
     * isSelect flags in the received data. The bottom bar first shows the totals that came with
     * the cart.
     */
    @Override
    public void getPushCarData(CarV2Bean carV2Bean, boolean isSel) {
        mCarV2Bean = carV2Bean;
        if (isSel) {
            delGoods(carV2Bean);
        } else {

            if (mCarV2Bean.basketList != null) {
                for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                    if (carJsonBean.basketId.equals("-4")) {
                        continue;
                    }

                    Iterator<CarGroupBean> carGroupBeanIterator = carJsonBean.groupList.iterator();
                    while (carGroupBeanIterator.hasNext()) {
                        CarGroupBean carGroupBean = carGroupBeanIterator.next();
                        for (NewGoodsList goodsList : carGroupBean.goodsList) {
                            selGoodsIds.add("" + goodsList.goodsId);
                        }
                    }
                }
            }


            mRecommendOrderAdapter.setNewData(carV2Bean.basketList);
            setBottomInfo(mCarV2Bean.orderAmount, mCarV2Bean.preferentialAmountText);
            emptyView();
            selChange();
            canClickToCar();
        }
        // Both branches update the message banner.
        pushHideView();
    }

    private void emptyView() {
        // A null basket list counts as empty.
        if (mCarV2Bean.basketList == null || mCarV2Bean.basketList.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
    }

    /**
     * The add button is clickable and the delete text is darkened only while something is
     * selected; otherwise both look disabled.
     */
    private void canClickToCar() {
        if (selGoodsIds.size() > 0) {
            tv_add_goods.setClickable(true);
            tv_add_goods.setBackgroundResource(R.drawable.shape_circle_main2);
            setRightTextColor(R.color.color_26);
        } else {
            tv_add_goods.setClickable(false);
            tv_add_goods.setBackgroundResource(R.drawable.shape_circle_main3);
            setRightTextColor(R.color.cl_C8C9CC);
        }
    }


    /**
     * Result of the discountInfo request; it overwrites the bottom bar with recomputed totals.
     */
    @Override
    public void offerDetails(CarV2Bean carV2Bean) {
        setBottomInfo(carV2Bean.orderAmount, carV2Bean.preferentialAmountText);
    }

    private void setBottomInfo(long orderAmount, String amount) {
        // orderAmount goes through PriceUtil.changeF2Y before display.
        tv_money.setText("¥" + PriceUtil.changeF2Y(orderAmount));
        // An empty discount text hides the label, and with it the tap target that opens the
        // discount popup.
        if (TextUtils.isEmpty(amount)) {
            tv_preferential_amount.setVisibility(View.GONE);
        } else {
            tv_preferential_amount.setVisibility(View.VISIBLE);
            tv_preferential_amount.setText(amount);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    /**
     * Also ends any running refresh or load-more animation, so the pull-down header closes after
     * every response; error relies on this too.
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
        trl_order.finishRefresh();
        trl_order.finishLoadMore();
    }

    @Override
    public void error(String msg) {
        toast(msg);
        hideDialog();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    public void pushHideView() {
        // The banner is shown only when the cart carries a non-empty purchaseMessage.
        if (mCarV2Bean != null && (!TextUtils.isEmpty(mCarV2Bean.purchaseMessage))) {
            iv_push_hide.setVisibility(View.VISIBLE);
            iv_push_hide.requestFocus();
            iv_push_hide.setText(mCarV2Bean.purchaseMessage);
        } else {
            iv_push_hide.setVisibility(View.GONE);

        }
    }
}
