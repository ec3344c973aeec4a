/*
 * Holds one payable bill row from the monthly pay-bill list, filled by fastjson from the matching
 * JSON keys.
 */
package com.bellavan.pinpianyi.view.home.month_bill.bean;

public class PayBillBean {

    public String createTime;
    public long payAmount;
    public String billCode;
    public String monthlyBillId;
    public String packageName;
    public String id;
    public String orderNo;
    public long monthlyPayAmount;
    public String billPeriod;

    /**
     * This is false after parsing unless the response carries this key.
     */
    public boolean isSel;
}
