/*
 * Banner indicator contract that adds the page count and current item, its own view, and its
 * MyIndicatorConfig to page-change callbacks.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.view.View;

import com.youth.banner.listener.OnPageChangeListener;

/**
 * banner下方的指示器
 */
public interface Indicator extends OnPageChangeListener {
    void onPageChanged(int count, int currentItem);
    View getIndicatorView();
    MyIndicatorConfig getIndicatorConfig();

}
