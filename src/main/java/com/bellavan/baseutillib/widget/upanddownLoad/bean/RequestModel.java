package com.bellavan.baseutillib.widget.upanddownLoad.bean;

/**
 * Reply of the upload server; head is the reply head parsed into the listener's type.
 */
public class RequestModel<T> {
    /**
     * Read by fastjson from the reply's "head" field, as the listener's type.
     */
    public T head;
}
