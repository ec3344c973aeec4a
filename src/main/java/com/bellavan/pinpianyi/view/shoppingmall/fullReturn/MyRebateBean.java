/*
 * Plain field holder for one rebate's state, pairing its current amount, GMV and rate with the
 * next level's amount, GMV and rate, plus two time strings.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

public class MyRebateBean {
    public boolean isRebate;
    public String rebateId;
    public String rebateName;
    public int rebateStatus;
    public int rebateSubStatus;
    public int rebateCategoryId;
    public String rebateCategoryName;
    public long currentRebateAmount;
    public long currentGmv;
    public double currentRate;
    public int nextLevelRebateAmount;
    public int nextLevelGmv;
    public double nextLevelRate;
    public String predictRebateTime;
    public String rebateTime;
}
