package com.bellavan.baseutillib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * Pull-to-refresh / load-more layout with the TwinklingRefreshLayout API, on the SmartRefreshLayout
 * kernel: pull down calls RefreshListenerAdapter.onRefresh, reaching the bottom calls onLoadMore;
 * finishRefreshing / finishLoadmore end them.
 */
public class TwinklingRefreshLayout extends SmartRefreshLayout {

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Every layout built from code or XML gets the load-more footer, and load-more starts on;
     * setEnableLoadmore(false) turns it off.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshFooter(new LoadMoreFooter(context));
        setEnableLoadMore(true);
    }

    /**
     * The header view; a view that is not a RefreshHeader is wrapped in one.
     */
    public void setHeaderView(View headerView) {
        // A view that already implements RefreshHeader is used as it is; any other view is wrapped
        // so the kernel can drive it.
        setRefreshHeader(headerView instanceof RefreshHeader ? (RefreshHeader) headerView
                : new RefreshHeaderWrapper(headerView));
    }

    /**
     * @param heightDp footer height in dp
     */
    public void setBottomHeight(float heightDp) {
        setFooterHeight(heightDp);
    }

    /**
     * @param heightDp how far (dp) the content may be pulled beyond its ends; 0 turns it off
     */
    public void setOverScrollHeight(float heightDp) {
        // Only the sign counts. Any height above 0 turns on both drag and bounce past the ends; 0
        // or less turns both off.
        setEnableOverScrollDrag(heightDp > 0);
        setEnableOverScrollBounce(heightDp > 0);
    }

    public void setEnableOverScroll(boolean enable) {
        setEnableOverScrollBounce(enable);
        setEnableOverScrollDrag(enable);
    }

    /**
     * Whether a fling past the top bounces and shows the header.
     */
    public void setOverScrollRefreshShow(boolean show) {
        // Only the bounce is set; over-scroll drag keeps its earlier setting.
        setEnableOverScrollBounce(show);
    }

    public void setEnableLoadmore(boolean enable) {
        setEnableLoadMore(enable);
    }

    /**
     * Whether reaching the bottom loads more by itself (without a pull).
     */
    public void setAutoLoadMore(boolean auto) {
        setEnableAutoLoadMore(auto);
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishLoadmore() {
        finishLoadMore();
    }

    /**
     * One adapter receives all four events: refresh, load-more, pulling and releasing.
     */
    public void setOnRefreshListener(final RefreshListenerAdapter listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The adapter gets this layout rather than the kernel's RefreshLayout, so it can
                // call finishRefreshing or finishLoadmore on it.
                listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore(TwinklingRefreshLayout.this);
            }
        });
        setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
                // isDragging is true while the finger is down. After release, the same percent
                // goes to onPullDownReleasing. percent is offset over header height: a 150 px
                // offset on a 100 px header gives 1.5.
                if (isDragging) {
                    listener.onPullingDown(TwinklingRefreshLayout.this, percent);
                } else {
                    listener.onPullDownReleasing(TwinklingRefreshLayout.this, percent);
                }
            }
        });
    }
}
