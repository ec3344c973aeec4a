/*
 * Posts forms or multipart picture uploads through one shared OkHttpClient. post and postUpPhoto
 * only build a Request; enqueue runs it asynchronously. enqueue reads and closes the reply on
 * OkHttp's callback thread and turns it into either a JSONObject or an Exception. It then hops to
 * the main thread through sMainHandler, so the listener always runs on the main thread and gets
 * exactly one of onResponse or onError. Subclasses call these protected methods.
 */
package com.bellavan.baseutillib.https;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the older form-post services: posts, and answers the listener on the main thread with the
 * reply parsed as a JSON object (onError for transport failures, HTTP errors and replies that are not JSON).
 */
public abstract class AbstractHttpService {
    /**
     * One client for every instance and subclass, so all requests share its connection pool and
     * the timeouts from HttpConfig, given in milliseconds.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();
    /**
     * Bound to the main looper, so every listener call made through it runs on the UI thread
     * whichever thread posts it.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Form post (application/x-www-form-urlencoded) of the parameters with the headers.
     */
    protected void post(String url, Map params, Map headers, JSONObjectListener listener, String tag) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form body; the POST is still made.
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Entries with a null key or value are dropped rather than sent as the text
                // "null". Other values are sent as their String.valueOf form, so 12 becomes "12".
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        // The tag is stored on the request, so OkHttp calls made with it can be found by that tag
        // later.
        Request.Builder request = new Request.Builder().url(url).tag(tag).post(form.build());
        if (headers != null) {
            for (Object o : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    // header() replaces any earlier value for the same name, so of two keys that
                    // print alike only the last one iterated is kept.
                    request.header(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        enqueue(request.build(), listener);
    }

    /**
     * Multipart post of picture files. An element of the list is a File, a path, or an object with a
     * File or path field named file, path or filePath; the part is named by the object's "key" field,
     * else "file".
     */
    protected void postUpPhoto(String url, List<?> fileList, JSONObjectListener listener, String tag) {
        // FORM type gives a multipart/form-data body, one part per file that toFile could resolve.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        if (fileList != null) {
            for (Object item : fileList) {
                File file = toFile(item);
                if (file != null) {
                    body.addFormDataPart(partName(item), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    parts++;
                }
            }
        }
        // With no usable file, no request is made. The listener still gets onError, on the main
        // thread as with network failures, and the call argument is null.
        if (parts == 0) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(null, new IOException("no file to upload"));
                }
            });
            return;
        }
        enqueue(new Request.Builder().url(url).tag(tag).post(body.build()).build(), listener);
    }

    /**
     * getField sees only public fields, inherited ones included. A private "key" field, a missing
     * one or a non-String or empty value all give "file".
     */
    private static String partName(Object item) {
        try {
            Object key = item.getClass().getField("key").get(item);
            if (key instanceof String && !((String) key).isEmpty()) {
                return (String) key;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return "file";
    }

    /**
     * A String becomes a File without checking that it exists. Any other object is searched for a
     * public field named file, then path, then filePath.
     */
    private static File toFile(Object item) {
        if (item instanceof File) {
            return (File) item;
        } else if (item instanceof String) {
            return new File((String) item);
        } else if (item != null) {
            for (String name : new String[]{"file", "path", "filePath"}) {
                try {
                    Field field = item.getClass().getField(name);
                    Object value = field.get(item);
                    if (value instanceof File || value instanceof String) {
                        // The first such field holding a File or String wins. Recursing on that
                        // value converts a path string with the same rule as a top-level string.
                        return toFile(value);
                    }
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return null;
    }

    private void enqueue(Request request, final JSONObjectListener listener) {
        // OkHttp calls back on its own worker thread, so nothing in the callback touches the
        // listener directly.
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                JSONObject json = null;
                Exception error = null;
                try {
                    // The body is read even for unsuccessful codes, so the finally block closes a
                    // fully consumed response.
                    String text = response.body() == null ? "" : response.body().string();
                    // A non-2xx reply becomes an IOException whose message holds the status code.
                    // For example, a 502 gives "HTTP 502" and the body is ignored.
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code());
                    } else {
                        // fastjson returns null for empty text, which is turned into an error.
                        // Text that is not a JSON object throws and is caught below, so the
                        // listener never receives a null object.
                        json = JSON.parseObject(text);
                        if (json == null) {
                            error = new IOException("empty reply");
                        }
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    // Closing in finally releases the connection on every path, including when
                    // string() or the parse throws.
                    response.close();
                }
                // Final copies let the main-thread runnable read the outcome after the local
                // variables go out of scope.
                final JSONObject result = json;
                final Exception failure = error;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onError(call, failure);
                        } else {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        });
    }
}
