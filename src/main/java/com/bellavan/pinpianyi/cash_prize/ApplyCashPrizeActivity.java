/*
 * Lets the user search a paged list of orders, each showing its goods, and pick how many of each
 * good to claim. refresh() and load-more set the presenter's pageNum and ask it for a page; the
 * presenter answers through userExchangeForListOk, which replaces or appends rows depending on
 * that pageNum. The chosen amounts live in each good's userSelNum on the beans held by mAdapter,
 * so the nested row adapters, countPageSel, the next button, the selection pop and its commit all
 * read and write the same objects. Commit hands every order that has at least one chosen good to
 * ConfirmCashPrizeActivity, and an "updatePage" bus event reloads from page 1.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.cash_prize.bean.ApplyCashBean;
import com.bellavan.pinpianyi.cash_prize.presenter.ApplyCashPrizePresenter;
import com.bellavan.pinpianyi.cash_prize.presenter.IApplyCashPrizeView;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.ApplyCashPrizeSelPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：申请兑奖
 */
public class ApplyCashPrizeActivity extends BaseActivity implements IApplyCashPrizeView {

    /**
     * These view fields stay null until ButterKnife.bind(this) runs in loadActivityLayout, so
     * anything touching them must run after that.
     */
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.et_search_input)
    MyEditText et_search_input;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sel_info)
    TextView tv_sel_info;
    @BindView(R.id.tv_get_price)
    TextView tv_get_price;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.rl_empty_loading_page)
    RelativeLayout rl_empty_loading_page;

    /**
     * Outer list of orders; its data list is what countPageSel, the next button and commit walk to
     * find the chosen goods.
     */
    BaseQuickAdapter<ApplyCashBean,BaseViewHolder> mAdapter;
    ApplyCashPrizeSelPop mApplyCashPrizeSelPop;
    /**
     * The presenter owns pageNum, and this activity sets it directly before each request.
     */
    ApplyCashPrizePresenter mApplyCashPrizePresenter;

    public static void startAc(Context c) {
        Intent intent = new Intent(c, ApplyCashPrizeActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_apply_cash_prize);
        // Binding comes after setContentView because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setShownTitle("申请兑奖");
        setTitleBarIsShow(false);
        // 设置标题颜色
        setTitleTextColor(R.color.color_26);
        // 设置标题背景
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // Created first because refresh(), called at the end of this method, and the refresh
        // listeners use it.
        mApplyCashPrizePresenter = new ApplyCashPrizePresenter(this);
        refresh.setRefreshHeader(new PinPianYiView(this));
        refresh.setReboundDuration(800);//回弹动画时长（毫秒）
        refresh.setHeaderHeight(60);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refresh.setFooterHeight(40);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        // Load-more keeps the current search text and bumps pageNum before asking, so
        // userExchangeForListOk sees a page above 1 and appends rather than clearing.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String keyword = et_search_input.getText().toString().trim();
                mApplyCashPrizePresenter.pageNum++;
                mApplyCashPrizePresenter.userExchangeForList(keyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each order row shows its number and builds its own nested list of goods.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<ApplyCashBean, BaseViewHolder>(R.layout.layout_apply_cash_prize_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyCashBean item) {
                TextView tv_order_no = helper.getView(R.id.tv_order_no);
                RecyclerView rv_goods = helper.getView(R.id.rv_goods);
                tv_order_no.setText("订单编号:" + item.orderNo);
                createChild(rv_goods, item);
            }

            // Runs on every bind, so each rebind gives the row a new layout manager and adapter.
            // Nested scrolling is off so the inner list scrolls with the outer one. The adapter
            // gets the order's own goods list, so count changes land on the beans mAdapter holds.
            private void createChild(RecyclerView rv_goods, ApplyCashBean item) {
                rv_goods.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_goods.setNestedScrollingEnabled(false);
                rv_goods.setAdapter(new BaseQuickAdapter<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean,
                        BaseViewHolder>(R.layout.layout_apply_cash_prize_child_list_item, item.shopOrderGoodsForExchangeInfoVOs) {
                    @Override
                    protected void convert(BaseViewHolder helper, ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean item) {
                        ImageView iv_image = helper.getView(R.id.iv_image);
                        TextView tv_name = helper.getView(R.id.tv_name);
                        TextView tv_price = helper.getView(R.id.tv_price);
                        TextView tv_has_num = helper.getView(R.id.tv_has_num);
                        TextView tv_can_use = helper.getView(R.id.tv_can_use);
                        ImageView iv_reduce = helper.getView(R.id.iv_reduce);
                        TextView tv_sel_num = helper.getView(R.id.tv_sel_num);
                        ImageView tv_add = helper.getView(R.id.tv_add);
                        TextView tv_time = helper.getView(R.id.tv_time);
                        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_image);
                        tv_name.setText(item.goodsName);
                        tv_price.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(item.exchangeGoodsUnitPrice)));
                        tv_has_num.setText("" + item.hasExchangeNum);
                        tv_can_use.setText("" + item.canExchangeNum);
                        // With nothing chosen, the reduce button and count are hidden. Reduce can
                        // only be tapped while userSelNum is above zero, which keeps the count
                        // from going negative through this row.
                        if (item.userSelNum == 0) {
                            iv_reduce.setVisibility(View.GONE);
                            tv_sel_num.setVisibility(View.GONE);
                        } else {
                            iv_reduce.setVisibility(View.VISIBLE);
                            tv_sel_num.setVisibility(View.VISIBLE);
                            tv_sel_num.setText("" + item.userSelNum);
                        }

                        // Here notifyDataSetChanged is the inner adapter's, which rebinds the
                        // goods rows so the button visibility follows the new count. countPageSel
                        // resolves to the activity's method and updates the bottom bar.
                        iv_reduce.setOnClickListener(v -> {
                            item.userSelNum--;
                            notifyDataSetChanged();
                            countPageSel();
                        });
                        // Adding stops at canExchangeNum: with canExchangeNum 3 and userSelNum
                        // already 3, a tap changes nothing.
                        tv_add.setOnClickListener(v -> {
                            if (item.userSelNum < item.canExchangeNum) {
                                item.userSelNum++;
                                notifyDataSetChanged();
                                countPageSel();
                            }
                        });
                        tv_time.setText("兑奖时间:" + item.exchangeStartTime + " 至 " + item.exchangeEndTime);
                    }
                });

            }
        });
        mApplyCashPrizeSelPop = new ApplyCashPrizeSelPop(this);
        mApplyCashPrizeSelPop.setOnPopListener(new ApplyCashPrizeSelPop.OnPopListener() {
            // When the pop changes counts, the outer list is also refreshed. Rebinding each order
            // rebuilds its goods list, so the rows show the same counts as the pop.
            @Override
            public void countPageSel() {
                ApplyCashPrizeActivity.this.countPageSel();
                mAdapter.notifyDataSetChanged();//刷新选择列表后同时也要刷新外层的数据
            }

            // Collects whole orders, not goods. An order is added once, since break stops at its
            // first good with userSelNum above 0, and its goods with a count of 0 come along too.
            // An empty result only shows a toast and leaves the pop open.
            @Override
            public void commit() {
                List<ApplyCashBean> data = mAdapter.getData();
                ArrayList<ApplyCashBean> list = new ArrayList<>();
                for (ApplyCashBean a : data) {
                    for (ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean b :
                            a.shopOrderGoodsForExchangeInfoVOs) {
                        if (b.userSelNum > 0) {
                            list.add(a);
                            break;
                        }
                    }
                }
                if (list.size() > 0) {
                    mApplyCashPrizeSelPop.dismiss();
                    ConfirmCashPrizeActivity.startAc(ApplyCashPrizeActivity.this, list);
                } else {
                    toast("请选择商品进行兑奖");
                }
            }
        });
        // The first load is placed after mAdapter and the pop exist, because the response callback
        // writes into mAdapter.
        refresh();
        // Observed with this activity as lifecycle owner; any value posted to "updatePage" reloads
        // page 1 with the current search text.
        LiveDataBus.get().with("updatePage").observe(this, value -> {
            refresh();
        });
        et_search_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs the search from page 1 and hides the keyboard; returning true
                // consumes the key so the edit text does not handle it.
                if (keyCode == KeyEvent.KEYCODE_ENTER)//修改回车键功能
                {
                    refresh();
                    KeyboardUtils.hideSoftInput(et_search_input);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Walks every loaded good. size counts goods with a count above 0, size2 sums their counts,
     * and price sums unit price times count. Example: a good at 500 with count 2 and one at 300
     * with count 1 give size 2, size2 3 and price 1300, which goes through PriceUtil.changeF2Y.
     */
    private void countPageSel() {
        List<ApplyCashBean> data = mAdapter.getData();
        int size = 0, size2 = 0;
        long price = 0;
        for (ApplyCashBean a : data) {
            for (ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean b :
                    a.shopOrderGoodsForExchangeInfoVOs) {
                if (b.userSelNum > 0) {
                    size++;
                    size2 += b.userSelNum;
                    price += b.exchangeGoodsUnitPrice * b.userSelNum;
                }
            }
        }
        // The first background color marks the empty state, which userExchangeForListOk also
        // restores. The second is used once anything is chosen.
        if (size == 0) {
            tv_sel_info.setText("请选择商品进行兑奖");
            tv_get_price.setVisibility(View.GONE);
            tv_next.setBackgroundColor(0xffb3ceff);
        } else {
            tv_sel_info.setText("共" + size + "种奖" + size2 + "个凭证");
            tv_get_price.setVisibility(View.VISIBLE);
            tv_get_price.setText("预计可兑¥" + PriceUtil.changeF2Y(Long.valueOf(price)));
            tv_next.setBackgroundColor(0xff4c8dff);
        }
    }

    /**
     * Resetting pageNum to 1 is what makes userExchangeForListOk clear the old rows instead of
     * appending.
     */
    private void refresh() {
        String keyword = et_search_input.getText().toString().trim();
        mApplyCashPrizePresenter.pageNum = 1;
        mApplyCashPrizePresenter.userExchangeForList(keyword);
    }

    /**
     * Both indicators are stopped because this one callback serves both pull-to-refresh and
     * load-more.
     */
    @Override
    public void userExchangeForListOk(List<ApplyCashBean> list) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // On page 1 the old beans, and the counts stored in them, are dropped, so the bottom bar
        // is reset to the empty state to match.
        if (mApplyCashPrizePresenter.pageNum == 1) {
            mAdapter.getData().clear();
            tv_sel_info.setText("请选择商品进行兑奖");
            tv_get_price.setVisibility(View.GONE);
            tv_next.setBackgroundColor(0xffb3ceff);
        }
        mAdapter.addData(list);
        // The empty page shows only when the whole list is empty; an empty later page keeps the
        // rows already loaded.
        if (mAdapter.getData().size() == 0) {
            rl_empty_loading_page.setVisibility(View.VISIBLE);
        } else {
            rl_empty_loading_page.setVisibility(View.GONE);
        }

    }

    @Override
    protected void processData() {

    }

    @Override
    protected void addOnListener() {
        iv_search_back.setOnClickListener(v -> finish());
        tv_rule.setOnClickListener(v -> {
            // The presenter fetches the rules address and answers through exchangeConfigDetailOk.
            mApplyCashPrizePresenter.exchangeConfigDetail();
        });
        // Gathers the chosen goods from all orders into one flat list for the pop, anchored at
        // this button. With nothing chosen the tap does nothing.
        tv_next.setOnClickListener(v -> {
            List<ApplyCashBean> data = mAdapter.getData();
            List<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean> list = new ArrayList<>();
            for (ApplyCashBean a : data) {
                for (ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean b :
                        a.shopOrderGoodsForExchangeInfoVOs) {
                    if (b.userSelNum > 0) {
                        list.add(b);
                    }
                }
            }
            if (list.size() > 0) {
                mApplyCashPrizeSelPop.setData(list);
                mApplyCashPrizeSelPop.show(tv_next);
            }
        });
    }

    @Override
    public void upPhotoSuccess(String url) {

    }

    @Override
    public void exchangeCreateOk(String id) {

    }

    @Override
    public void exchangeConfigDetailOk(String url) {
        // Opens the rules address in the in-app web page with a fixed title.
        WebLoadActivity.startThisAc(this, "兑奖规则", url);
    }
}
