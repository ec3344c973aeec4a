/*
 * Carries one app message; id starts as an empty string, not null, until assigned.
 */
package com.bellavan.pinpianyi.bean.person;

public class AppMsgListVO {
    public String content;
    public String id = "";
    public String title;
    public int pathType;
    public String pathUrl;
    public String msgPicUrl;
}
