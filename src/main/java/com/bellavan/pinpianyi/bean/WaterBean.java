/*
 * Watermark settings for one shop; showWatermark is a boxed Boolean and may be null.
 */
package com.bellavan.pinpianyi.bean;

public class WaterBean {
    /**
     * 门店Id
     */
    public String shopId;
    /**
     * 是否显示水印
     */
    public Boolean showWatermark;
    /**
     * 水印内容
     */
    public String watermarkContent;
}
