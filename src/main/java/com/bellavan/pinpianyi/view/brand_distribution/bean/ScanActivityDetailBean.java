/*
 * Scan activity detail: the goods list, reward entries, and the activityMain record the task
 * fragments read.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class ScanActivityDetailBean {
    public List<NewGoodsList> goodsList;
    public List<TaskAwardBean> rewardList;
    public ScanCouponsBean activityMain;
}
