/*
 * Hosts a two-page compensation screen: a row of tabs drives a ViewPager2 whose first page is
 * ApplyGoodsFragment, built from the launching intent's "type" and "orderNo" extras, and whose
 * second page is ApplyRecordFragment. Swiping is turned off, so tabSel is the only path that
 * changes both the highlighted tab and the shown page. Tapping the title bar's right text asks
 * CompensatePresenter for the rule list, and the presenter answers through
 * queryCompensateRuleListBack, which shows the rules in a bottom popup or shows a toast when there
 * are none.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateRuleBean;
import com.bellavan.pinpianyi.view.compensate.presenter.CompensatePresenter;
import com.bellavan.pinpianyi.view.compensate.presenter.ICompensateView;
import com.bellavan.pinpianyi.widget.BottomCompensateRulePopup;

import java.util.List;

public class CompensateActivity extends BaseActivity implements ICompensateView {
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.v_page)
    ViewPager2 v_page;
    CompensatePresenter mCompensatePresenter;
    BottomCompensateRulePopup mBottomCompensateRulePopup;

    /**
     * Puts both values into the intent as extras; createFragment reads them back to build the
     * first page.
     */
    public static void activityAc(Context context, String type,String orderNo) {
        Intent intent = new Intent(context, CompensateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_compensate);
        ButterKnife.bind(this);
        setShownTitle("赔付");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightText("赔付规则");
        setRightTextVisibility(true);
        setRightTextColor(R.color.color_26);
        // The listener reads mCompensatePresenter only when the text is tapped, so the tap works
        // only after findId has assigned the presenter.
        tv_right.setOnClickListener(v -> {
            mCompensatePresenter.queryCompensateRuleList();
        });
    }


    @Override
    protected void findId() {
        mCompensatePresenter = new CompensatePresenter(this);
        mBottomCompensateRulePopup = new BottomCompensateRulePopup(this);
        //初始化
        tabSel(0);
        v_page.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // With swiping off, the page cannot move away from the tab that tabSel highlighted, so the
        // two stay in step.
        v_page.setUserInputEnabled(false);
        v_page.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only positions 0 and 1 are ever asked for, because getItemCount returns 2; every
                // position other than 0 gets the record page.
                if (position == 0) {
                    return ApplyGoodsFragment.newInstance(getIntent().getStringExtra("type"),getIntent().getStringExtra("orderNo"));
                } else {
                    return ApplyRecordFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }

        });
        v_page.setCurrentItem(0);
    }

    /**
     * 查询赔付规则详情回调
     *
     * @param compensateRuleList 规则列表
     */
    @Override
    public void queryCompensateRuleListBack(List<CompensateRuleBean> compensateRuleList) {
        // A null or empty list shows a toast instead of opening an empty popup.
        if (compensateRuleList != null && compensateRuleList.size() > 0) {
            mBottomCompensateRulePopup.setDate(compensateRuleList);
            // The popup is anchored on the tab row.
            mBottomCompensateRulePopup.show(ll_tab);
        } else {
            toast( "暂无规则");
        }
    }

    /**
     * Every child of ll_tab must be a LinearLayout whose child 0 is a TextView and whose child 1
     * is an indicator view, or the casts throw ClassCastException. For position 1, tab 1 gets the
     * selected color and a visible indicator, and tab 0 gets the other color and an INVISIBLE
     * indicator, which keeps its space so the tab row does not shift.
     */
    private void tabSel(int position) {
        for(int i=0;i<ll_tab.getChildCount();i++){
            TextView textView = (TextView) ((LinearLayout)ll_tab.getChildAt(i)).getChildAt(0);
            View view = ((LinearLayout)ll_tab.getChildAt(i)).getChildAt(1);
            if(position==i){
                textView.setTextColor(0xFF323233);
                view.setVisibility(View.VISIBLE);
            }else{
                textView.setTextColor(0xFF969799);
                view.setVisibility(View.INVISIBLE);
            }
            // A per-iteration copy is needed because the lambda can only capture an effectively
            // final value; each call replaces the tab's previous listener.
            int index = i;
            ll_tab.getChildAt(i).setOnClickListener(v->{
                tabSel(index);
                v_page.setCurrentItem(index);
            });
        }
    }
}
