package com.bellavan.pinpianyi.bean.burying;

/**
 * 埋点采集限制配置
 * buriedPointNum: 埋点采集点数量阈值
 * exposureTime: 曝光采集时间(ms)
 * frequencyTime: 采集频次时间(s)
 * logSwitch: 日志开关
 */
public class BuryingLimitInfo {
    /**
     * The values in the class comment's units work out to 200 points, a 1000 ms exposure time and
     * a 30 s frequency time; these stay in effect when no config overrides them.
     */
    public int buriedPointNum = 200;
    public int exposureTime = 1000;
    public int frequencyTime = 30;
    /**
     * 0 is the value unless configuration sets another.
     */
    public int logSwitch = 0;
}
