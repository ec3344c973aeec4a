/*
 * Wraps one image url string and is Serializable.
 */
package com.bellavan.pinpianyi.bean.dutch;

import java.io.Serializable;

/**
 * 图片地址
 */
public class Pics implements Serializable {
    public String url;
}
