/*
 * Holds two image strings and a floating-window object behind private fields, each reached only
 * through a getter and setter that store and return the reference unchanged.
 */
package com.bellavan.pinpianyi.bean.home;

public class AppHomeAttribute {
    private String backgroundImage;
    private String searchImage;
    /**
     * Stored by reference, so changes made through the getter's result show up in this object.
     */
    private FloatingWindowVOBean floatingWindowVO;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getSearchImage() {
        return searchImage;
    }

    public void setSearchImage(String searchImage) {
        this.searchImage = searchImage;
    }

    public FloatingWindowVOBean getFloatingWindowVO() {
        return floatingWindowVO;
    }

    public void setFloatingWindowVO(FloatingWindowVOBean floatingWindowVO) {
        this.floatingWindowVO = floatingWindowVO;
    }
}
