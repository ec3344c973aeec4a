package com.bellavan.pinpianyi.bean.rebate;

/**
 * 返利
 */
public class RebateGoing {


    /**
     * rebateId :
     * rebateTime : null
     * rebateStatus : null
     * rebateSubStatus : null
     * rebateCategoryId : null
     * currentRebateAmount : -1
     * nextLevelRebateAmount : -1
     * rebateCategoryName : null
     * isRebate : null
     * currentRate : -1.0
     * nextLevelRate : -1.0
     * rebateName : 返利未获取 更新缓存试试看～
     * currentGmv : -1
     * nextLevelGmv : -1
     * predictRebateTime :
     */

    public String rebateId;
    /**
     * Typed as Object because the sample sends null here; cast only after checking the actual
     * type.
     */
    public Object rebateTime;
    public int rebateStatus;
    public int rebateSubStatus;
    public int rebateCategoryId;
    /**
     * The sample uses -1 in the amount, rate and GMV fields for rebate data that has not been
     * fetched, so a negative value should not be shown as a real figure.
     */
    public int currentRebateAmount;
    public int nextLevelRebateAmount;
    public String rebateCategoryName;
    /**
     * The sample sends null here, but a primitive boolean cannot hold null, so a missing value
     * reads as false.
     */
    public boolean isRebate;
    public double currentRate;
    public double nextLevelRate;
    public String rebateName;
    public int currentGmv;
    public int nextLevelGmv;
    public String predictRebateTime;

}
