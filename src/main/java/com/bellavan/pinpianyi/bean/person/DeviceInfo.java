/*
 * Groups two image URLs with a scanning-gun code.
 */
package com.bellavan.pinpianyi.bean.person;

public class DeviceInfo {
    public String cashierImageUrl;//收银区域
    public String scanningGunCode;//扫码枪唯一码
    public String shoppingImageUrl;//购物区域
}
