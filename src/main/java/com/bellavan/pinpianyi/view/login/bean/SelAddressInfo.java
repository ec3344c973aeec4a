/*
 * Serializable record of one chosen province, city, zone and street, each stored as a code and
 * name pair and all set together by the public constructor.
 */
package com.bellavan.pinpianyi.view.login.bean;

import java.io.Serializable;

public class SelAddressInfo implements Serializable {
    public String selProCode;
    public String selProName;
    public String selCityCode;
    public String selCityName;
    public String selZoneCode;
    public String selZoneName;
    public String selStreetCode;
    public String selStreetName;

    public SelAddressInfo(String selProCode, String selProName, String selCityCode, String selCityName, String selZoneCode, String selZoneName, String selStreetCode, String selStreetName) {
        this.selProCode = selProCode;
        this.selProName = selProName;
        this.selCityCode = selCityCode;
        this.selCityName = selCityName;
        this.selZoneCode = selZoneCode;
        this.selZoneName = selZoneName;
        this.selStreetCode = selStreetCode;
        this.selStreetName = selStreetName;
    }

    /**
     * Leaves every field null. Because it is protected, only subclasses and code in the same
     * package can call it.
     */
    protected SelAddressInfo() {}
}
