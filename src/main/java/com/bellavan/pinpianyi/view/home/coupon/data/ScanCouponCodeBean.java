package com.bellavan.pinpianyi.view.home.coupon.data;

/**
 * Result of scanning a verification QR code. The timestamps are epoch values, not formatted
 * strings.
 */
public class ScanCouponCodeBean {

    /**
     * qrcodeTimestamp : 核销二维码鉴权时间戳
     * preferentialRecordId : 优惠记录ID
     * qrcodeExpiredTime : 核销二维码鉴权有效期（时间戳）
     */

    public long qrcodeTimestamp;
    public long preferentialRecordId;
    public long qrcodeExpiredTime;
}
