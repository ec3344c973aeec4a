/*
 * Holds a rule's id, name and h5Url as unchecked public strings.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

public class CompensateRuleBean {

    public String id;
    public String ruleName;
    public String h5Url;

}
