/*
 * Holds a shop decoration image's path and status, plus an optional decoded Bitmap of it.
 */
package com.bellavan.pinpianyi.bean.promotion;

import android.graphics.Bitmap;

/**
 * 店铺装修图片
 */
public class StoresImg {
    /**
     * 图片路径
     */
    public String imgPath;
    /**
     * 图片状态
     */
    public String status;
    public Bitmap bitmap;
}
