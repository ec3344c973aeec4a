/*
 * A store type option with a code value, display text, selection flags and child subtypes.
 */
package com.bellavan.pinpianyi.bean.login;

import java.util.List;

public class StoresType {
    /**
     * Starts as an empty string rather than null when the no-argument constructor is used.
     */
    public String codeValue = "";
    public String codeText;//0：菜市场,1：生鲜超市,2：商户,3:菜市场档口
    public boolean select;
    public List<StoresTypeChild> childList;
    public boolean isSelect;

    public StoresType() {
    }

    public StoresType(String codeText, String codeValue) {
        this.codeText = codeText;
        this.codeValue = codeValue;
    }
}
