/*
 * Shop record where every field, including flags, ids and sortNumber, is a String, so numeric or
 * boolean use needs parsing first.
 */
package com.bellavan.pinpianyi.bean.home;

public class ChildShopBean {
    public String account;
    public String bindFlag;
    public String headerPics;
    public String id;
    public String shopId;
    public String isMainFlag;
    public String mainUid;
    public String secondUid;
    public String shopAddress;
    public String shopName;
    public String shopStatus;
    public String sortNumber;
}
