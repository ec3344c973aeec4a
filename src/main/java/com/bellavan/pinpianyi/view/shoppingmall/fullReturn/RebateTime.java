/*
 * Wraps a single long backTime value passed to the constructor.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

public class RebateTime {
    public long backTime;

    public RebateTime(long backTime) {
        this.backTime = backTime;
    }
}
