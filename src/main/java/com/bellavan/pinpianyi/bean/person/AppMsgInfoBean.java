/*
 * Holds one app message entry together with an unread message count.
 */
package com.bellavan.pinpianyi.bean.person;

public class AppMsgInfoBean {
    public AppMsgListVO appMsgListVO;
    public int unReadNumber;

}
