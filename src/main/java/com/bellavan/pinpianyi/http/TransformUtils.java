package com.bellavan.pinpianyi.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the request Flowables: the call runs on the io pool, the answer is
 * delivered on the main thread.
 */
public class TransformUtils {

    /**
     * Callers write both {@code TransformUtils.flowableSchedulers()} and
     * {@code TransformUtils.<JSONObject>flowableSchedulers()} on the same Flowable&lt;String&gt;
     * answers, so the transformer is handed out raw.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> FlowableTransformer flowableSchedulers() {
        // Cancelling also runs on the io pool, so tearing down a call never happens on the main
        // thread. Only the answer callbacks run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
