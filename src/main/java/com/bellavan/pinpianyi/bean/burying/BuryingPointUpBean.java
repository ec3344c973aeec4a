/*
 * Groups device, session and app details with a collection of BuryUpDataBean events. Events is
 * null until assigned, and the other fields start empty or 0.
 */
package com.bellavan.pinpianyi.bean.burying;

import java.util.Collection;

/**
 * 埋点上报对象
 */
public class BuryingPointUpBean {
    public int userId = 0;//用户ID
    public String sessionId = "";//会话ID
    public String deviceType = "";//设备类型
    public String deviceNo = "";//设备号
    public String deviceOS = "";//设备操作系统
    public String deviceOSVersion = "";//设备操作系统版本
    public String appVersion = "";//APP版本号
    public  Collection<BuryUpDataBean> events;
}
