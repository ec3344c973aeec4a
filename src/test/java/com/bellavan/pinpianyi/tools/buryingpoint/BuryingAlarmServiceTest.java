/*
 * Checks that BuryingAlarmService uploads only the events that were in the table when it read it,
 * and deletes only those. One event is stored before getDBDataToReq and another right after. The
 * request body and the table are then checked for each id.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertTrue;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.http.BuryRetrofitManager;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;
import com.bellavan.pinpianyi.tools.LiteDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The burying service uploads the events stored in the table and, once the server has taken them, deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class BuryingAlarmServiceTest {

    /**
     * Inserts an event with the given id and event type 1 into the table the service reads.
     */
    private static void store(String id) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = id;
        bean.eventType = 1;
        LiteDBManager.getInstance().insert(bean);
    }

    /**
     * True while a row with that id is still in the table.
     */
    private static boolean stored(String id) {
        return !LiteDBManager.getInstance().getQueryAll(BuryingCollectBean.class, "id=?", id).isEmpty();
    }

    /** An event stored while the upload is on its way was not sent, so it stays for the next upload. */
    @Test
    public void keepsAnEventStoredAfterTheUploadReadTheTable() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/burying-upload").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The reset comes after pointAppAt, an order this test keeps.
            BuryRetrofitManager.resetInit();
            ServiceController<BuryingAlarmService> service = Robolectric.buildService(BuryingAlarmService.class).create();
            store("1700000000000-1");
            service.get().getDBDataToReq();
            // Stored after getDBDataToReq returned but before the upload's response is handled, so
            // it must be neither in the sent body nor deleted with the sent event.
            store("1700000000500-1");

            BackendStandIn.Request sent = Views.sent(backend, "/datacenter-log-gather/logs");
            assertTrue(sent.body, sent.body.contains("1700000000000-1") && !sent.body.contains("1700000000500-1"));
            assertTrue(idleUntil(() -> !stored("1700000000000-1")));
            assertTrue("the event stored after the upload read the table was deleted unsent", stored("1700000000500-1"));
            // The service is destroyed once the checks pass, before the backend closes at the end
            // of the try block.
            service.destroy();
        }
    }
}
