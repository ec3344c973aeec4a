package com.bellavan.pinpianyi.bean.login;

/**
 * An image to upload: the form field it goes under and the local file path.
 */
public class UpLoadImg {
    /**
     * Plain holder with no checks: key and path are used exactly as set.
     */
    public String key;
    public String path;
}
