/*
 * Reactive Streams subscriber that delivers one string to the CallBackFunction the web page
 * supplied. onNext hands the string over unchanged, and onError replaces the failure with the
 * activity's formatted error message. Completion sends nothing.
 */
package com.bellavan.pinpianyi.view.web;

import com.bellavan.baseutillib.tools.jsbridge.CallBackFunction;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Passes one string result, or an error message, back to the JS bridge callback.
 */
class JsBridgeCallbackSubscriber implements Subscriber<String> {

    final WebLoadActivity activity;
    /**
     * The JS bridge callback; it gets either onNext's result or the error message.
     */
    final CallBackFunction function;

    JsBridgeCallbackSubscriber(WebLoadActivity activity, CallBackFunction function) {
        this.activity = activity;
        this.function = function;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for a single item, so the callback is answered once per request.
        s.request(1L);
    }

    @Override
    public void onNext(String result) {
        function.onCallBack(result);
    }

    @Override
    public void onError(Throwable t) {
        // Errors are turned into an error message with code 6000 so the page always gets a reply.
        function.onCallBack(activity.getErrorMsg(6000, "请求异常"));
    }

    @Override
    public void onComplete() {

    }
}
