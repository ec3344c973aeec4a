/*
 * Checks the burying pipeline end to end under Robolectric: a local HttpServer on a free loopback
 * port receives the uploads, logs each request as "path userId body" and always answers with the
 * same JSON under a status code a test can switch. setUp empties the event table on the db
 * executor, sets the user and session, and points the app's gateway at that server. Each test
 * records events, calls uploadData, polls the table's status counts and then checks the logged
 * requests against the rows still pending.
 */
package com.alromex.burying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.db.BuryingDataBase;
import com.alromex.burying.db.BuryingDbExecutor;
import com.alromex.burying.db.dao.BuryingDao;
import com.alromex.burying.network.BuryingData;
import com.alromex.burying.utils.PageEventUtils;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A page view and a click end up as rows in the Room table and are uploaded; a failed upload keeps them. */
@RunWith(RobolectricTestRunner.class)
public class BuryingRecordUploadTest {
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a code a test sets is seen by the handler thread.
     */
    private volatile int answerCode = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back where the pool URL is set; backlog 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            // Example: an upload to /datacenter-log-gather/logs/v11 with UserId header 7 is logged
            // as "/datacenter-log-gather/logs/v11 7 " followed by the body, which is the prefix
            // the first test checks.
            bodies.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("UserId")
                    + " " + buf.toString("UTF-8"));
            byte[] out = "{\"body\":{},\"msg\":\"ok\",\"sign\":\"\",\"signType\":\"\",\"statusCode\":2000,\"timestamp\":0,\"traceMsg\":\"\"}"
                    .getBytes(StandardCharsets.UTF_8);
            // The same JSON body goes out whatever answerCode is, so only the status differs in
            // the failure test; its length is sent as a fixed content length.
            exchange.sendResponseHeaders(answerCode, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The database instance is shared across tests, so rows left by an earlier test are
        // deleted before the next one records any.
        BuryingDbExecutor.INSTANCE.submit(0, () -> { dao().delAll(); return 0; });
        BuryingApp.INSTANCE.setUserId("7");
        BuryingApp.INSTANCE.setSessionId("token-1");
        // the app's own setting: the environment's gateway, which the burying upload follows (BuryingApp.init ran at start)
        HttpConsManager.getInstance().setPoolUrl("http://127.0.0.1:" + server.getAddress().getPort());
        HttpConsManager.getInstance().setBuryBaseUrl();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    private static BuryingDao dao() {
        return BuryingDataBase.Companion.getInstance().buryingDao();
    }

    private List<BuryingEntity> pendingRows() {
        return BuryingDbExecutor.INSTANCE.submit(null, () -> dao().getUploadData());
    }

    /** Records a page view (the activity's start) and a click, then waits past the 0.5 s exposure floor. */
    private void recordPageAndClick() throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();
        HashMap<String, Object> exts = new HashMap<>();
        exts.put("goodsId", "g1");
        PageEventUtils.clickEvent(4001, 0, exts);
        Thread.sleep(600);
    }

    /**
     * Polls at most 100 times at 50 ms, so about 5 s; on timeout it returns quietly and the
     * assertions after it report the failure.
     */
    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void pageViewAndClickAreStoredAndUploaded() throws Exception {
        recordPageAndClick();
        // Taken before uploading so that the wait below knows how many rows must reach status 2.
        List<BuryingEntity> rows = pendingRows();
        assertTrue(rows.stream().anyMatch(r -> r.getBuryingType() == BuryingStatus.TYPE_PAGE.getValue()
                && "Activity".equals(r.getPage_name())));
        assertTrue(rows.stream().anyMatch(r -> r.getBuryingType() == BuryingStatus.TYPE_CLICK.getValue()
                && r.getEvent_id() == 4001 && r.getExtend().contains("g1")));

        BuryingData.Companion.getInstance().uploadData();
        waitUntil(() -> BuryingDbExecutor.INSTANCE.submit(-1, () -> dao().countByStatus(2)) == rows.size());

        // Both events go in one request, so exactly one body is logged.
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).startsWith("/datacenter-log-gather/logs/v11 7 "));
        assertTrue(bodies.get(0).contains("\"eventId\":\"4001-"));
        assertEquals(0, pendingRows().size());
    }

    @Test
    public void exposureStillOpenIsNotDroppedUnsent() throws Exception {
        // Nothing closes this exposure before the upload, so the assertion accepts the event
        // either still pending or already sent.
        PageEventUtils.viewExposure(4002, 0, null);
        BuryingData.Companion.getInstance().uploadData();
        // the round's status writes run on the db thread first; a sent batch is "uploading" until its answer
        BuryingDbExecutor.INSTANCE.submit(0, () -> 0);
        waitUntil(() -> BuryingDbExecutor.INSTANCE.submit(-1, () -> dao().countByStatus(1)) == 0);

        assertTrue(pendingRows().stream().anyMatch(r -> r.getEvent_id() == 4002)
                || bodies.stream().anyMatch(b -> b.contains("\"eventId\":\"4002-")));
    }

    @Test
    public void failedUploadKeepsEventsForLater() throws Exception {
        // Set before anything is recorded, so the very first upload gets the 500.
        answerCode = 500;
        recordPageAndClick();

        BuryingData.Companion.getInstance().uploadData();
        // Without this wait, the status 1 count could already be 0 before the upload has even
        // started.
        waitUntil(() -> !bodies.isEmpty());
        // the write-back runs on the db thread after the failed call: wait until nothing is "uploading"
        waitUntil(() -> BuryingDbExecutor.INSTANCE.submit(-1, () -> dao().countByStatus(1)) == 0);

        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).contains("\"eventId\":\"4001-"));
        assertTrue(pendingRows().stream().anyMatch(r -> r.getEvent_id() == 4001));
    }
}
