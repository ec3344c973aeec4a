/*
 * Data holder for an order toast: a header picture string and a message text, read and written
 * only through plain getters and setters.
 */
package com.bellavan.pinpianyi.bean.home;

public class OrderToastBean {


    /**
     * headerPics : 1、2、3
     * text : 嗷嗷嗷嗷，刚购买了XXXX商品
     */

    private String headerPics;
    private String text;

    public String getHeaderPics() {
        return headerPics;
    }

    public void setHeaderPics(String headerPics) {
        this.headerPics = headerPics;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
