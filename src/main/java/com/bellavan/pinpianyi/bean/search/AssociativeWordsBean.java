package com.bellavan.pinpianyi.bean.search;

/**
 * 联想词标签
 */

public class AssociativeWordsBean {

    /**
     * tag : 守裤
     * backgroundColor : #FFFFFF
     * foregroundColor : #666666
     * textColor : #b4836c
     * color : #FFFFFF
     * jumpUrl : app://shop.example/search?keyword=%E5%AE%88%E8%A3%A4
     * copy : 守裤
     */

    public String tag;
    public String backgroundColor;
    public String foregroundColor;
    public String textColor;
    public String color;
    /**
     * jumpUrl is an app-scheme link whose keyword is percent-encoded.
     */
    public String jumpUrl;
    public String copy;
}
