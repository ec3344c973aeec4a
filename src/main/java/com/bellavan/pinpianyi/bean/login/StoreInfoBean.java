/*
 * Serializable store profile: names, contact details, city, area and street codes, address,
 * coordinates and the chosen physical address. It also carries a flag for whether shop
 * certification must be forced.
 */
package com.bellavan.pinpianyi.bean.login;

import com.bellavan.pinpianyi.view.login.bean.SelAddressInfo;

import java.io.Serializable;

public class StoreInfoBean implements Serializable {
    public String inviteCode;
    public String imgUrl;
    public String storeName;
    public String contactName;
    public String shopType;//门店类型
    public String areaCode;//区域编码 3
    public String areaName;//区域名称 4
    public String cityName;//城市名
    public String cityCode;//城市编码
    public String streetName;//板块名字
    public String streetCode;//板块编码
    public String shopAddress; //地址
    public String shopName; //门店名称
    public String phone; //手机号
    public String pwd; //密码
    public String contactMobilePhone;
    public String contactUserName;
    public String landmarkName;//上次位置
    public String landmarkAddress;
    public String contactPhone;//固话
    public String remark;//备注
    public String shopNameMismatchReason; //门店名称不符理由
    public double latitude;
    public double longitude;
    /**
     * SelAddressInfo must itself be Serializable; otherwise serializing this bean fails with
     * NotSerializableException whenever this field is set.
     */
    public SelAddressInfo mSelAddressInfo;//选择的物理地址信息
    public boolean enforceShopCertification;//是否强制开启门店认证流程
}
