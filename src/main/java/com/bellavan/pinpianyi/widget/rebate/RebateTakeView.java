/*
 * A vertical LinearLayout that shows a category's rebate tiers in one RecyclerView. setData clears
 * old children, picks which tiers to show, and passes them to createDate, which builds the list.
 * After layout, changeHeight caps the list at 350dp if the view is taller, and adds an
 * expand/collapse row. For statisticalMethod 2, the bean's isSel flags are rewritten so only the
 * shown tier is marked.
 */
package com.bellavan.pinpianyi.widget.rebate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 两种返利都是用此View
 */
public class RebateTakeView extends LinearLayout {
    /**
     * Held for callers of setOnTakeViewListener; this class itself never invokes it.
     */
    OnTakeViewListener mOnTakeViewListener;
    LayoutInflater mInflater;

    public RebateTakeView(Context context){
        this(context,null);
    }

    public RebateTakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Each call clears all children, so repeated calls never stack lists or toggle rows.
     */
    public void setData(final CategoryDetailBean categoryDetailBean){
        //两种返利不同的处理方式
        this.removeAllViews();
        // Incremental mode shows one tier: the one whose rebateRuleId equals nextRebateRuleId. If
        // several match, each is flagged and the last one is shown.
        if (categoryDetailBean.statisticalMethod == 2) {//增量
            CategoryDetailBean.RuleDetailListBean selBean = null;
            for (CategoryDetailBean.RuleDetailListBean bean : categoryDetailBean.ruleDetailList) {
                if (Objects.equals(bean.rebateRuleId,categoryDetailBean.nextRebateRuleId)){
                    bean.isSel = true;
                    selBean = bean;
                }else{
                    bean.isSel = false;
                }
            }
            //如果nextRebateRuleId没有，则默认选中级别最大的
            if (selBean == null){
                // With no match, the last tier is used. An empty ruleDetailList throws
                // IndexOutOfBoundsException here.
                categoryDetailBean.ruleDetailList.get(categoryDetailBean.ruleDetailList.size() - 1).isSel = true;
                selBean = categoryDetailBean.ruleDetailList.get(categoryDetailBean.ruleDetailList.size() - 1);
                selBean.isSel =true;
            }
            List<CategoryDetailBean.RuleDetailListBean> dataList = new ArrayList<>();
            dataList.add(selBean);
            createDate(categoryDetailBean, dataList);
        } else {
            // Other methods show every tier unchanged, without touching isSel.
            createDate(categoryDetailBean, categoryDetailBean.ruleDetailList);
        }
    }

    /**
     * The adapter receives this view, the row layout, the chosen tiers and the whole category
     * bean.
     */
    private void createDate(final CategoryDetailBean categoryDetailBean, List<CategoryDetailBean.RuleDetailListBean> ruleDetailList) {
        RecyclerView rv = new RecyclerView(getContext());
        // Nested scrolling is off so an enclosing scroll container handles scrolling.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayout.LayoutParams rvLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rv.setLayoutParams(rvLayoutParam);
        rv.setAdapter(new RebateTierAdapter(this, R.layout.item_full_rebate_info, ruleDetailList, categoryDetailBean));
        addView(rv);
        // Deferred with post so getHeight reflects the finished layout rather than 0.
        rv.post(new Runnable() {
            @Override
            public void run() {
                changeHeight(rv);
            }
        });
    }

    private void changeHeight(final RecyclerView rv) {
        // E.g. at density 3 this is 1050px; a shorter view gets no cap and no toggle row.
        int maxHeight = ScreenUtils.dpToPx(getContext(), 350);
        if (this.getHeight() > maxHeight) {
            // The same params object, now holding the capped height, is reused by the collapse
            // branch.
            final LinearLayout.LayoutParams params = (LayoutParams) rv.getLayoutParams();
            params.height = maxHeight;
            rv.setLayoutParams(params);
            View open_close = mInflater.inflate(R.layout.layout_full_rebate_take_open_close, this, false);
            final TextView tv_open = open_close.findViewById(R.id.tv_open);
            final ImageView iv_open_icon = open_close.findViewById(R.id.iv_open_icon);
            open_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch is picked from the label's current text, so the layout's initial
                    // text decides what the first click does.
                    if (tv_open.getText().toString().equals("展开")) {
                        tv_open.setText("收起");
                        iv_open_icon.setImageResource(R.drawable.ic_open_close);
                        // Expanding swaps in fresh WRAP_CONTENT params so the capped params stay
                        // intact for collapsing, then rebinds the rows.
                        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        rv.setLayoutParams(params);
                        rv.getAdapter().notifyDataSetChanged();
                    } else {
                        tv_open.setText("展开");
                        iv_open_icon.setImageResource(R.drawable.ic_open);
                        rv.setLayoutParams(params);
                    }
                }
            });
            this.addView(open_close);
        }
    }

    public void setOnTakeViewListener(OnTakeViewListener listener) {
        this.mOnTakeViewListener = listener;
    }

    public interface OnTakeViewListener {
        void refreshData();

        void remindCommon(String rebateId);

        void takeGift(int statisticalMethod, CategoryDetailBean.RuleDetailListBean beanItem);
    }
}
