package com.bellavan.baseutillib.widget.pulltorefresh;

/**
 * Listener of a TwinklingRefreshLayout; override the events you need.
 */
public abstract class RefreshListenerAdapter {

    /**
     * The header is being pulled; {@code fraction} is the pulled distance over the header height.
     */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * The pulled header is going back after the finger left.
     */
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * Called once a pull-down refresh starts; end it with finishRefreshing on the layout.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * Called when more is to be loaded; end it with finishLoadmore on the layout.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
