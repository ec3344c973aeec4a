/*
 * Maps one cart goods row to the purchase_car table with goodsId as primary key. It carries the
 * goods name, count, pictures, zone, batch, spell, progress, price, stock and limit fields. It is
 * also Java Serializable under a fixed serialVersionUID.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.bellavan.baseutillib.db.db.annotation.NotNull;
import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;
import com.bellavan.pinpianyi.bean.dutch.Pics;

import java.io.Serializable;
import java.util.List;

@Table("purchase_car")
public class PurchaseOrder implements Serializable {
    /**
     * Changing this number makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1561321L;
    /**
     * Key assigned as AssignType.BY_MYSELF, so rows are identified by goodsId and two orders with
     * the same goodsId share one key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public int    goodsId;    //商品id
    @NotNull
    public String goodsName;  //商品名称

    public int goodsNum;                //商品数量
    public List<Pics> pics;
    public String zoneCode; //专区code
    public String packUnit;
    //起购，最小购买量
    public int startNum;

    //组货
    public  String  batchNo    ="";
    public int spellId;
    public String specification;
    //秒杀自定义字段
    public int progressTotal;
    public int progressCurrent;
    public boolean sellOut;
    //特惠自定义字段(竞拍字段)
    public double successPrice;

    //秒杀自定义字段
    public double surprisePrice;

    //预售自定义字段
    public double zeroPrice;

    //专区自定义字段
    public int storeNum;
    public int stock;
    public boolean disabled;
    public int maxNum;
    public int limitNum;        //每人最多可以购买商品数量

    public int zoneLimitNum;    //专区每人最多购买商品数量

    public boolean surprise;//是不是惊喜购跳过来的数据

    public int id;

    public long timeStamp;

    public boolean redpacketAvailabel;//红包是否可用

    /**
     * canPlus and canMinus start true, unlike the other boolean flags, which start false.
     */
    public boolean canPlus = true;
    public boolean canMinus =true;
}
