/*
 * Walks the brand-fee task screens against a backend served from data/brand-fee-tasks. Each test
 * builds screens with Robolectric, waits with idleUntil for loaded data, and checks what the
 * screens show and which requests reach the backend. Robolectric records started activities
 * instead of opening them, so a test takes each intent from getNextStartedActivity and builds the
 * next screen from it, carrying ids such as mainId along the way. pullUp sends the drag that loads
 * more, and fragment finds a detail screen's tab fragment once its view exists.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import static com.bellavan.pinpianyi.run.Views.route;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.brand_distribution.ClerkAccManagerActivity;
import com.bellavan.pinpianyi.view.brand_distribution.HistoryTaskActivity;
import com.bellavan.pinpianyi.view.brand_distribution.NoReportDetailActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ReadAgreementActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanActivityDetailActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanBuyGoodsActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanCouponsActivity;
import com.bellavan.pinpianyi.view.brand_distribution.TaskAwardFragment;
import com.bellavan.pinpianyi.view.brand_distribution.TaskBuyFragment;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.bellavan.pinpianyi.view.scan.ScanBuyActivity;
import com.bellavan.pinpianyi.run.Views;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.RemoteView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Brand-fee scan tasks: the task list, a running task's tabs (buy task, reward, notice) and its goods page,
 * reporting for a task through its agreement, verifying a consumer's scanned brand coupon, the task history, and
 * the shop's clerk accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandFeeTasksTest {

    @Test
    public void runningTaskShowsItsTabsAndTaskGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Built with the intent that route() makes from the home route.
            ScanCouponsActivity home = Robolectric.buildActivity(ScanCouponsActivity.class, route("native://ppy/brand/fee/home")).setup().get();
            RecyclerView tasks = home.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> tasks.getAdapter().getItemCount() == 2));
            // Measuring and laying out at a 1080 by 1920 frame makes the list create row views, so
            // getChildAt(0) is the first task row.
            tasks.measure(0, 0);
            tasks.layout(0, 0, 1080, 1920);
            tasks.getChildAt(0).performClick();
            Intent detailIntent = shadowOf(home).getNextStartedActivity();
            assertEquals(ScanActivityDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
            // The first task's mainId, M1, travels in the intent and shows up in the detail
            // request path below.
            assertEquals("M1", detailIntent.getStringExtra("mainId"));

            ScanActivityDetailActivity detail = Robolectric.buildActivity(ScanActivityDetailActivity.class, detailIntent).setup().get();
            // The detail path embeds the mainId, so this request confirms the intent extra was
            // used.
            assertNotNull(backend.awaitRequest("/ppy-mall/consumer/preferential/M1/detail", 5000));
            TabLayout tabs = detail.findViewById(R.id.tab_layout);
            // Three tabs means the detail has loaded; tab 1's custom view holds its title text.
            assertTrue(idleUntil(() -> tabs.getTabCount() == 3));
            assertEquals("推广品牌:清风", ((TextView) detail.findViewById(R.id.tv_brand_name)).getText().toString());
            assertEquals("任务奖励", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_share_wechat).getVisibility());

            // The buy tab is checked without idleUntil, so its two goods must already be bound by
            // the time the tabs exist.
            TaskBuyFragment buy = fragment(detail, TaskBuyFragment.class);
            RecyclerView buyGoods = buy.getView().findViewById(R.id.rv_list);
            assertEquals(2, buyGoods.getAdapter().getItemCount());
            tabs.getTabAt(1).select();
            // The reward fragment may only get a view after its tab is selected, so the test waits
            // until fragment() finds it.
            assertTrue(idleUntil(() -> fragment(detail, TaskAwardFragment.class) != null));
            RecyclerView rewards = fragment(detail, TaskAwardFragment.class).getView().findViewById(R.id.rv_list);
            assertEquals(1, rewards.getAdapter().getItemCount());

            // tv_to_buy lives in the buy fragment's view, so it is looked up there.
            buy.getView().findViewById(R.id.tv_to_buy).performClick();
            Intent goodsIntent = shadowOf(detail).getNextStartedActivity();
            assertEquals(ScanBuyGoodsActivity.class.getName(), goodsIntent.getComponent().getClassName());
            ScanBuyGoodsActivity goods = Robolectric.buildActivity(ScanBuyGoodsActivity.class, goodsIntent).setup().get();
            TextView topic = goods.findViewById(R.id.tv_topic_name);
            // contentEquals compares the CharSequence the TextView holds without turning it into a
            // String.
            assertTrue(idleUntil(() -> "清风采购任务".contentEquals(topic.getText())));
            TabLayout categories = goods.findViewById(R.id.tab_layout);
            assertEquals(2, categories.getTabCount());
            RecyclerView goodsList = goods.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> goodsList.getAdapter().getItemCount() == 3));
            categories.getTabAt(1).select();
            // Selecting the second category asks for the goods again, with goodsCategory=C1 in the
            // query string.
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/consumer/preferential/M1/goods").query.contains("goodsCategory=C1")));
        }
    }

    @Test
    public void aFailedLoadMoreStopsTheSpinnerAndTheNextLoadMoreAsksThatPageAgain() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Built without a route this time, and it still loads a first page of two tasks.
            ScanCouponsActivity home = Robolectric.buildActivity(ScanCouponsActivity.class).setup().get();
            RecyclerView tasks = home.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> tasks.getAdapter().getItemCount() == 2));
            SmartRefreshLayout refresh = home.findViewById(R.id.refresh);
            // The screen sets no footer and the app registers no default one; SmartRefreshLayout ends a load only
            // through its footer, so the test gives it a plain one.
            refresh.setRefreshFooter(new RefreshFooterWrapper(new View(home)));
            // The folder is kept so it can be set back after the failure.
            File data = backend.getFolder();
            backend.setFolder(new File(data, "no-such-folder")); // every request now gets 404

            // The drag asks for page 2 while every path answers 404.
            pullUp(refresh);
            assertTrue(idleUntil(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
            // The failed request body asked for pageNum 2.
            assertTrue(backend.lastRequest("/ppy-mall/consumer/preferential/page").body.contains("\"pageNum\":2"));
            // One more second on the main looper runs the pending main-thread work before the
            // refresh state is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // RefreshState.None means the load-more spinner stopped after the failure, and the
            // list still holds only its first two tasks.
            assertEquals(RefreshState.None, refresh.getState());
            assertEquals(2, tasks.getAdapter().getItemCount());

            backend.setFolder(data);
            // With the data folder back, the retry must ask for pageNum 2 again, not 3: two
            // first-page tasks plus two more make the 4 awaited below.
            pullUp(refresh);
            assertTrue(idleUntil(() -> tasks.getAdapter().getItemCount() == 4));
            assertTrue(backend.lastRequest("/ppy-mall/consumer/preferential/page").body.contains("\"pageNum\":2"));
        }
    }

    @Test
    public void reportingThroughTheAgreementSubmitsTheApplication() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The apply route carries id=M2, the task being applied for.
            Intent intent = route("native://ppy/brand/fee/apply?id=M2");
            NoReportDetailActivity report = Robolectric.buildActivity(NoReportDetailActivity.class, intent).setup().get();
            TextView name = report.findViewById(R.id.tv_name);
            assertTrue(idleUntil(() -> "活动品牌:金龙鱼".contentEquals(name.getText())));

            report.findViewById(R.id.tv_report).performClick();
            Intent agreementIntent = shadowOf(report).getNextStartedActivity();
            assertEquals(ReadAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());
            ReadAgreementActivity agreement = Robolectric.buildActivity(ReadAgreementActivity.class, agreementIntent).setup().get();
            TextView agree = agreement.findViewById(R.id.tv_report);
            // Right after setup the agreement can't be accepted yet.
            assertFalse(agree.isClickable());
            // Advancing the main looper by six seconds lets the agreement's timed wait run out,
            // after which the button shows the agree text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("同意协议，继续报名", agree.getText().toString());
            agree.performClick();
            // Agreeing closes the agreement screen; the join request checked next must carry M2.
            assertTrue(agreement.isFinishing());

            BackendStandIn.Request join = Views.sent(backend, "/ppy-mall/consumer/preferential/participant");
            assertNotNull(join);
            assertTrue(join.body, join.body.contains("M2"));
            TextView button = report.findViewById(R.id.tv_report);
            // After the join, the report button shows the under-review text and the call entry is
            // hidden.
            assertTrue(idleUntil(() -> "您的报名审核中".contentEquals(button.getText())));
            assertEquals(View.GONE, report.findViewById(R.id.tv_call).getVisibility());
        }
    }

    @Test
    public void scannedBrandCouponIsVerifiedAndLeadsToTheTaskReward() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // With type 1, this screen's scan is checked against the brand coupon path below.
            ScanBuyActivity scan = Robolectric.buildActivity(ScanBuyActivity.class, new Intent().putExtra("type", 1)).setup().get();
            // The scanned text is a URL whose preferentialRecordId and qrcodeTimestamp query
            // values must reach the requests checked below.
            RemoteView.showToCamera("https://m.example.test/coupon?preferentialRecordId=R9&qrcodeTimestamp=1765700000");
            BackendStandIn.Request check = Views.sent(backend, "/ppy-mall/consumer/preferential/checkCouponVerifyQrcode/brand");
            assertTrue(check.body, check.body.contains("\"preferentialRecordId\":\"R9\""));
            // The verify result shows in a popup window, read through the application's shadow.
            assertTrue(idleUntil(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow() != null));
            View pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
            assertEquals("现金折扣券", ((TextView) pop.findViewById(R.id.tv_scan_name)).getText().toString());
            TextView confirm = pop.findViewById(R.id.tv_confirm);
            assertEquals("确认核销", confirm.getText().toString());

            confirm.performClick();
            // The confirm request must carry the qrcodeTimestamp value from the scanned URL.
            assertTrue(backend.awaitRequest("/ppy-mall/consumer/preferential/confirmCouponVerify", 5000).body.contains("1765700000"));
            TextView result = pop.findViewById(R.id.tv_is_ok);
            assertTrue(idleUntil(() -> "核销成功".contentEquals(result.getText())));
            pop.findViewById(R.id.tv_look_detail).performClick();
            Intent reward = shadowOf(scan).getNextStartedActivity();
            assertEquals(ScanActivityDetailActivity.class.getName(), reward.getComponent().getClassName());
            assertEquals("M1", reward.getStringExtra("mainId"));
            // The extra defaults to false here, so only an intent that set selAward to true
            // passes.
            assertTrue(reward.getBooleanExtra("selAward", false));
        }
    }

    @Test
    public void aScannedBraceTextThatIsNotJsonIsRefused() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            ActivityController<ScanBuyActivity> scan = Robolectric.buildActivity(ScanBuyActivity.class, new Intent().putExtra("type", 1)).setup();
            // Text that starts with a brace but isn't valid JSON must be refused with the
            // non-compliant-code toast.
            RemoteView.showToCamera("{coupon R9}");
            assertTrue(idleUntil(() -> "不是合规的条码,请检测".equals(ShadowToast.getTextOfLatestToast())));
            // Takes the scanner screen through pause, stop and destroy before the backend closes.
            scan.pause().stop().destroy();
        }
    }

    @Test
    public void historyListsPastTasksAndOpensADisplayTask() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            ScanCouponsActivity home = Robolectric.buildActivity(ScanCouponsActivity.class).setup().get();
            // tv_right on the task home opens the history screen.
            home.findViewById(R.id.tv_right).performClick();
            Intent historyIntent = shadowOf(home).getNextStartedActivity();
            assertEquals(HistoryTaskActivity.class.getName(), historyIntent.getComponent().getClassName());
            HistoryTaskActivity history = Robolectric.buildActivity(HistoryTaskActivity.class, historyIntent).setup().get();
            RecyclerView list = history.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Row 1, the second past task, shows the closed status.
            assertEquals("已关闭", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ac_stauts)).getText().toString());
            // Tapping its head area opens ShopDisplayActivity with activityRuleId D9, so this row
            // is a display task.
            list.getChildAt(1).findViewById(R.id.ll_head_info).performClick();
            Intent display = shadowOf(history).getNextStartedActivity();
            assertEquals(ShopDisplayActivity.class.getName(), display.getComponent().getClassName());
            assertEquals("D9", display.getStringExtra("activityRuleId"));

            ((TextView) history.findViewById(R.id.et_search)).setText("秋季");
            // A search sends the typed keyword in the history record request body.
            history.findViewById(R.id.tv_search).performClick();
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/consumer/preferential/history/record").body.contains("秋季")));
        }
    }

    @Test
    public void clerkAccountsAreListedAndUnbound() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/brand-fee-tasks").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            ClerkAccManagerActivity clerks = Robolectric.buildActivity(ClerkAccManagerActivity.class).setup().get();
            RecyclerView list = clerks.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("员工姓名:小李", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            // Unbinding the only clerk sends its shopEmployeeId, E1.
            list.getChildAt(0).findViewById(R.id.tv_unbind).performClick();
            assertTrue(backend.awaitRequest("/ppy-mall/shop/employee/unbind", 5000).body.contains("\"shopEmployeeId\":\"E1\""));
            // Two listEmployee requests, the first load and one after the unbind, show the list
            // was asked for again.
            assertTrue(idleUntil(() -> backend.requests("/ppy-mall/shop/employee/listEmployee").size() == 2));
        }
    }

    /** Drags a finger up over the list, as for loading the next page. */
    private static void pullUp(View view) {
        // Every event shares the down time t, and event times run from t to t+400, so each move
        // comes later than the one before.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // This makes 40 moves from y=390 to y=0 in 10-pixel steps. The move at y=390 is timed
        // t+10, and the one at y=0 is timed t+400, the same time as the lift.
        for (int y = 390; y >= 0; y -= 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 0, 0));
        // One second on the main looper runs the main-thread work the drag queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the first fragment of the given type whose view exists, or null, so callers can wait
     * for a tab that hasn't been created yet.
     */
    private static <T extends Fragment> T fragment(ScanActivityDetailActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
