package com.bellavan.pinpianyi.view.statement.bean;

/**
 * Fields are filled by name from the statement JSON, so renaming a field stops it being parsed.
 */
public class StatementDetailBean {
    /**
     * statementId  String
     * statementMonth 对账月  String
     * status 对账单状态 int
     * statusDesc 对账单状态描述 String
     */
    public String statementId;
    public String statementMonth;
    public int status;
    public String statusDesc;
}
