/*
 * Form data gathered when filling in a store: shop, contact and address details, coordinates, and
 * password and verification codes.
 */
package com.bellavan.pinpianyi.bean.login;

public class FillInStores {
    public String shopName;
    public String contactUserName;
    public String contactMobilePhone;
    public String cityCode;
    public String shopType;
    public String city;
    public String zoneCode;
    public String zone;
    public String streetCode;
    public String street;
    public String uid;//门店id
    public String shareCode;//邀请码
    public String shopAddress;
    /**
     * The coordinates start as empty strings rather than null until a location is set.
     */
    public String latitude = "";
    public String longitude = "";
    public String headerPics;
    public String pwd;//密码
    public String validatorCode;//验证码
    public String verifyCode;//新门店验证码
    public String rollPhone;
}
