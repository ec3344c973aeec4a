/*
 * Exercises the HTTP client and the shared answer handler end to end. An in-process HttpServer on
 * a free port records each request's path and three headers, and replies with whatever status and
 * body the current test has set. request() sends one GET through NewRetrofitManager and waits for
 * NewBaseSubscriber to call back. The tests then check which callback fired, what it received, and
 * the side effects on the saved token, the cart badge and the started login activity. @Before sets
 * the gateway URL and resets the Retrofit manager, so each test's client is built against that
 * test's port.
 */
package com.bellavan.pinpianyi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.reactivestreams.Subscription;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests through NewRetrofitManager to a small HTTP server on 127.0.0.1, answers read by
 * NewBaseSubscriber: success codes, session codes (back to login), 700106 and transport errors.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayEnvelopeTest {
    private HttpServer server;
    /**
     * The test thread writes these two fields and the server's handler thread reads them, hence
     * volatile.
     */
    private volatile int httpStatus;
    private volatile String answer;
    /**
     * These lists are filled on the server thread and read on the test thread, so a copy-on-write
     * list keeps each read consistent.
     */
    private final List<String> sessionHeaders = new CopyOnWriteArrayList<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    /**
     * The subscriber callbacks set these on the main looper. A test that calls request twice must
     * reset success or errorCode, and done, in between.
     */
    private JSONObject success;
    private Integer errorCode;
    private String errorMsg;
    private boolean done;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().toString());
            // The three headers are joined with "|". A header that is missing appears as "null".
            sessionHeaders.add(exchange.getRequestHeaders().getFirst("sessionId") + "|"
                    + exchange.getRequestHeaders().getFirst("serviceName") + "|"
                    + exchange.getRequestHeaders().getFirst("channel"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length sent is the exact byte count of the UTF-8 body, so the client reads the
            // body whole.
            exchange.sendResponseHeaders(httpStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The URL is set before resetInit so the manager is built again against this server's
        // port.
        HttpConsManager.getInstance().setPoolUrl("http://127.0.0.1:" + server.getAddress().getPort());
        NewRetrofitManager.resetInit();
        // A saved token makes every request carry sessionId session-1, which the first test
        // checks.
        TokenUtils.saveToken("session-1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Status and body are set before subscribing, because the handler reads them when the request
     * arrives.
     */
    private void request(int status, String body) throws InterruptedException {
        httpStatus = status;
        answer = body;
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user").compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription subscription) {
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        success = jsonObject;
                        done = true;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        errorCode = code;
                        errorMsg = msg;
                        done = true;
                    }
                });
        // Taking the path count before waiting lets the loop notice when this request reaches the
        // server.
        int before = paths.size();
        long end = System.currentTimeMillis() + 5000;
        long answeredAt = 0;
        // the answer is delivered on the main looper; an answer that makes no callback ends by time
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Some answers produce no callback at all: a session code inside the body, or 700106.
            // So once the server has seen the request, the loop allows 500 ms more. For example, a
            // request seen at time t ends the wait at the first check after t plus 500 ms, well
            // inside the 5 s cap.
            if (answeredAt == 0 && paths.size() > before) {
                answeredAt = System.currentTimeMillis();
            } else if (answeredAt > 0 && System.currentTimeMillis() - answeredAt > 500) {
                break;
            }
        }
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void successAnswerReachesOnSuccessWithTheHeaders() throws Exception {
        // Status code 2000 reaches onSuccess with the whole answer object, including its body.
        request(200, "{\"statusCode\":2000,\"msg\":\"ok\",\"body\":{\"shopName\":\"A\"}}");
        assertNotNull(success);
        assertEquals("A", success.getJSONObject("body").getString("shopName"));
        assertEquals("/ppy-mall/user", paths.get(0));
        assertEquals("session-1|MALL|app", sessionHeaders.get(0));

        success = null;
        done = false;
        // Although 4113 is not 2000, it is still handed to onSuccess.
        request(200, "{\"statusCode\":4113,\"msg\":\"no password\",\"body\":null}");
        assertNotNull("4113 is handed on as success", success);
    }

    @Test
    public void sessionExpiredGoesBackToLogin() throws Exception {
        request(200, "{\"statusCode\":4001,\"msg\":\"登录已失效\",\"body\":null}");
        assertEquals(Integer.valueOf(4001), errorCode);
        assertEquals("登录已失效", errorMsg);
        // A 4001 answer calls onError, clears the token and starts the login screen with the
        // answer's msg as ssoNotice.
        assertNull(TokenUtils.getToken());
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals("com.bellavan.pinpianyi.view.login.v2.Login2Activity", intent.getComponent().getClassName());
        assertEquals("登录已失效", intent.getStringExtra("ssoNotice"));
    }

    @Test
    public void sessionCodeInsideSuccessBodyStopsTheCallback() throws Exception {
        // The outer code is 2000, but the body's own statusCode 700104 stops both callbacks and
        // clears the token. The notice comes from the body's message field.
        request(200, "{\"statusCode\":2000,\"body\":{\"statusCode\":700104,\"message\":\"账号已停用\"}}");
        assertNull(success);
        assertNull(errorCode);
        assertNull(TokenUtils.getToken());
        assertEquals("账号已停用", nextStarted().getStringExtra("ssoNotice"));
    }

    @Test
    public void code700106ClearsTheCartBadgeWithoutCallback() throws Exception {
        // The badge is set to "5" so the test can see 700106 empty it while the token stays.
        RedPointManager.setRedPointNumNoRefresh("5");
        request(200, "{\"statusCode\":700106,\"msg\":\"x\"}");
        assertNull(success);
        assertNull(errorCode);
        assertEquals("", RedPointManager.getRedPointNum());
        assertEquals("session-1", TokenUtils.getToken());
    }

    @Test
    public void otherCodesAndHttpErrorsGoToOnError() throws Exception {
        request(200, "{\"statusCode\":5000,\"msg\":\"库存不足\"}");
        assertEquals(Integer.valueOf(5000), errorCode);
        assertEquals("库存不足", errorMsg);

        errorCode = null;
        done = false;
        // An HTTP 500 with a non-JSON body gives onError code -1 and a fixed message, with no
        // logout.
        request(500, "oops");
        assertEquals(Integer.valueOf(-1), errorCode);
        assertEquals("网络异常，请稍后再试", errorMsg);
        assertFalse(TokenUtils.getToken() == null);
        assertTrue(nextStarted() == null);
    }

    @Test
    public void gatewaySettingSurvivesARestart() throws Exception {
        // The URL is read before the reset so it can be compared with the value rebuilt
        // afterwards.
        String url = HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext());
        // a new process: no singletons, the setting is read back from the preferences
        java.lang.reflect.Field instance = HttpConsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        NewRetrofitManager.resetInit();
        assertEquals(url, HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()));
        // The request still reaches this test's server, which shows the port was restored along
        // with the URL.
        request(200, "{\"statusCode\":2000,\"body\":1}");
        assertNotNull(success);
    }
}
