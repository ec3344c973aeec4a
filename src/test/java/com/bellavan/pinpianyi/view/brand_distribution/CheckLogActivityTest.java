/*
 * Opens CheckLogActivity with a mainId of M7 against a backend built from data/check-log. It
 * expects two requests, a record page and a summary. Once both replies have arrived it checks the
 * summary text and the number of rows in the list.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Brand-fee verification log: the paid-for coupons of a task with the paid and repaid totals. */
@RunWith(RobolectricTestRunner.class)
public class CheckLogActivityTest {

    @Test
    public void showsVerifiedCouponsAndTotals() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/check-log").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The activity is given an empty activityName, so only the mainId is used in the
            // requests.
            Intent intent = new Intent().putExtra("mainId", "M7").putExtra("activityName", "");
            CheckLogActivity activity = Robolectric.buildActivity(CheckLogActivity.class, intent).setup().get();
            BackendStandIn.Request page = backend.awaitRequest("/ppy-mall/consumer/preferential/record/page", 5000);
            assertNotNull(page);
            // The page request's body must carry the mainId M7 and a preferentialType field.
            assertTrue(page.body, page.body.contains("M7") && page.body.contains("preferentialType"));
            assertNotNull(backend.awaitRequest("/ppy-mall/consumer/preferential/summary", 5000));
            TextView summary = activity.findViewById(R.id.tv_summary_info);
            RecyclerView list = activity.findViewById(R.id.rv_list);
            // The summary and the list come from separate replies, so the wait only ends once both
            // have been applied. The result of the wait is not asserted; the checks below fail
            // instead if the time ran out.
            idleUntil(() -> summary.getText().length() > 0 && list.getAdapter().getItemCount() > 0);
            // Only the prefix is compared, so the repaid part of the summary text is not checked.
            assertTrue(summary.getText().toString().startsWith("代付总额:12"));
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }
}
