package com.bellavan.pinpianyi.bean.home;

/**
 * Times are epoch milliseconds, as in the sample 1553498010000; prices are doubles and can carry
 * rounding error.
 */
public class MainPicBean {


    /**
     * batchNo : B_201903240916042
     * currentNum : 0
     * currentPrice : 42
     * endTime : 1553498019000
     * goodsId : 120
     * goodsName : a
     * id : 14
     * limitNum : 10000
     * maxlNum : 1
     * packUnit : 袋
     * picCount : 0
     * pirUrl :
     * specification : i
     * spellId : 8
     * startNum : 1
     * startTime : 1553498010000
     * stock : 999
     * storeNum : 0
     * successNum : 1
     * successPrice : 33
     * surprisePrice : 13
     * totalPayNum : 0
     * zeroPrice : 100
     * zoneCode :
     */

    public int id;
    public String batchNo;
    public String goodsName;
    public String pirUrl;
    public double successPrice;
    public double zeroPrice;
    public double currentPrice;
    public int successNum;
    public double surprisePrice;
    public int startNum;
    public int limitNum;
    public int currentNum;
    public long startTime;
    public long endTime;
    /**
     * Not in the sample payload; a missing value reads as false.
     */
    public boolean sellOut;
    public int maxlNum;
    public int storeNum;
    public String zoneCode;
    public int stock;
    public String specification;
    public int goodsId;
    public int spellId;
    public int totalPayNum;
    public int picCount;
    public String packUnit;
}
