/*
 * Opens MainActivity against backends served from resource folders and follows the home tab's taps
 * to the screens they start; it also binds the group-buy card directly. home() points the app at
 * the backend, stores a preference before launch, and waits for the summary and recommend requests
 * before returning the activity. nextStarted reads the application's record of started activities
 * and skips any other intents, so later checks work on the one the tap produced.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2PageFragment;
import com.bellavan.pinpianyi.view.home.FullDiscountLandingActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.holder.HomeCollageHolder;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;


/**
 * The home tab of the main screen: tapping a recommended goods opens its goods detail; the full-discount
 * header's "all" entry opens the full-discount landing page, one tab per served activity, each tab showing
 * that activity's topic goods page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The application whose shadow nextStarted reads started activities from.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    private Intent nextStarted(Class<?> expected) {
        // Idling first lets a start posted to the main looper reach the record before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips, and so consumes, any intents started before the expected one; null means none
        // matched.
        while (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("expected " + expected.getSimpleName(), next);
        return next;
    }

    private MainActivity home(BackendStandIn backend) throws InterruptedException {
        AppBackend.pointAppAt(backend.baseUrl());
        // Stored before the activity is built, so MainActivity sees 1 under first_privacy_update
        // at launch.
        SPUtils.getInstance().put("first_privacy_update", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the recommend and the summary requests must reach the backend before the home tab
        // is checked.
        assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/search/goods/recommend") != null
                && backend.lastRequest("/ppy-mall/app/home/summary") != null));
        // Idles once more so the responses to those requests are handled on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingARecommendedGoodsOpensItsDetail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/home-tab").start()) {
            MainActivity activity = home(backend);
            RecyclerView list = activity.findViewById(R.id.recycle_view_main);
            list.scrollToPosition(1); // the header fills the little room the tab leaves the list
            // scrollToPosition takes effect only after a layout pass, so the test waits for the
            // holder to exist.
            assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
            list.findViewHolderForAdapterPosition(1).itemView.performClick(); // position 0 is the header
            Intent detail = nextStarted(GoodsDetailActivity.class);
            // G5001 is the first recommended goods served from data/home-tab.
            assertEquals("G5001", detail.getStringExtra("goodsId"));
        }
    }

    @Test
    public void fullDiscountLandingShowsATabPerActivity() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/home-tab").start()) {
            MainActivity activity = home(backend);
            // The all entry may not exist right after home() returns, so the test waits for it.
            assertTrue(idleUntil(() -> activity.findViewById(R.id.tv_full_discount_all) != null));
            activity.findViewById(R.id.tv_full_discount_all).performClick();
            Intent landing = nextStarted(FullDiscountLandingActivity.class);
            // The all entry selects no activity: 0 comes from the intent, while a missing extra
            // would read as the -1 default.
            assertEquals(0L, landing.getLongExtra(FullDiscountLandingActivity.EXTRA_SELECTED_ACTIVITY_ID, -1));

            FullDiscountLandingActivity page =
                    Robolectric.buildActivity(FullDiscountLandingActivity.class, landing).setup().get();
            TabLayout tabs = page.findViewById(R.id.tab_layout);
            // One tab per served activity, in the served order.
            assertTrue(idleUntil(() -> tabs.getTabCount() == 2));
            assertEquals("满100减10", tabs.getTabAt(0).getText().toString());
            assertEquals("满200减30", tabs.getTabAt(1).getText().toString());
            // The first tab loads topic 11's info without a tap, and the activity list request
            // carries needGoodsList in its query.
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/shopping/topics/11/info") != null));
            assertTrue(backend.lastRequest("/ppy-mall/app/home/fullDiscount/activity/list").query
                    .contains("needGoodsList"));

            // Selecting the second tab must load topic 12.
            tabs.getTabAt(1).select();
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/shopping/topics/12/info") != null));
            Fragment host = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The topic page sits in a container inside the host fragment, so it is looked up
            // through the host's child fragment manager.
            Fragment shown = host.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(String.valueOf(shown), shown instanceof TopicGoods2PageFragment);
            // The page shown is the second tab's, with topicId 12.
            assertEquals("12", shown.getArguments().getString("topicId"));
        }
    }

    @Test
    public void anEmptyFlashSaleLeavesTheLaterSectionsShown() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/home-flash-sale-empty").start()) {
            MainActivity activity = home(backend);
            // data/home-flash-sale-empty serves an empty flash sale, and the full-discount entry
            // still appearing shows the sections after it were bound.
            assertTrue(idleUntil(() -> activity.findViewById(R.id.tv_full_discount_all) != null));
        }
    }

    /** The home tab's group-buy card, bound again with the same data, shows its avatar and one marker. */
    @Test
    public void groupBuyCardBoundAgainKeepsOneMarker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The header layout is inflated with no parent, and the holder is built on its root_top
        // view, so no list or adapter is needed.
        View header = LayoutInflater.from(host).inflate(R.layout.tab_home_header_layout, null);
        HomeCollageHolder card = new HomeCollageHolder(host, header.findViewById(R.id.root_top));
        HomeCollageBean bean = new HomeCollageBean();
        bean.countDownTime = 60000;
        bean.headImageUrls = new ArrayList<>(Collections.singletonList("http://img.test/u1.png"));
        bean.limitNumberText = "还差2人成团";
        card.onBindViewHolder(bean);
        // Binding the same bean twice is the case checked: one avatar must yield two rows, avatar
        // and marker, not three.
        card.onBindViewHolder(bean);

        RecyclerView users = header.findViewById(R.id.rv_users);
        assertEquals(2, users.getAdapter().getItemCount()); // the avatar and the marker
        // limitNumberText is set, so its view must show.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_limit_users).getVisibility());
    }
}
