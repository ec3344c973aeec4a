/*
 * Holds a long time value and a name, both set by the constructor.
 */
package com.bellavan.pinpianyi.bean.member;

public class MemberCenterBean {

    public long time;
    public String name;
    public MemberCenterBean(long time, String name) {
        this.time = time;
        this.name = name;
    }
}
