/*
 * Turns a url into either a file download or a multipart upload of files. DownloadRequest hands
 * the url and target path to FileDownloader and returns the task id, leaving all callbacks to the
 * listener. UploadRequest checks connectivity, then sends one POST per file through a shared
 * OkHttp client that uses the HttpConfig timeouts. Each outcome is moved to the main thread and
 * reported as cancel, error or success. A success carries the reply parsed by fastjson into the
 * listener's model type.
 */
package com.bellavan.baseutillib.widget.upanddownLoad.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellavan.baseutillib.https.HttpConfig;
import com.bellavan.baseutillib.network.NetworkUtil;
import com.bellavan.baseutillib.widget.upanddownLoad.tools.EasyLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request on one url: a download to a file (FileDownloader), or a multipart upload of files (OkHttp).
 */
public class EasyRequest {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TAG = "EasyRequest";
    /**
     * One client serves every upload, so OkHttp pools connections and threads across requests. The
     * write timeout reuses the read timeout value.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();
    /**
     * OkHttp calls its Callback on background threads, so every listener call is posted through
     * this main-looper handler.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String url;

    EasyRequest(Context context, String url) {
        // Only the application context is kept, so a pending request does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public DownloadRequest asDownload(String path) {
        return new DownloadRequest(url, path);
    }

    public UploadRequest asUploadFile(List<File> files) {
        return new UploadRequest(context, url, files);
    }

    public static class DownloadRequest {
        private final String url;
        private final String path;

        DownloadRequest(String url, String path) {
            this.url = url;
            this.path = path;
        }

        /**
         * Starts the download; the listener hears its progress. Answers the download id.
         */
        public int execute(EasyDownloadListener listener) {
            // The task does not run until start(), and start() returns the id that execute hands
            // back.
            BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(path).setListener(listener);
            EasyLog.d(TAG, "download " + url + " -> " + path);
            return task.start();
        }
    }

    public static class UploadRequest {
        private final Context context;
        private final String url;
        private final List<File> files;

        UploadRequest(Context context, String url, List<File> files) {
            this.context = context;
            this.url = url;
            // A null list is treated as empty. executeAsync then sends nothing, and after a
            // successful network check the listener hears nothing.
            this.files = files == null ? new ArrayList<File>() : files;
        }

        /**
         * Posts each file as a multipart part named fieldName, one request per file; the listener hears
         * each file's outcome on the main thread.
         */
        public void executeAsync(String fieldName, final EasyUploadListener listener) {
            // With no network nothing is sent, and netError is reported once for the whole batch.
            if (!NetworkUtil.checkNetworkAvailable(context)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.netError();
                    }
                });
                return;
            }
            // Each file gets its own enqueued call, so uploads may run at the same time and their
            // callbacks arrive in completion order, not list order.
            for (final File file : files) {
                // Each body is a form with a single part named fieldName, the file's own name as
                // its filename and an octet-stream type.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart(fieldName, file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                EasyLog.d(TAG, "upload " + file.getPath() + " -> " + url);
                sClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // A call cancelled through OkHttp also ends here, so it is
                                // reported as cancel rather than error.
                                if (call.isCanceled()) {
                                    listener.cancel(file);
                                } else {
                                    // Transport errors use code -1 and an empty reply. A null
                                    // exception message becomes the text "null".
                                    listener.error(file, e, -1, String.valueOf(e.getMessage()), "");
                                }
                            }
                        });
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Call call, final Response response) {
                        String text;
                        try {
                            // The body is read on the OkHttp thread so the main thread never
                            // blocks on I/O. A body can be read only once, and a read failure
                            // leaves an empty reply.
                            text = response.body() == null ? "" : response.body().string();
                        } catch (IOException e) {
                            text = "";
                        } finally {
                            // Closing in finally releases the connection whether or not the read
                            // succeeded. The status and headers used later stay available.
                            response.close();
                        }
                        final String reply = text;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!response.isSuccessful()) {
                                    // A non-2xx status is reported with its HTTP code, message and
                                    // raw reply, and is not parsed.
                                    listener.error(file, null, response.code(), response.message(), reply);
                                    return;
                                }
                                Object model;
                                try {
                                    // The whole reply is parsed into the listener's model type. A
                                    // 200 reply that fastjson cannot parse, such as an HTML page,
                                    // is reported as an error carrying code 200.
                                    model = com.alibaba.fastjson.JSON.parseObject(reply, listener.modelType());
                                } catch (RuntimeException e) {
                                    listener.error(file, e, response.code(), "reply is not JSON", reply);
                                    return;
                                }
                                // Headers reach the listener as a map from each name to all its
                                // values.
                                listener.success(file, model, response.headers().toMultimap());
                            }
                        });
                    }
                });
            }
        }

        /**
         * Every listener call goes through this method, so all of them run on the main thread.
         */
        private static void post(Runnable runnable) {
            sMainHandler.post(runnable);
        }
    }
}
