/*
 * One order that getLinkableOrders returns for a goods item and production date; availableQty is
 * the part of orderQty that can still be linked.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

public class CompensateLinkableOrderBean {
    public String orderNo; //订单编号
    public String orderTime; //下单时间
    public String goodsId; //商品id
    public String goodsName; //商品名称
    public String specification; //规格
    public int goodsPacketNum;
    public int orderQty; //订单中该商品的总数量
    public int availableQty; //可关联数量
    public long unitPrice;
    public long totalPrice;
    public long minUnitPrice;
    public String cartonNum;
}
