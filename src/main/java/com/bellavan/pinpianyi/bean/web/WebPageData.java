/*
 * Plain data holder for a web page: a code, content, id, image URL, title, URL and a MainItemType.
 */
package com.bellavan.pinpianyi.bean.web;

import com.bellavan.pinpianyi.bean.eventbus.MainItemType;

public class WebPageData {
    public String code;
    public String content;
    public String id;
    public String imgUrl;
    public String title;
    public String url;
    public MainItemType type;
}
