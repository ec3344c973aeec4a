package com.bellavan.baseutillib.widget.upanddownLoad.request;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Upload callbacks, on the main thread, one per file. T is the type the server's JSON reply is read into.
 */
public abstract class EasyUploadListener<T> {

    /**
     * The file was sent and the reply read into model; headers are the reply's headers.
     */
    public abstract void success(File file, T model, Map<String, List<String>> headers);

    /**
     * The call for this file was cancelled before a reply arrived.
     */
    public abstract void cancel(File file);

    /**
     * The upload of this file failed: the exception (if any), the HTTP code (-1 without a reply),
     * the message and the reply text.
     */
    public abstract void error(File file, Throwable throwable, int code, String message, String body);

    /**
     * No network: nothing was sent.
     */
    public abstract void netError();

    /**
     * T as written in the anonymous subclass, e.g. RequestModel&lt;HeadRespond&gt;.
     */
    Type modelType() {
        // T is found only on a direct subclass that names it, e.g. new
        // EasyUploadListener<RequestModel<X>>() {}. A raw subclass gives Object.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
