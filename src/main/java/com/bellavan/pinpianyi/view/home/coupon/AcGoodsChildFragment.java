/*
 * Shows one list of activity goods for a given type, with pull-to-refresh and load-more driven
 * through AcGoodsPresenter. The presenter's public pageNum is shared state: the refresh listener
 * resets it to 1, load-more raises it, error() lowers it again, and preferentialrGoodsBack reads
 * it to decide whether to replace or append the adapter's data. The type chosen at creation
 * changes both the request sent and how each row is laid out.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;
import com.bellavan.pinpianyi.view.home.coupon.presenter.AcGoodsPresenter;
import com.bellavan.pinpianyi.view.home.coupon.presenter.IAcGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Implements IAcGoodsView so the presenter can report results, errors, dialog state and toasts
 * back to this fragment.
 */
public class AcGoodsChildFragment extends BaseFragment implements IAcGoodsView {


    RecyclerView rv_goods_list;
    SmartRefreshLayout refresh;
    AcGoodsPresenter mAcGoodsPresenter;
    /**
     * Raw adapter type; its items are AcGoodsBean, as declared in the anonymous subclass in
     * findId.
     */
    BaseQuickAdapter mGoodsListAdapter;
    RelativeLayout rl_empty_loading_page;

    /**
     * Read from the arguments in onCreate and left at 0 when no arguments were set. A value of 1
     * gives the row layout with usage counters, and any other value gives the layout with the
     * add-goods button.
     */
    private int type;

