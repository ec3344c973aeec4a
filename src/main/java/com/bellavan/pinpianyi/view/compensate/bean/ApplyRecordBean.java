/*
 * Plain data holder of public fields. All are strings except goodsId, a boxed Integer that can be
 * null.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

public class ApplyRecordBean {
    public String applyType;
    public String createTime;
    public Integer goodsId;
    public String goodsImg;
    public String goodsName;
    public String id;
    public String orderCreateTime;
    public String orderNo;
    public String predictAmount;
    public String statusName;
}
