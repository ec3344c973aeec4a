package com.bellavan.pinpianyi.bean.person;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable for passing between screens; nested userBehaviorList and businessLicense are
 * Serializable too.
 */
public class PersonStoresInfo implements Serializable {


    /**
     * contactMobilePhone : 用于显示
     * iconUrl : http://xxx
     * shopTypeText:绿森纸； 01粮油类； 010101谷物、制品；010102谷物、杂粮④谷物、杂粮
     * labelColor:标签颜色 0灰色 1白色
     * signContractIconType:盟主店标识 1盟主店
     * shopEmployeeCount:员工数量
     * streetCode : 440106008003
     * cityName : 广州
     * streetName : 天河区
     * cityCode : 440100
     * zoneCode : 440100
     * zoneName : 广东
     * certificationStatus : 0 商户认证状态 0未认证 1认证中 2已认证 3认证失败 4认证过期
     * vipLevel : V7
     * bdName : BD姓名
     * bdPhone : BD电话
     * auditRefusedText:审核失败提示
     * headerPics : http://xxx：逗号分隔多张
     * memberLevel : 用以打开对应会员页面
     */
    public String uid;
    public String account;
    public String contactMobilePhone;
    public String contactUserName;
    public String iconUrl;
    public String shopName;
    public String shopAddress;
    public String shopTypeText;
    /**
     * shopType, streetCode, cityCode and zoneCode start as empty strings, not null.
     */
    public String shopType = "";
    public String labelColor;
    public int signContractIconType;
    public int shopEmployeeCount;
    /**
     * shopId defaults to the string "0", not null, before the payload fills it.
     */
    public String shopId = "0";
    public String cityName;
    public String streetName;
    public String streetCode = "";
    public String cityCode = "";
    public String zoneCode = "";
    public String zoneName;
    public double latitude;
    public double longitude;
    public String vipLevel;
    /**
     * Codes 0 to 4 as listed above; 0 is also the value when the field is missing.
     */
    public int certificationStatus;
    /**
     * 店铺审核中(未认证通过则不能跳CRM) 是-1 否-0
     */
    public String auditRefused;
    /**
     * 店铺审核中(未认证通过则不能跳CRM)
     */
    public String auditRefusedText;
    public String bdName;
    public String bdPhone;
    /**
     * May hold several URLs separated by commas; split it before use.
     */
    public String headerPics;
    /**
     * 用以打开对应会员页面
     */
    public String memberLevel;
    public ArrayList<UserBehaviorList> userBehaviorList;
    public BusinessLicenseBean businessLicense;
    /**
     * 客服弹框标题
     */
    public String errorUrl;
    public String message;
    public int statusCode;
    public String weChatNickName;
    /**
     * Defaults to false, so certification is not forced when the field is absent.
     */
    public boolean forceCertification;//强制认证开关
    public String landmarkName;
    public String landmarkAddress;
    /**
     * 依赖设备
     */
    public String scanningGunCode;


}
