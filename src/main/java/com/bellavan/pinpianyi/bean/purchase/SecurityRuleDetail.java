/*
 * Holds a rule's id, label name, introduction text and an H5 url.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class SecurityRuleDetail {
    public String id;
    public String labelName;
    public String ruleIntroduction;
    public String h5Url;
}
