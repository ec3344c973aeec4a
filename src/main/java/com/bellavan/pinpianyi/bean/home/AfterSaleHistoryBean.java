/*
 * Plain holder for one amount entry, with every field kept as a String.
 */
package com.bellavan.pinpianyi.bean.home;

/**
 * 金额明细
 */
public class AfterSaleHistoryBean {
    public String amount;
    public String createTime;
    public String id;
    public String type;
    public String typeName;

    public String redPacket;

    public AfterSaleHistoryBean() {
    }

    /**
     * Sets five of the six fields; redPacket stays null and must be assigned separately.
     */
    public AfterSaleHistoryBean(String amount, String createTime, String id, String type, String typeName) {
        this.amount = amount;
        this.createTime = createTime;
        this.id = id;
        this.type = type;
        this.typeName = typeName;
    }
}
