/*
 * Pairs a display name and a code with an isSel flag. The constructor sets the flag, and callers
 * can change it in place.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

public class ApplyTypeStatusBean {
    public String name;
    public String code;
    public boolean isSel;

    public ApplyTypeStatusBean(String name, String code, boolean isSel) {
        this.name = name;
        this.code = code;
        this.isSel = isSel;
    }
}
