/*
 * Runs BindWechatPresenter against an HttpServer that each test starts on a free local port. The
 * server records every request as method, URI and body, and replies with whatever JSON is in
 * answer at that moment. The presenter reports back through a fake IView that appends each list,
 * refresh or toast it receives to seen. Each test sets answer, calls the presenter, waits until
 * seen grows, and then checks the recorded request and the calls in order.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The WeChat binding screen's data: the first page of bound accounts (page 0 asks for pageNum 1),
 * an unbind sent with the phone, the SMS code and the account, after which the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class BindWechatPresenterTest {
    /**
     * A fresh server is created before each test and stopped after it, so requests from one test
     * never reach another.
     */
    private HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread. It must be set before
     * the presenter sends its request, because the handler reads it unconditionally.
     */
    private volatile String answer;
    /**
     * Both lists are appended from other threads and read on the test thread, which is why they
     * are copy-on-write.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    /**
     * Only the calls that carry a result are recorded; the dialog and error callbacks do nothing,
     * so they never count toward seen.
     */
    private final IContract.IView view = new IContract.IView() {
        @Override
        public void loadListData(List<WechatListBean.PageDataBean> list) {
            // A null list is stored as the string "null list", so a failed page still grows seen
            // by one entry and stays distinguishable from an empty list.
            seen.add(list == null ? "null list" : list);
        }

        @Override
        public void refreshList() {
            seen.add("refresh");
        }

        @Override
        public void showDialog() {
        }

        @Override
        public void hideDialog() {
        }

        @Override
        public void error(String message) {
        }

        @Override
        public void toast(String message) {
            seen.add("toast:" + message);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the port actually bound is read back from
        // getAddress() further down.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // Reads the whole request body in 1024-byte chunks until read returns -1 at end of
                // stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the body has to be written
            // in full before the stream is closed.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        HttpConsManager.getInstance().setPoolUrl("http://127.0.0.1:" + server.getAddress().getPort());
        NewRetrofitManager.resetInit();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Test
    public void firstPageListsTheBoundAccounts() throws Exception {
        BindWechatPresenter presenter = new BindWechatPresenter(view);
        answer = "{\"statusCode\":2000,\"msg\":\"ok\",\"body\":{\"pageData\":["
                + "{\"unionId\":\"u1\",\"nickName\":\"Shop A\",\"wechatHeadUrl\":\"http://127.0.0.1/a.png\"}]}}";
        // With pageNo 0 the request carries pageNum=1, and later pageNo 1 gives pageNum=2, so the
        // page number sent is pageNo + 1.
        presenter.pageNo = 0;
        presenter.getBindList();
        // Waits until the view has received one call; the request is recorded before the reply
        // goes out, so requests.get(0) already exists.
        idleUntil(() -> seen.size() >= 1);

        // The recorded request is used as the failure message, so a failing assertion shows the
        // URI that was actually sent.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /ppy-mall/user/account/getBindWeChatList"));
        assertTrue(requests.get(0), requests.get(0).contains("pageNum=1") && requests.get(0).contains("pageSize=10"));
        @SuppressWarnings("unchecked")
        List<WechatListBean.PageDataBean> list = (List<WechatListBean.PageDataBean>) seen.get(0);
        assertEquals(1, list.size());
        assertEquals("Shop A", list.get(0).getNickName());
        assertEquals("u1", list.get(0).getUnionId());

        // a failed page ends the paging with no list
        answer = "{\"statusCode\":5000,\"msg\":\"busy\",\"body\":null}";
        presenter.pageNo = 1;
        presenter.getBindList();
        // After this, seen holds exactly two entries: the first page's list and then the marker
        // for the failed page.
        idleUntil(() -> seen.size() >= 2);
        assertTrue(requests.get(1), requests.get(1).contains("pageNum=2"));
        assertEquals("null list", seen.get(1));
    }

    @Test
    public void unbindSendsPhoneCodeAndAccountThenReloads() throws Exception {
        BindWechatPresenter presenter = new BindWechatPresenter(view);
        WechatListBean.PageDataBean account = new WechatListBean.PageDataBean();
        account.setUnionId("u7");
        // A body of true is treated as success; the only effect expected on the view is
        // refreshList.
        answer = "{\"statusCode\":2000,\"msg\":\"ok\",\"body\":true}";
        presenter.commitUnbindCode("13800000000", "123456", account);
        idleUntil(() -> seen.size() >= 1);

        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /ppy-mall/user/account/weChatAndAccountUnbindBySmsCaptcha"));
        assertTrue(request, request.contains("\"mobile\":\"13800000000\""));
        assertTrue(request, request.contains("\"smsCaptcha\":\"123456\""));
        assertTrue(request, request.contains("\"unionId\":\"u7\""));
        // Comparing the copy with a one-element list proves the view got the refresh and nothing
        // else, not even a toast.
        assertEquals(new ArrayList<Object>(java.util.Collections.singletonList("refresh")), new ArrayList<>(seen));
    }
}
