/*
 * Load-more footer for the SmartRefreshLayout kernel: one centred grey line of text whose wording
 * follows the layout's state changes. After setNoMoreData(true) the text stays on the no-more-data
 * message and state changes are ignored, until setNoMoreData(false) restores the idle prompt.
 */
package com.bellavan.baseutillib.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of TwinklingRefreshLayout: one line of text.
 */
class LoadMoreFooter extends SimpleComponent implements RefreshFooter {

    private final TextView tvState;
    /**
     * Set only through setNoMoreData; while true it freezes the text against state changes.
     */
    private boolean noMoreData;

    LoadMoreFooter(Context context) {
        super(context, null, 0);
        tvState = new TextView(context);
        tvState.setTextColor(Color.parseColor("#999999"));
        tvState.setTextSize(13);
        tvState.setGravity(Gravity.CENTER);
        tvState.setText("上拉加载更多");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(tvState, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Without this early return, a later state change such as a release after pulling would
        // overwrite the no-more-data message.
        if (noMoreData) {
            return;
        }
        // Loading and LoadReleased share the in-progress text and ReleaseToLoad shows the release
        // prompt. Every other state, including None and PullUpToLoad, falls back to the idle
        // prompt.
        switch (newState) {
            case Loading:
            case LoadReleased:
                tvState.setText("正在加载…");
                break;
            case ReleaseToLoad:
                tvState.setText("释放立即加载");
                break;
            default:
                tvState.setText("上拉加载更多");
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        tvState.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // Returning true reports to the layout that this footer shows the no-more-data state
        // itself.
        return true;
    }
}
