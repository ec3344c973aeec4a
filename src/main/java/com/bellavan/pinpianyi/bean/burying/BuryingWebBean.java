package com.bellavan.pinpianyi.bean.burying;

/**
 * web上传埋点对象
 */
public class BuryingWebBean {
    public String eventId;//事件ID
    public int eventType;//事件类型
    public String eventVersion;//事件版本
    public String eventObject;//被操作对象
    /**
     * A single String here, whereas BuryUpDataBean holds an array.
     */
    public String referrerEventId;//上一个的唯一标识
    public BuryingWebExtendBean extend;
    public long startTime;//开始时间，ms级别,(view模式唯一)
}
