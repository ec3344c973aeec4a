package com.bellavan.pinpianyi.utils.album;

/**
 * des 图片返回URL
 */
public interface BackUrlListener {
    /**
     * 返回处理后的图片地址
     * @param url
     */
    void backUrl(String url);
}
