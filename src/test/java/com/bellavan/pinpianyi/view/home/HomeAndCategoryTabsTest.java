/*
 * Drives MainActivity against a BackendStandIn serving the resource folder DATA and checks the
 * home and category tabs end to end. Each test opens a fresh backend in try-with-resources, so it
 * is closed even when an assertion fails, and builds the activity through main or categoryTab.
 * Both helpers wait for the startup requests before returning. Tests then read views out of the
 * fragments held in the TabFragmentManager's mTabFragments array, compare them with the served
 * values, and check which requests the backend recorded or never received.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.findText;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen's home tab (category tabs, search head, icon row, a category's goods page) and its category
 * tab (goods grid, brand row, settle), on data in the shapes the first commit reads: /search/goods answers
 * body.pageData, /search/goods/types names a category by code/name, an icon names its route by actionContent.
 * The brands, WeChat-promotion and new-user requests get no answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeAndCategoryTabsTest {
    /**
     * Classpath folder that the backend serves for every test in this class.
     */
    private static final String DATA = "data/home-and-category-tabs";
    /**
     * Application context from Robolectric; its shadow records the popups shown and the activities
     * started.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Builds MainActivity through setup and returns only once both the home summary and the
     * goods-types requests are recorded, so callers start from a screen whose category data has
     * been asked for. Storing 1 under first_privacy_update first keeps the privacy popup away, as
     * MainPromptsTest shows for that value, so no dialog covers the screen.
     */
    private MainActivity main(BackendStandIn backend) throws InterruptedException {
        // Must come before the build so the activity's first requests go to this backend.
        AppBackend.pointAppAt(backend.baseUrl());
        SPUtils.getInstance().put("first_privacy_update", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/app/home/summary") != null
                && backend.lastRequest("/ppy-mall/search/goods/types") != null));
        return activity;
    }

    /**
     * Opens the main screen, clicks the category entry of the bottom bar and waits until a
     * /search/goods request has been recorded for that tab.
     */
    private MainActivity categoryTab(BackendStandIn backend) throws InterruptedException {
        MainActivity activity = main(backend);
        activity.findViewById(R.id.tab_spell_sort_tv).performClick();
        assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/search/goods") != null));
        return activity;
    }

    /**
     * Root view of the home tab's fragment, looked up by TAB_HOME in the manager's fragment array.
     */
    private static View homeTab(MainActivity activity) {
        return activity.getTabFragmentManager().mTabFragments[TabFragmentManager.TAB_HOME].getView();
    }

    private static View categoryTabView(MainActivity activity) {
        return activity.getTabFragmentManager().mTabFragments[TabFragmentManager.TAB_SPELL_SORT].getView();
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, through the root view's touch
     * dispatch, then idles the main looper so any work the click posts runs before the caller
     * checks for a started activity.
     */
    private static void tap(View root, float x, float y) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The category tab's grid must list the served goods; then the home tab's pager, once it holds
     * its three pages, is moved to page 1 and that page's list must fill too.
     */
    @Test
    public void categoryGoodsPagesListTheServedGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(DATA).start()) {
            MainActivity activity = categoryTab(backend);
            RecyclerView grid = categoryTabView(activity).findViewById(R.id.rv_search_goods_info);
            // Two is the goods count the test expects from the served page.
            assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 2));

            activity.findViewById(R.id.tab_home_tv).performClick();
            ViewPager pages = homeTab(activity).findViewById(R.id.viewPager_spell);
            // Three pages, matching the three category tabs checked in
            // homeCategoryTabsCarryTheServedNames.
            assertTrue(idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));
            pages.setCurrentItem(1); // the first category's goods page
            // Waits until the latest /search/goods request carries source in its query, which the
            // test takes as the selected page's own goods request.
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/search/goods").query.contains("source")));
            RecyclerView page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.rv_dutch_info);
            assertTrue(idleUntil(() -> page.getAdapter().getItemCount() >= 2));
            // No view in the whole window may show this error text, so a misread response fails
            // the test even when the list has rows.
            assertNull(findText(activity.getWindow().getDecorView(), "接口异常，请稍后再试"));
        }
    }

    /**
     * The three served category names must appear in order on the home tab's TabLayout, and no
     * order-toasts request may ever be sent.
     */
    @Test
    public void homeCategoryTabsCarryTheServedNames() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(DATA).start()) {
            MainActivity activity = main(backend);
            TabLayout tabs = homeTab(activity).findViewById(R.id.tab_spell);
            assertTrue(idleUntil(() -> tabs.getTabCount() == 3));
            assertEquals("热卖", String.valueOf(tabs.getTabAt(0).getText()));
            assertEquals("饮料", String.valueOf(tabs.getTabAt(1).getText()));
            assertEquals("零食", String.valueOf(tabs.getTabAt(2).getText()));
            // no request the app does not name: the order toasts have no source, their row stays hidden
            assertNull(backend.lastRequest("/ppy-mall/app/home/orderToasts"));
            assertFalse(homeTab(activity).findViewById(R.id.vToastContent).isShown());
        }
    }

    /**
     * The brands request is recorded but never answered; the grid must still fill and take more
     * than half of the tab's height while the brand row stays shown.
     */
    @Test
    public void categoryGoodsKeepTheirRoomWhenTheBrandsFail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(DATA).start()) {
            MainActivity activity = categoryTab(backend);
            // Waits, with a limit of 5000, for the brands request, so the checks below run after
            // that unanswered call has gone out.
            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/brands", 5000));
            View tab = categoryTabView(activity);
            RecyclerView grid = tab.findViewById(R.id.rv_search_goods_info);
            assertTrue(idleUntil(() -> grid.getChildCount() > 0));
            assertTrue(tab.findViewById(R.id.ll_brand_info_in).isShown());
            // Integer division rounds down: for a 1001 px tab the bar is 500, so the grid must be
            // at least 501 px; the message carries the measured height.
            assertTrue("goods list height " + grid.getHeight(), grid.getHeight() > tab.getHeight() / 2);
        }
    }

    /**
     * Settle on the category tab shows the served total, opens a popup listing the served group
     * and its amount, and the popup's own pay button calls checkCartRefresh with refreshKey K17.
     */
    @Test
    public void settleFromTheCategoryTabOffersTheServedCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(DATA).start()) {
            MainActivity activity = categoryTab(backend);
            TextView pay = categoryTabView(activity).findViewById(R.id.tv_pay);
            // The total is read only after the pay button carries its settle label.
            assertTrue(idleUntil(() -> "结算".contentEquals(pay.getText())));
            assertEquals("¥150", ((TextView) categoryTabView(activity).findViewById(R.id.tv_pay_money)).getText().toString());

            pay.performClick();
            // Taken as the latest popup the application shadow recorded, so it must be the one
            // this click opened.
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertNotNull(findText(popup.getContentView(), "常温商品"));
            assertNotNull(findText(popup.getContentView(), "¥120"));
            // The popup has its own tv_pay; looking it up in the popup's content view clicks that
            // one, not the tab's.
            popup.getContentView().findViewById(R.id.tv_pay).performClick();
            BackendStandIn.Request check = backend.awaitRequest("/ppy-mall/user/cart/checkCartRefresh", 5000);
            assertNotNull(check);
            // The query is the failure message, so a mismatch shows what was sent.
            assertTrue(check.query, check.query.contains("refreshKey=K17"));
        }
    }

    /**
     * The WeChat-promotion and new-user requests go unanswered and their rows must stay hidden; a
     * touch in the middle of the search head must start Search2Activity.
     */
    @Test
    public void homeSearchHeadOpensTheSearchAndHidesWhatIsNotServed() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(DATA).start()) {
            MainActivity activity = main(backend);
            View home = homeTab(activity);
            assertNotNull(backend.awaitRequest("/ppy-mall/enterpriseWeChatUser/getHomeEnterprisePromotion", 5000));
            assertNotNull(backend.awaitRequest("/ppy-mall/shopping/specifiedPrice/novicePart", 5000));
            // Runs posted work once more after both requests are recorded, before the rows are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(home.findViewById(R.id.ll_wechat_bind).isShown());
            assertFalse(home.findViewById(R.id.vGuideStartContent).isShown());

            View head = home.findViewById(R.id.ll_search_head);
            // Filled with the head's top-left corner in window coordinates; a head at (0, 96), 360
            // px wide and 80 px tall, is tapped at (180, 136).
            int[] at = new int[2];
            head.getLocationInWindow(at);
            // Dispatched through the root view rather than performClick, so the touch travels down
            // the view tree as a real one would.
            tap(head.getRootView(), at[0] + head.getWidth() / 2f, at[1] + head.getHeight() / 2f); // the middle of the head
            // getNextStartedActivity takes the intent off the queue; null means the tap started
            // nothing.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(Search2Activity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void couponIconShowsTheCountThatCanBeReceived() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(DATA).start()) {
            MainActivity activity = main(backend);
            assertNotNull(backend.awaitRequest("/ppy-mall/shopping/coupon/canReceiveCount", 5000));
            assertTrue(idleUntil(() -> findText(homeTab(activity), "领券(5)") != null));
            assertNotNull(findText(homeTab(activity), "常购"));
        }
    }
}
