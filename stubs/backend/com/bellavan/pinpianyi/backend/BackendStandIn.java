// Stand-in for the app's backend (the HTTP gateway whose address HttpConsManager keeps, e.g. the /ppy-mall/... API):
// a small HTTP server on 127.0.0.1 (a free port) that answers every request from a data folder and computes nothing
// of its own. A request for <path> (any method; the query string is not part of the name) is answered with the file
// <folder>/<path>.json (HTTP 200, application/json), e.g. POST /ppy-mall/app/launch -> <folder>/ppy-mall/app/launch.json;
// a path with no such file is answered with HTTP 404. Every request (method, path, query, body, headers) is recorded,
// with the status it was answered with, for tests and for the run's output. Compiled on the test class path only.
package com.bellavan.pinpianyi.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendStandIn implements Closeable {

    /** One request as received, and the status it was answered with. */
    public static final class Request {
        public final String method;
        public final String path;
        /** raw query string, or "" */
        public final String query;
        public final String body;
        /** header names as sent (lists keep repeated headers) */
        public final Map<String, List<String>> headers;
        public final int status;

        Request(String method, String path, String query, String body, Map<String, List<String>> headers, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.status = status;
        }

        /** first value of a header (case-insensitive name), or null */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + " -> " + status;
        }
    }

    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastRequestNanos = System.nanoTime();
    private volatile File folder;
    private HttpServer server;

    /** A server on the given data folder; call {@link #start()}. */
    public BackendStandIn(File folder) {
        this.folder = folder;
    }

    /** A server on a data folder that is on the test class path, e.g. {@code forResource("data/launch")}. */
    public static BackendStandIn forResource(String resourceFolder) {
        URL url = BackendStandIn.class.getClassLoader().getResource(resourceFolder);
        if (url == null) {
            throw new IllegalArgumentException("no folder " + resourceFolder + " on the class path");
        }
        try {
            return new BackendStandIn(new File(url.toURI()));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized BackendStandIn start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::answer);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        return this;
    }

    @Override
    public synchronized void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>" (no trailing slash, like the app's own gateway addresses) */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Answers from another data folder from now on (the recorded requests stay). */
    public void setFolder(File folder) {
        this.folder = folder;
    }

    public File getFolder() {
        return folder;
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests to one path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The latest request to a path, or null. */
    public Request lastRequest(String path) {
        List<Request> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Waits (real time) until a request to the path has been answered; returns it, or null after the timeout. */
    public Request awaitRequest(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Request r = lastRequest(path);
            if (r != null || System.currentTimeMillis() >= end) {
                return r;
            }
            Thread.sleep(10);
        }
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    /** System.nanoTime() of the latest request received or answered. */
    public long lastActivityNanos() {
        return lastRequestNanos;
    }

    private void answer(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        lastRequestNanos = System.nanoTime();
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = buf.toString(StandardCharsets.UTF_8);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey(), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
            }
            File file = fileFor(path);
            int status = file != null ? 200 : 404;
            requests.add(new Request(method, path, query == null ? "" : query, body,
                    Collections.unmodifiableMap(headers), status));
            byte[] out = file != null ? Files.readAllBytes(file.toPath())
                    : ("{\"error\":\"no file for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        } finally {
            exchange.close();
            lastRequestNanos = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    /** <folder>/<path>.json if it is a file inside the folder, else null. */
    private File fileFor(String path) throws IOException {
        File root = folder;
        if (root == null || path == null) {
            return null;
        }
        String rel = path.startsWith("/") ? path.substring(1) : path;
        if (rel.isEmpty() || rel.endsWith("/")) {
            return null;
        }
        File file = new File(root, rel + ".json");
        String rootPath = root.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(rootPath) || !file.isFile()) {
            return null;
        }
        return file;
    }
}
