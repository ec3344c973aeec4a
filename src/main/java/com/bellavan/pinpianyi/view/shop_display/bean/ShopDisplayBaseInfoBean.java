/*
 * Activity details that ShopDisplayrNoReportPresenter.displayInfo parses from the response body;
 * start and end times are kept as strings.
 */
package com.bellavan.pinpianyi.view.shop_display.bean;

public class ShopDisplayBaseInfoBean {


    public String activityName;
    public String startTime;
    public String endTime;
    public String activityRuleId;
    public int showStatus;
    public int participantAuditType;
    public String auditRejectReason;
    public String brandName;
    public String taskUrl;
    public String introduceUrl;

}
