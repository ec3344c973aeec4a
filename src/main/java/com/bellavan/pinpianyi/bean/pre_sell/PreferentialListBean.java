/*
 * One discount line: a long amount, a display name and an int type code.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

public class PreferentialListBean {
    /**
     * preferentialAmount : 0
     * preferentialName : 预售优惠
     * preferentialTypeCode : 0
     */

    public long preferentialAmount;
    public String preferentialName;
    public int preferentialTypeCode;
}
