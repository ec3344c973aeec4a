/*
 * Wraps one image path for the apply screens, which send every path except the literal addPic.
 */
package com.bellavan.pinpianyi.view.shop_display.bean;

public class ApplyImageBean {

    public String path;
    public boolean isError;

    /**
     * Leaves isError at its default of false.
     */
    public ApplyImageBean(String path) {
        this.path = path;
    }

    public ApplyImageBean(String path, boolean isError) {
        this.path = path;
        this.isError = isError;
    }
}
