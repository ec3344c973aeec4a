package com.bellavan.pinpianyi.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subscriber for the raw String answers that hands the whole answer on as T (read with fastjson
 * from the type argument of the anonymous subclass; Object gives a JSONObject). Unlike
 * NewBaseSubscriber it looks at no status code: a transport or parse failure goes to
 * subHasError.
 */
public abstract class BaseSubscriber<T> implements Subscriber<String> {
    protected Context mContext;

    public BaseSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for every item at once; these calls send a single answer.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(String s) {
        T t;
        try {
            // On a failed parse subHasError runs instead of subSuccess; subSuccess is called
            // outside the try, so its own exceptions do not reach subHasError.
            t = JSON.parseObject(s, resultType());
        } catch (Exception e) {
            subHasError(e);
            return;
        }
        subSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        subHasError(t);
    }

    /**
     * Nothing to do here: every call ends in onNext or onError.
     */
    @Override
    public void onComplete() {

    }

    private Type resultType() {
        // Reads the type argument of the direct subclass only, e.g. new BaseSubscriber<Foo>(ctx){}
        // gives Foo; a raw or deeper subclass gets Object.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    protected abstract void subSuccess(T t);

    protected abstract void subHasError(Throwable e);
}
