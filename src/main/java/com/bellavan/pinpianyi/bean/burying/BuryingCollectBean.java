package com.bellavan.pinpianyi.bean.burying;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 埋点收集类
 * //记录规范   id 商品名  系统类型 ：  商品id 模块Id   行为code 触发时间
 */
@Table("burying_collect")
public class BuryingCollectBean {

    /**
     * Row key assigned by the database on insert; it is separate from the business id below.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long buryingId;

    /**
     * Defaults to the string "0" rather than null.
     */
    public String id="0";  //主表id

    public String goodsId;  //商品id

    public String name;//商品名称

    public int modelType;  //系统类型 模块位置

    public String modelId; //模块id

    public int eventType;//事件类型，1.曝光，2点击，3页面进入，4. 加车 ，5.下单 ， 6.扫码 ;  ;10. 浏览品类 ； 11 跳转商详 ； 12  查看专区 ； 13 组合购买 ； 14 拼坛购

    public String eventVersion;//事件版本

    public String eventObject;//被操作对象  //点击对象的路由地址 或者 曝光对象的模块唯一标识

    public long startTime;//开始时间，ms级别,(view模式唯一)

    public long endTime;//结束时间，ms级别,(view模式唯一)

    public String referrer;

    /**
     * Unlike BuryUpDataBean, these arrays and the map have no defaults and may be null;
     * Arrays.toString prints "null" for them.
     */
    public String[] referrerEventId;//上一个的唯一标识,(view模式唯一)

    public HashMap<String, Object> extend;//事件基础扩展信息(event key-value 方式）{key1:value1}

    public String[] location;//定位信息,'33:11'

    public String[] abTest;//ab测试标识, ['a','c']

    /**
     * A readable dump for logging that leaves out buryingId, the database row key.
     */
    @Override
    public String toString() {
        return "BuryingCollectBean{" +
                "id='" + id + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", name='" + name + '\'' +
                ", modelType=" + modelType +
                ", modelId='" + modelId + '\'' +
                ", eventType=" + eventType +
                ", eventVersion='" + eventVersion + '\'' +
                ", eventObject='" + eventObject + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", referrer='" + referrer + '\'' +
                ", referrerEventId=" + Arrays.toString(referrerEventId) +
                ", extend=" + extend +
                ", location=" + Arrays.toString(location) +
                ", abTest=" + Arrays.toString(abTest) +
                '}';
    }
}
