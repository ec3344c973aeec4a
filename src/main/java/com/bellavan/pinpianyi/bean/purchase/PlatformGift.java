package com.bellavan.pinpianyi.bean.purchase;

/**
 * 平台赠品
 */
public class PlatformGift {
}
