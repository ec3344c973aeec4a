/*
 * Lets the user choose how many units of each pre-sold item to pick up from an order. processData
 * loads pickup data for the "orderNo" extra, and getPickUpGoodsOk stores it in mPickUpGoodsBean.
 * Its goods list is shared by two adapters: the full list and a filtered list of selected lines in
 * the collapsible ll_car_info panel. A count change in either list sets the line's mySelCount and
 * sends all selected lines to the presenter. ordersCalculateOk then refreshes both lists, the
 * totals and the commit button. Commit or "take all" sends lines to pickUpGoodsConfirm, and
 * pickUpGoodsConfirmOk opens TakeGoodsSureActivity. On a last order everything is preselected with
 * totals worked out locally, and clearing is refused.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.TakeGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.pre_sell.CalculatePreOrderBean;
import com.bellavan.pinpianyi.bean.pre_sell.CommitPickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsConfirmBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.ITakeGoodsView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.TakeGoodsPresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TakeGoodsActivity extends BaseActivity implements ITakeGoodsView {
    @BindView(R.id.rv_take_goods)
    RecyclerView rv_take_goods;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_car_info)
    LinearLayout ll_car_info;
    @BindView(R.id.rv_sel_goods)
    RecyclerView rv_sel_goods;
    @BindView(R.id.tv_buy_count)
    TextView tv_buy_count;
    @BindView(R.id.tv_hide_msg)
    TextView tv_hide_msg;

    TakeGoodsAdapter mAdapter;
    /**
     * Shows only lines with mySelCount > 0; its list is rebuilt each time but holds the same bean
     * objects as mAdapter, so a count changed in either list appears in both after a refresh.
     */
    TakeGoodsAdapter mSelAdapter;
    TakeGoodsPresenter mTakeGoodsPresenter;

    String orderNo;
    /**
     * Null until getPickUpGoodsOk; calculate, createSelGoods, jumpToTakeSure and clearSelData all
     * read it, so they need the data to have loaded.
     */
    PickUpGoodsBean mPickUpGoodsBean;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_take_goods);
        ButterKnife.bind(this);
        setShownTitle("提货");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightTextVisibility(true);
        // The title bar's right text becomes the "take all" button, handled as tv_right in
        // onViewClick.
        view_line_break_up.setVisibility(View.GONE);
        tv_right.setTextColor(getResources().getColor(R.color.color_26));
        tv_right.setText("全部提货");
    }

    @Override
    protected void findId() {
        rv_take_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_take_goods.setAdapter(mAdapter = new TakeGoodsAdapter());
        mAdapter.setOnTakeGoodsClick(new TakeGoodsAdapter.OnTakeGoodsClick() {
            @Override
            public void allAll(int type, PickUpGoodsBean.GoodsListBean goodsListBean) {
                // The type argument is ignored; "all" selects the line's full lastTakeCount.
                calculate(goodsListBean, goodsListBean.lastTakeCount);
            }

            @Override
            public void addGoods(PickUpGoodsBean.GoodsListBean goodsListBean, int mySelCount) {
                calculate(goodsListBean, mySelCount);
            }

            @Override
            public void reduceGoods(PickUpGoodsBean.GoodsListBean goodsListBean, int mySelCount) {
                calculate(goodsListBean, mySelCount);
            }
        });

        rv_sel_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_sel_goods.setAdapter(mSelAdapter = new TakeGoodsAdapter());
        mSelAdapter.setOnTakeGoodsClick(new TakeGoodsAdapter.OnTakeGoodsClick() {
            // Same handlers as the main list, so counts edited in the selected panel are
            // recalculated the same way.
            @Override
            public void allAll(int type, PickUpGoodsBean.GoodsListBean goodsListBean) {
                calculate(goodsListBean, goodsListBean.lastTakeCount);
            }

            @Override
            public void addGoods(PickUpGoodsBean.GoodsListBean goodsListBean, int mySelCount) {
                calculate(goodsListBean, mySelCount);
            }

            @Override
            public void reduceGoods(PickUpGoodsBean.GoodsListBean goodsListBean, int mySelCount) {
                calculate(goodsListBean, mySelCount);
            }
        });
    }

    private void calculate(PickUpGoodsBean.GoodsListBean bean, int mySelCount) {
        // Collected before the new count is assigned, so it reflects the old counts. The add below
        // makes sure the changed line is sent even when it was just reduced to 0 and the > 0
        // filter would drop it.
        Set<PickUpGoodsBean.GoodsListBean> selData = getSelGoods();
        // The local count is changed before the presenter answers; the lists are only redrawn in
        // ordersCalculateOk.
        bean.mySelCount = mySelCount;
        selData.add(bean);
        // 计算
        mTakeGoodsPresenter.ordersCalculate(mPickUpGoodsBean.preSellId, mPickUpGoodsBean.orderNo, selData);
    }

    @Override
    public void ordersCalculateOk(CalculatePreOrderBean bean) {
        // 刷新购买列表
        mAdapter.notifyDataSetChanged();
        // 刷新购买详情
        createSelGoods();
        // 刷新下部分
        if (TextUtils.isEmpty(bean.amountExplain)) {
            tv_hide_msg.setVisibility(View.GONE);
        } else {
            tv_hide_msg.setVisibility(View.VISIBLE);
            // amountExplain is treated as HTML markup; empty or null hides the hint.
            tv_hide_msg.setText(Html.fromHtml(bean.amountExplain));
        }
        // A zero count or amount hides the corresponding label instead of showing "0".
        if (bean.goodsTypeCount == 0) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText("共" + bean.goodsTypeCount + "种" + bean.goodsCount + "件");
        }

        if (bean.orderAmount == 0) {
            tv_amount.setVisibility(View.GONE);
        } else {
            tv_amount.setVisibility(View.VISIBLE);
            tv_amount.setText("¥" + PriceUtil.changeF2Y(bean.orderAmount));
        }

        // When submit is false the button is made non-clickable, so taps never reach onViewClick's
        // tv_commit case.
        if (bean.submit) {
            tv_commit.setClickable(true);
            tv_commit.setBackgroundResource(R.drawable.shape_circle_main2);
        } else {
            tv_commit.setClickable(false);
            tv_commit.setBackgroundResource(R.drawable.shape_circle_no_data2);
        }

    }

    /**
     * Fresh set on every call, built from the lines whose mySelCount is above 0.
     */
    private Set<PickUpGoodsBean.GoodsListBean> getSelGoods() {
        Set<PickUpGoodsBean.GoodsListBean> selGoods = new HashSet<>();
        for (PickUpGoodsBean.GoodsListBean goodsListBean : mPickUpGoodsBean.goodsList) {
            if (goodsListBean.mySelCount > 0) {
                selGoods.add(goodsListBean);
            }

        }
        return selGoods;
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        // Used only for the first request; later requests take orderNo and preSellId from
        // mPickUpGoodsBean.
        orderNo = getIntent().getStringExtra("orderNo");
        mTakeGoodsPresenter = new TakeGoodsPresenter(this);
        mTakeGoodsPresenter.getPickUpGoods(orderNo);
    }

    @Override
    public void getPickUpGoodsOk(PickUpGoodsBean pickUpGoodsBean) {
        mPickUpGoodsBean = pickUpGoodsBean;
        // Both adapters get the flag before any list is shown.
        mAdapter.lastOrderFlag = pickUpGoodsBean.lastOrderFlag;
        mSelAdapter.lastOrderFlag = pickUpGoodsBean.lastOrderFlag;
        // Last order: every line is preselected at its lastTakeCount and the bottom bar is
        // computed here without asking the presenter.
        if (pickUpGoodsBean.lastOrderFlag) {
            CalculatePreOrderBean ret = new CalculatePreOrderBean();
            ret.amountExplain = "剩余商品不足最低提货门槛,默认全部提货";
            int goodsCount = 0;
            int orderAmount = 0;
            // For example lines priced 100 × 2 and 50 × 3 give goodsCount 5, orderAmount 350 and
            // goodsTypeCount 2.
            for (PickUpGoodsBean.GoodsListBean goodsListBean : pickUpGoodsBean.goodsList) {
                goodsListBean.mySelCount = goodsListBean.lastTakeCount;
                goodsCount += goodsListBean.lastTakeCount;
                // Adds up preSellPrice multiplied by the count for each line; this total is
                // what tv_amount shows.
                orderAmount += goodsListBean.preSellPrice * goodsListBean.lastTakeCount;
            }
            ret.goodsCount = goodsCount;
            ret.goodsTypeCount = pickUpGoodsBean.goodsList.size();
            ret.submit = true;
            ret.orderAmount = orderAmount;
            // Runs before the main list is set, which works because mPickUpGoodsBean is already
            // assigned and createSelGoods reads from it.
            ordersCalculateOk(ret);
        }
        mAdapter.setNewInstance(pickUpGoodsBean.goodsList);

        // Builds the selected panel from the counts; it is empty unless the last-order branch
        // preselected lines.
        createSelGoods();
    }

    private void createSelGoods() {
        List<PickUpGoodsBean.GoodsListBean> selData = new ArrayList<>();
        for (PickUpGoodsBean.GoodsListBean goodsListBean : mPickUpGoodsBean.goodsList) {
            if (goodsListBean.mySelCount > 0) {
                selData.add(goodsListBean);
            }
        }
        // The badge counts selected lines, not units.
        tv_buy_count.setText(selData.size() + "");
        mSelAdapter.setNewInstance(selData);
        // With nothing selected, showHideSel always leaves the panel hidden: an open panel closes,
        // and a closed one stays closed because the adapter is empty.
        if (selData.size() == 0) {
            showHideSel();
        }
    }


    @OnClick({R.id.tv_commit, R.id.tv_right, R.id.rl_sel_goods, R.id.ll_car_info, R.id.tv_clear_all})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                jumpToTakeSure(false);
                break;
            case R.id.tv_right:
                // "Take all" ignores the current selection and requests every line at its
                // lastTakeCount.
                jumpToTakeSure(true);
                break;
            case R.id.ll_car_info:
            case R.id.rl_sel_goods:
                showHideSel();
                break;
            case R.id.tv_clear_all:
                clearSelData();
                break;
        }
    }

    private void jumpToTakeSure(boolean isAll) {
        List<PickUpGoodsBean.GoodsListBean> selGoods = new ArrayList<>();
        // 提货确认
        for (PickUpGoodsBean.GoodsListBean goodsListBean : mPickUpGoodsBean.goodsList) {
            if (isAll) {
                // 全部提货
                PickUpGoodsBean.GoodsListBean goods = new PickUpGoodsBean.GoodsListBean(goodsListBean.goodsId, goodsListBean.lastTakeCount);
                selGoods.add(goods);
            } else if (goodsListBean.mySelCount > 0) {
                selGoods.add(goodsListBean);
            }
        }
        mTakeGoodsPresenter.pickUpGoodsConfirm(mPickUpGoodsBean.preSellId, mPickUpGoodsBean.orderNo, selGoods);
    }

    @Override
    public void pickUpGoodsConfirmOk(PickUpGoodsConfirmBean bean) {
        Intent intent = new Intent(this, TakeGoodsSureActivity.class);
        // The bean goes in as an intent extra, so PickUpGoodsConfirmBean must be Serializable or
        // Parcelable for this putExtra to compile.
        intent.putExtra("confirmData", bean);
        startActivity(intent);
    }

    /**
     * 清空已经选择数据
     */
    private void clearSelData() {
        if (mPickUpGoodsBean.lastOrderFlag) {
            toast("最后一单啦,不能清空");
            return;
        }
        for (PickUpGoodsBean.GoodsListBean goodsListBean : mPickUpGoodsBean.goodsList) {
            goodsListBean.mySelCount = 0;
        }
        mAdapter.notifyDataSetChanged();
        createSelGoods();
        // A fresh CalculatePreOrderBean resets the bottom bar and hint as if nothing were
        // selected.
        ordersCalculateOk(new CalculatePreOrderBean());
        // createSelGoods has already hidden the panel for the empty selection, so this call leaves
        // it hidden.
        showHideSel();
    }


    /**
     * 展示隐藏已经选择布局
     */
    private void showHideSel() {
        // Toggles the panel, but it only opens when the selected list has entries.
        if (ll_car_info.getVisibility() == View.GONE) {
            if (mSelAdapter.getData().size() == 0) {
                ll_car_info.setVisibility(View.GONE);
            } else {
                ll_car_info.setVisibility(View.VISIBLE);
            }
        } else {
            ll_car_info.setVisibility(View.GONE);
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
    public void error(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void commitPickUpGoodsOk(CommitPickUpGoodsBean bean) {

    }
}
