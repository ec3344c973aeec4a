package com.bellavan.pinpianyi.view.home.presell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pre-sell activity page (action 33 with its preSellId) asks for the first page of ten goods. */
@RunWith(RobolectricTestRunner.class)
public class PreSellActivityActivityTest {

    @Test
    public void asksForTheFirstPageOfTen() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-detail-page").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreSellActivityActivity.class)
                    .putExtra("preSellId", "PS1");
            PreSellActivityActivity activity = Robolectric.buildActivity(PreSellActivityActivity.class, intent).setup().get();

            BackendStandIn.Request detail = backend.awaitRequest("/ppy-mall/pre/sell/detail", 5000);
            assertNotNull(detail);
            // Paging starts at 1, with ten goods per page, for the given preSellId.
            assertTrue(detail.query, detail.query.contains("pageSize=10") && detail.query.contains("pageNum=1")
                    && detail.query.contains("preSellId=PS1"));
            // The served goods name shows once the page is bound.
            assertTrue(Views.idleUntil(() -> Views.findText(activity.getWindow().getDecorView(), "预售坚果") != null));
        }
    }
}
