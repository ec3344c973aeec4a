package com.bellavan.pinpianyi.view.purchase;

/**
 * Event about the coupon count: type "refresh" asks for a reload, "setNum" carries a new count.
 */
public class RefreshCouponNum {
    private String type;
    /**
     * The count travels as text. It only carries a value for type "setNum".
     */
    private String num;

    public RefreshCouponNum(String type, String num) {
        this.type = type;
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
