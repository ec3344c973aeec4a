/*
 * Plain data holder for one compensation detail, with public fields and a nested goods object. No
 * field is checked, so each may be null. The image lists are declared as ArrayList, the same type
 * AddImageAdapter's openBigPic callback takes.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

import java.util.ArrayList;

public class CompensateDetailBean {

    public String applyCode;
    public String status;
    public String statusDesc;
    public String leftTime;
    public String compensateType;
    public CompensateGoodsVODTO compensateGoodsVO;
    public ArrayList<String> goodsRealImgList;
    public ArrayList<String> productPeriodImg;
    public String productionDate;
    public ArrayList<String> comparePlatformImg;
    public ArrayList<String> guaranteePeriodImg;
    public String historyApplyNum;
    public String predictAmount;
    public String remark;
    public String applyNum;
    public String applyUnit;
    public String orderNo;
    public String orderCreateTime;
    public String orderNum;
    public String orderUnit;
    public String createTime;
    public String operatorName;
    public String platform;
    public String platformPrice;
    public String rejectReason;
    public String compensateId;

    /**
     * Has the same field names as ApplyPayBean's nested type, but every amount and price here is a
     * String. The two types cannot be used in place of each other.
     */
    public static class CompensateGoodsVODTO {

        public String orderNum;
        public String goodsId;
        public String goodsName;
        public String goodsImg;
        public String specification;
        public String goodsInsidePackUnit;
        public String goodsRealAmount;
        public String preferentialAmount;
        public String unitPrice;
        public String compareUnitPrice;
        public String packUnit;
    }
}
