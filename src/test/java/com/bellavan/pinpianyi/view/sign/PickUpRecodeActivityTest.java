package com.bellavan.pinpianyi.view.sign;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.sign.bean.PickUpExtBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick-up records: the first page lists the received rebate goods from drawReceiveRecord. */
@RunWith(RobolectricTestRunner.class)
public class PickUpRecodeActivityTest {

    @Test
    public void receivedRebateGoodsAreListed() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/pickup-record").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PickUpRecodeActivity activity = Robolectric.buildActivity(PickUpRecodeActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/contract/drawReceiveRecord", 5000));
            // The loop keeps the last type 0 fragment it meets. If none is found, received stays
            // null and the next assertion fails.
            PickUpRecodeFragment received = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PickUpRecodeFragment && ((PickUpRecodeFragment) f).type == 0) {
                    received = (PickUpRecodeFragment) f;
                }
            }
            assertNotNull(received);
            // A second variable that is never reassigned is needed because the lambda below may
            // only capture effectively final locals, and received is reassigned in the loop.
            PickUpRecodeFragment page = received;
            idleUntil(() -> !page.mAdapter.getData().isEmpty());
            assertEquals(1, page.mAdapter.getData().size());
            // The adapter's data element is cast to PickUpExtBean to reach goodsReceiveList.
            PickUpExtBean row = (PickUpExtBean) page.mAdapter.getData().get(0);
            assertEquals("食用油5L", row.goodsReceiveList.get(0).goodsName);
            assertTrue(backend.requests("/ppy-mall/user/contract/drawReceiveRecord").size() >= 1);
        }
    }
}
