/*
 * One map address result, with a name, a province, city and district text, and latitude and
 * longitude.
 */
package com.bellavan.pinpianyi.bean.login;

/**
 * 腾讯地图地址信息
 */

public class LocationAddr {
    public String address;
    public String name;
    public String provinceCityZone;//省 市 区
    public double lat;
    public double lon;
    public boolean isCurrent;//是否是当前搜索，默认为false，手动点击时为true

}
