/*
 * Holds one payment record of a monthly bill, filled by fastjson from the matching JSON keys.
 */
package com.bellavan.pinpianyi.view.home.month_bill.bean;

public class MonthBillDetailBean {

    public String orderNo;
    public long totalPayAmount;
    public String createTime;
    public long payAmount;
    public String billCode;
    public long feeAmount;
    public String packageName;
    public String id;
}
