/*
 * A store subtype option with a code value, display text and a selection flag; codeValue defaults
 * to an empty string.
 */
package com.bellavan.pinpianyi.bean.login;

public class StoresTypeChild {
    public String codeValue = "";
    public String codeText;//'商户类别，0：餐厅饭店，1：装饰装修，2物业管理，8：其他',
    public boolean select;

    public StoresTypeChild() {
    }

    public StoresTypeChild(String codeText, String codeValue) {
        this.codeText = codeText;
        this.codeValue = codeValue;
    }
}
