/*
 * Opens the shop-display reward page with a task id and a status, and checks which request the
 * status leads to. Status 0 fetches the before-apply info and keeps the bottom apply bar. Status 3
 * fetches the application's info and shows the rejection and its reason, with the bar gone.
 * Applying without a door photo is refused on the page, with no reward request sent.
 */
package com.bellavan.pinpianyi.view.shop_display;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shop display reward application: before applying, and a rejected application. */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopDisplayAwareActivityTest {

    @Test
    public void applyingWithoutTheDoorPhotoIsRefused() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/shop-display-aware").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Status 0 with taskId T100 makes the page ask for beforeApplyInfo/T100.
            Intent intent = new Intent().putExtra("taskId", "T100").putExtra("status", 0);
            ApplyShopDisplayAwareActivity activity = Robolectric.buildActivity(ApplyShopDisplayAwareActivity.class, intent).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/display/beforeApplyInfo/T100", 5000));
            TextView money = activity.findViewById(R.id.tv_aware_money);
            // The money shows as ￥30 once the before-apply info has loaded; the wait is on that
            // text.
            assertTrue(idleUntil(() -> "￥30".equals(money.getText().toString())));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());

            activity.findViewById(R.id.tv_apply).performClick();
            // The missing door photo is caught on the page, by toast.
            assertEquals("请上传门头照", ShadowToast.getTextOfLatestToast());
            // requests gives every recorded call to a path; an empty list means no apply went out.
            assertTrue(backend.requests("/ppy-mall/shop/display/rewardApply").isEmpty());
        }
    }

    @Test
    public void rejectedApplicationShowsTheReason() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/shop-display-aware").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Status 3 with T200 makes the page ask for rewardApplyInfo/T200 instead of the
            // before-apply info.
            Intent intent = new Intent().putExtra("taskId", "T200").putExtra("status", 3);
            ApplyShopDisplayAwareActivity activity = Robolectric.buildActivity(ApplyShopDisplayAwareActivity.class, intent).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/display/rewardApplyInfo/T200", 5000));
            TextView status = activity.findViewById(R.id.tv_current_status);
            // 已驳回 is the rejected status; the served reason 陈列不完整 is shown beside it.
            assertTrue(idleUntil(() -> "已驳回".equals(status.getText().toString())));
            assertEquals("陈列不完整", ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
            // A rejected application keeps no apply bar.
            assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        }
    }

}
