/*
 * Drives a TwinklingRefreshLayout in code and checks that its listener sees one refresh and then
 * one load-more. The layout wraps a ScrollView and is set as the activity's content, with a
 * BellaVanView header of height 50 and load-more enabled. autoRefresh and autoLoadMore then start
 * each action in turn. After each one, the test idles the main looper for three seconds of
 * simulated time so the delayed and animated steps can reach the callbacks.
 */
package com.bellavan.baseutillib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Home and list pages reload on pull-down and fetch the next page at the bottom through the
 * TwinklingRefreshLayout listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwinklingRefreshLayoutTest {

    @Test
    public void refreshAndLoadMoreReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TwinklingRefreshLayout layout = new TwinklingRefreshLayout(activity);
        ScrollView content = new ScrollView(activity);
        TextView tv = new TextView(activity);
        tv.setText("list");
        content.addView(tv);
        layout.addView(content);
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setHeaderView(new BellaVanView(activity));
        layout.setHeaderHeight(50.0f);
        layout.setEnableLoadmore(true);
        final List<String> events = new ArrayList<>();
        // Each callback records its event and calls the matching finish method straight away, so
        // the refresh has already ended before autoLoadMore is called.
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                events.add("refresh");
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                events.add("loadMore");
                refreshLayout.finishLoadmore();
            }
        });
        // Lets the first layout pass and any posted setup run before the automatic actions are
        // triggered.
        shadowOf(Looper.getMainLooper()).idle();

        layout.autoRefresh(0);
        // Three simulated seconds run the refresh's posted and delayed work on Robolectric's main
        // looper, including its animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        layout.autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Exactly two events, in this order: one refresh, then one load-more, with neither
        // repeated.
        assertEquals(2, events.size());
        assertEquals("refresh", events.get(0));
        assertEquals("loadMore", events.get(1));
    }
}
