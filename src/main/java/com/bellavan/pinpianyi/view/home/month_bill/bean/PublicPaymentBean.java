/*
 * Holds the payee bank account, the payment amount and the amountWords text for a public payment,
 * parsed by fastjson along with the nested AccountDTO.
 */
package com.bellavan.pinpianyi.view.home.month_bill.bean;

public class PublicPaymentBean {

    public AccountDTO account;
    public long payAmount;
    public String amountWords;

    public static class AccountDTO {

        public String openAccountName;
        public String bankCode;
        public String account;
        public String openBankName;
    }
}
