/*
 * Pairs a remaining-time count with the street code it applies to.
 */
package com.bellavan.pinpianyi.bean.home;

public class TopTime {
    public int surplusTime;
    public String streetCode;

    public TopTime(int surplusTime, String streetCode) {
        this.surplusTime = surplusTime;
        this.streetCode = streetCode;
    }
}