    /**
     * Passing the type through the arguments Bundle lets it survive the system recreating the
     * fragment, since onCreate reads it back from there.
     */
    public static AcGoodsChildFragment newInstance(int type) {
        AcGoodsChildFragment fragment = new AcGoodsChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");

        }
    }

    @Override
    public void findId() {
        // The presenter is created here, before the listeners below that read and write its
        // pageNum.
        mAcGoodsPresenter = new AcGoodsPresenter(this);
        rv_goods_list = rootView.findViewById(R.id.rv_goods_list);
        refresh = rootView.findViewById(R.id.refresh);
        rl_empty_loading_page = rootView.findViewById(R.id.rl_empty_loading_page);
        refresh.setRefreshHeader(new PinPianYiView(getContext()));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setFooterHeight(40);
        // With bounce past the edges turned off, the list only moves the header or footer when
        // pulling to refresh or to load more items.
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; error() rolls it back if the
                // load fails.
                mAcGoodsPresenter.pageNum = mAcGoodsPresenter.pageNum + 1;
                mAcGoodsPresenter.preferentialrGoods(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes preferentialrGoodsBack clear
                // the old rows before adding the new page.
                mAcGoodsPresenter.pageNum = 1;
                mAcGoodsPresenter.preferentialrGoods(type);
            }
        });

        rv_goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_goods_list.setAdapter(mGoodsListAdapter = new BaseQuickAdapter<AcGoodsBean, BaseViewHolder>(R.layout.layout_ac_goods_item) {

            @Override
            protected void convert(BaseViewHolder helper, AcGoodsBean item) {
                LinearLayout ll_goods_info = helper.getView(R.id.ll_goods_info);
                ImageView iv_image = helper.getView(R.id.iv_image);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_brand = helper.getView(R.id.tv_brand);
                TextView tv_ac_time = helper.getView(R.id.tv_ac_time);
                TextView tv_coupon_info = helper.getView(R.id.tv_coupon_info);
                LinearLayout ll_item_type = helper.getView(R.id.ll_item_type);
                TextView tv_payment_info = helper.getView(R.id.tv_payment_info);
                TextView tv_send_info = helper.getView(R.id.tv_send_info);
                TextView tv_to_add_goods = helper.getView(R.id.tv_to_add_goods);
                TextView tv_amount = helper.getView(R.id.tv_amount);
                TextView tv_use_count = helper.getView(R.id.tv_use_count);
                TextView tv_surplus_count = helper.getView(R.id.tv_surplus_count);
                LinearLayout ll_open_rule = helper.getView(R.id.ll_open_rule);
                ImageView iv_open = helper.getView(R.id.iv_open);
                TextView tv_preferential_rule = helper.getView(R.id.tv_preferential_rule);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_image);
                tv_name.setText(item.goodsName);
                tv_brand.setText("品牌:" + item.brandName);
                tv_ac_time.setText("活动时间:" + item.startTime + "-" + item.endTime);
                tv_coupon_info.setText("优惠信息:" + item.preferentialDesc);
                // Amounts are passed through PriceUtil.changeF2Y before display, not shown as the
                // raw field values.
                tv_payment_info.setText("需代付:¥" + PriceUtil.changeF2Y(item.preferentialAmount));
                tv_send_info.setText("奖励:¥" + PriceUtil.changeF2Y(item.rewardAmount));
                tv_amount.setText("核销优惠券总次数:" + item.verificationLimit);
                tv_use_count.setText("已使用:" + item.verifiedCount);
                tv_surplus_count.setText("剩余次数:" + item.surplusVerifyCount);
                // Type 1 lays the row footer out horizontally with the three count fields and
                // hides the add-goods button; other types stack it vertically and show only the
                // button.
                if (type == 1) {
                    ll_item_type.setOrientation(LinearLayout.HORIZONTAL);
                    tv_to_add_goods.setVisibility(View.GONE);
                    tv_amount.setVisibility(View.VISIBLE);
                    tv_use_count.setVisibility(View.VISIBLE);
                    tv_surplus_count.setVisibility(View.VISIBLE);
                } else {
                    ll_item_type.setOrientation(LinearLayout.VERTICAL);
                    tv_to_add_goods.setVisibility(View.VISIBLE);
                    tv_amount.setVisibility(View.GONE);
                    tv_use_count.setVisibility(View.GONE);
                    tv_surplus_count.setVisibility(View.GONE);
                }
                String rule = null;
                // isOpen lives on the bean itself, so the expanded state follows the item through
                // recycling and rebinding.
                if (item.isOpen) {
                    iv_open.setImageResource(R.drawable.ic_down_3_up);
                    rule = item.preferentialRule;
                    tv_preferential_rule.setSingleLine(false);
                } else {
                    tv_preferential_rule.setSingleLine(true);
                    iv_open.setImageResource(R.drawable.ic_down_3);
                    // Collapsed: show only the first line of the rule
                    if (item.preferentialRule.contains("\n")) {
                        String[] s = item.preferentialRule.trim().split("\n");
                        if (s.length > 0) {
                            rule = s[0];
                        } else {
                            rule = item.preferentialRule;
                        }
                    } else {
                        rule = item.preferentialRule;
                    }
                }
                // With single-line mode on, an over-long first line is cut with an ellipsis at its
                // end.
                tv_preferential_rule.setEllipsize(TextUtils.TruncateAt.END);
                tv_preferential_rule.setText(rule);
                // Listeners are set anew on each bind so the lambdas capture the item now shown in
                // this row; a tap flips the bean's flag and rebinds every row to redraw it.
                ll_open_rule.setOnClickListener(v -> {
                    item.isOpen = !item.isOpen;
                    notifyDataSetChanged();
                });
                // The add-goods button and the goods info block both open the goods detail screen
                // for the same goodsId.
                tv_to_add_goods.setOnClickListener(v -> GoodsDetailActivity.startAc(mContext, item.goodsId));
                ll_goods_info.setOnClickListener(v -> GoodsDetailActivity.startAc(mContext, item.goodsId));
            }
        });

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_ac_goods_child;
    }


    @Override
    public void addOnListener() {

    }

    @Override
    public void error(String error) {
        // Only pages beyond the first are rolled back. A failed load of page 3 leaves pageNum at
        // 2, so the next load-more asks for page 3 again, while a failed page 1 stays at 1.
        if (mAcGoodsPresenter.pageNum > 1) {
            mAcGoodsPresenter.pageNum = mAcGoodsPresenter.pageNum - 1;
        }
    }

    @Override
    public void preferentialrGoodsBack(List<AcGoodsBean> list) {
        // Both the refresh header and the load-more footer are finished, whichever one started the
        // request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the list and later pages append to it: a refresh returning 10 goods
        // leaves 10 rows, and a following page 2 with 10 more leaves 20.
        if (mAcGoodsPresenter.pageNum == 1) {
            mGoodsListAdapter.getData().clear();
        }
        mGoodsListAdapter.addData(list);
        // The empty view depends on the total row count, not on this page, so an empty later page
        // keeps the existing rows visible.
        if (mGoodsListAdapter.getData().size() == 0) {
            rl_empty_loading_page.setVisibility(View.VISIBLE);
        } else {
            rl_empty_loading_page.setVisibility(View.GONE);
        }

    }

    @Override
    public void processData() {
        // The first request uses whatever pageNum the presenter starts with; it is not reset here.
        mAcGoodsPresenter.preferentialrGoods(type);
    }

    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    @Override
    public void hideDialog() {
        // Finishing refresh and load-more here as well stops their animations whenever the loading
        // dialog is hidden, not only after a list arrives.
        hideLoadingDialog();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void toast(String msg) {
        ToastUtils2.showToast(msg);
    }
}
