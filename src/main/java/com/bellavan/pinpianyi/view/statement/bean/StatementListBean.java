package com.bellavan.pinpianyi.view.statement.bean;

/**
 * Used for both the list rows and the detail header; the field names must match the JSON keys.
 */
public class StatementListBean {
    /**
     * statementAmount 金额
     * statementId  String
     * statementMonth 对账月  String
     * statementNum 订单量  String
     * status 对账单状态 int
     * statusDesc 对账单状态描述 String
     */
    public String statementAmount;
    public String statementId;
    public String statementMonth;
    public String statementNum;
    public int status;
    public String statusDesc;
}
