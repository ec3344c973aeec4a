/*
 * Street node holding a code and a name, the lowest level under a district.
 */
package com.bellavan.pinpianyi.bean.login;

public class StreetBean {

    /**
     * code : 120112001
     * name : 灵芝园街道
     */

    public String code;
    public String name;

}
