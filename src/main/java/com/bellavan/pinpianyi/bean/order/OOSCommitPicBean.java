/*
 * Wraps a single picture URL string, which is null until assigned.
 */
package com.bellavan.pinpianyi.bean.order;

public class OOSCommitPicBean {

    public String url;
}
