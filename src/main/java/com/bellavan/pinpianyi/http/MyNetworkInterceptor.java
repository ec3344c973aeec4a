/*
 * OkHttp interceptor that records a log entry for each call. It first captures the request
 * parameters as text: GET query parameters and form fields as JSON, other POST bodies as UTF-8.
 * Then it times chain.proceed and reads the response body by buffering and cloning it, so the
 * caller still gets the full body. If the body is gzip-encoded, it is decompressed from a copy.
 * The data goes into a NetBean and is stored through NetManager.saveData, unless UrlManager
 * excludes the URL or the call took more than 30 seconds. The original response is always returned
 * unchanged.
 */
package com.bellavan.pinpianyi.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.juysta.lib_upload.bean.NetBean;
import com.juysta.lib_upload.manager.NetManager;
import com.juysta.lib_upload.manager.UrlManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class MyNetworkInterceptor implements Interceptor {
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    private static final String TAG = "NetworkInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        String method = request.method();
        // Stays "" for methods other than GET and POST, such as PUT and DELETE.
        String queryParams = "";
        if (METHOD_GET.equals(method)) {
            Set<String> set = httpUrl.queryParameterNames();
            if (set != null) {
                Map<String, String> map = new HashMap<>();
                for (String param : set) {
                    // queryParameter returns the first value, so repeated names collapse, e.g.
                    // "?a=1&a=2" is recorded as {"a":"1"}.
                    map.put(param, httpUrl.queryParameter(param));
                }
                queryParams = JSONObject.toJSONString(map);
            }
        } else if (METHOD_POST.equals(method)) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    // Names and values are stored still form-encoded, not decoded.
                    map.put(formBody.encodedName(i), formBody.encodedValue(i));
                }
                queryParams = JSONObject.toJSONString(map);
            } else {
                Buffer buffer = new Buffer();
                // Copies the body into a separate buffer and reads it as UTF-8 text.
                body.writeTo(buffer);
                queryParams = buffer.readByteString().utf8();
                buffer.close();
            }
        }

        // Taken after the request is captured, so the capture time is not counted in the duration.
        long startTime = System.currentTimeMillis();

        chain.connection();
        Response response = chain.proceed(request);
        //不用做记录的直接return
        if (UrlManager.isExcludeUrl(httpUrl.toString())) {
            // Excluded URLs return before the response body is touched or any record is built.
            return response;
        }

        // Taken as soon as proceed returns, so the duration covers the wait for the response head,
        // not reading the whole body.
        long endTime = System.currentTimeMillis();

        // 拿到响应的resposeBody信息
        ResponseBody body = response.body();
        // Is -1 when the length is unknown; that is not 0, so such bodies are still read below.
        long contentLength = body.contentLength();
        Headers headers = response.headers();
        String traceId = headers.get("traceId");

        // 尝试获取ResponseBody的具体内容，注意此处的buffer为调用body.source()获得的，可能与外层body不一样
        String bodyString = "";
        BufferedSource source = body.source();
        // Buffers the whole body inside the source without consuming it, so the caller can still
        // read all of it.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // GZIP处理逻辑
        if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
            GzipSource gzippedResponseBody = null;
            try {
                // Decompresses a clone, so the still-compressed original buffer is what the caller
                // later reads.
                gzippedResponseBody = new GzipSource(buffer.clone());
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
            } finally {
                if (gzippedResponseBody != null) {
                    gzippedResponseBody.close();
                }
            }
        }
        // 取得ContentType，以处理不同的编码
        Charset responseCharset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Uses the charset from Content-Type, or UTF-8 if Content-Type names none.
            responseCharset = contentType.charset(Charset.forName("UTF-8"));
        }

        //假如ResponseBody为空，则不记录
        if (contentLength != 0) {
            // Reads from a clone so the shared buffer keeps its bytes.
            bodyString = buffer.clone().readString(responseCharset);
        }
        if (!UrlManager.isUploadBackData(httpUrl.encodedPath())) {
            // Body text is kept only for paths UrlManager allows; the size is recorded either way.
            bodyString = "";
        }

        NetBean bean = new NetBean();
        bean.id = traceId;
        bean.method = method;
        bean.queryParams = queryParams;
        bean.startTime = startTime;
        bean.url = getUrl(method, httpUrl.toString());
        bean.backData = bodyString;
        bean.backDataSize = contentLength;
        bean.responseCode = response.code();
        bean.endTime = endTime;
        // Only calls that get their response within 30,000 ms are saved; slower ones are dropped
        // silently.
        if (bean.endTime - bean.startTime <= 30 * 1000) {
            try {
                // A failure while storing is logged and swallowed, so the response is still
                // returned.
                NetManager.saveData(bean);
            } catch (Exception e) {
                // getMessage() can return null, so it is passed through String.valueOf() inside
                // this catch.
                Log.e("tag", String.valueOf(e.getMessage()));
            }
        }

        return response;
    }


    private String getUrl(String method, String url) {
        if (METHOD_GET.equals(method) && url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }


    String convertInputStreamToString(InputStream is) {

        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream; an empty stream gives "". Closing the Scanner also closes the stream.
        try (Scanner s = new Scanner(is).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
