/*
 * District node in the city, district and street hierarchy, holding its code, its name and its
 * list of streets.
 */
package com.bellavan.pinpianyi.bean.login;

import java.util.ArrayList;

/**
 *   天津市      ：120000
 南开区        ：120100
 南开大街街道 ：120100001
 南口路街道  ：120100002


 **/
public class AreaBean {
    public String code;
    public String name;
    public ArrayList<StreetBean> streets;
}
