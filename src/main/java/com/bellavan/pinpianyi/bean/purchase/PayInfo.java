/*
 * Holds a full-pay value as text, defaulting to "0", and an empty cert id.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class PayInfo {
    public String fullPay ="0";
    public String payCertId="";
}
