/*
 * Holds five long rebate totals with no logic; any total left out of the data stays 0.
 */
package com.bellavan.pinpianyi.bean.rebate;

/**
 * 返利
 */
public class RebateSummary {

    /**
     * totalRebateAmount : 0
     * rebateGoingAmount : 0
     * hasRebateAmount : 0
     * notRebateAmount : 0
     */

    public long totalRebateAmount;
    public long rebateGoingAmount;
    public long hasRebateAmount;
    public long notRebateAmount;
    public long toArriveAmount;
}
