/*
 * Represents one delivery package of an order as an adapter list entry, holding its goods,
 * delivery numbers, status and flags.
 */
package com.bellavan.pinpianyi.bean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrderPacketBean implements MultiItemEntity {
    public List<AllOrderItem> goodsList;//商品列表
    public String deliveryOrderNo;//id 查询物流详情时使用
    /**
     * 物流状态
     */
    public String deliveryOrderStatus;
    /**
     * 物流状态名称
     */
    public String deliveryOrderStatusDesc;
    public int goodsCount;
    public int skuCount;
    public long planTime;
    public boolean evaluationFlag;//商品是否已评价
    public String viewDeliveryNo;
    public boolean payOnDelivery;//是否货到付款

    private int itemType;
    public static final int SINGLE_IMG = 1;
    public static final int MUCH_IMG = 2;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        if (goodsList != null && goodsList.size() > 1) {
            itemType = MUCH_IMG;
        } else {
            itemType = SINGLE_IMG;
        }
        return itemType;
    }
}
