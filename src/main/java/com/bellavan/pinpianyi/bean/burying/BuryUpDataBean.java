/*
 * Holds one tracking event with its ids, type, timing, referrer chain, extension map, location and
 * A/B tags, with value equality over a subset of those fields.
 */
package com.bellavan.pinpianyi.bean.burying;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class BuryUpDataBean {
    public String eventId = "";//事件ID
    public int eventType = 0;//事件类型   1.曝光，2点击，3页面进入
    public String eventVersion = "";//事件版本
    public String eventObject = "";//被操作对象       //点击对象的路由地址 或者 曝光对象的模块唯一标识
    public long startTime;//开始时间，ms级别,(view模式唯一)
    public long endTime;//结束时间，ms级别,(view模式唯一)
    public String[] referrerEventId = new String[0];//上一个的唯一标识,(view模式唯一)
    public HashMap<String, Object> extend = new HashMap<>();//事件基础扩展信息(event key-value 方式）{key1:value1}
    public String[] location = new String[0];//定位信息,'33:11'
    public String[] abTest = new String[0];//ab测试标识, ['a','c']

    /**
     * Ignores endTime, location and abTest, so events differing only there are equal. The String
     * fields and extend must be non-null on this object, because equals calls methods on them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BuryUpDataBean that = (BuryUpDataBean) o;
        return eventType == that.eventType &&
                startTime == that.startTime &&
                eventId.equals(that.eventId) &&
                eventVersion.equals(that.eventVersion) &&
                eventObject.equals(that.eventObject)&&
                Arrays.equals(referrerEventId, that.referrerEventId)
                && extend.equals(that.extend)
                ;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with the array hashed by content, so equal
        // events get equal hashes.
        int result = Objects.hash(eventId, eventType, eventVersion, eventObject, startTime,extend);
        result = 31 * result + Arrays.hashCode(referrerEventId);
        return result;
    }


}
