/*
 * Wraps a single progress integer, set once through the constructor.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

public class RebateProgressBean {
    public int progress;

    public RebateProgressBean(int progress) {
        this.progress = progress;
    }
}
