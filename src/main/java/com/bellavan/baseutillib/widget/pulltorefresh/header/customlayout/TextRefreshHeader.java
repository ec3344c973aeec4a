/*
 * Pull-down refresh header for the SmartRefreshLayout kernel, built in code: a 20dp progress wheel
 * and a 13sp status line side by side, centred in the header. Subclasses only choose the text and
 * wheel colours. onStateChanged rewrites the status line as the pull crosses the release point and
 * refreshing starts, and onFinish shows the outcome before the header closes.
 */
package com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellavan.baseutillib.widget.loading.ProgressWheel;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-down header: a spinning wheel and a line saying what the pull will do.
 */
class TextRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView tvState;
    private final ProgressWheel wheel;

    TextRefreshHeader(Context context, int textColor, int wheelColor) {
        super(context, null, 0);
        // Sizes are written in dp and multiplied by the screen density. At a density of 3, the
        // 20dp wheel becomes 60px, its 2dp bar 6px and the 8dp text gap 24px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        wheel = new ProgressWheel(context);
        wheel.setBarColor(wheelColor);
        wheel.setBarWidth((int) (2 * density));
        box.addView(wheel, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        tvState = new TextView(context);
        tvState.setTextColor(textColor);
        tvState.setTextSize(13);
        tvState.setText("下拉刷新");
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tlp.leftMargin = (int) (8 * density);
        box.addView(tvState, tlp);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(box, lp);
        // Keeps the header at least 50dp tall, so the 20dp row always has room around it.
        setMinimumHeight((int) (50 * density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                tvState.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                tvState.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                tvState.setText("正在刷新…");
                break;
            // Other states leave the text unchanged, so the success or failure text set in
            // onFinish stays visible while the header retracts.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        tvState.setText(success ? "刷新完成" : "刷新失败");
        // The 300 returned here is the number of milliseconds the layout waits, with the finish
        // text showing, before it closes the header.
        return 300;
    }
}
