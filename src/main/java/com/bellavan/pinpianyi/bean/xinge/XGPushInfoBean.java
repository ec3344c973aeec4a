/*
 * Plain holder for a push message's title, URL and path value.
 */
package com.bellavan.pinpianyi.bean.xinge;

public class XGPushInfoBean {

    public String title;
    public String url;
    public String pathValue;
}
