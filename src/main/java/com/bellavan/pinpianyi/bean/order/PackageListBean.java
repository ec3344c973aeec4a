/*
 * Describes one delivery package: its status, counts, payment amounts in fen, completion time,
 * driver details, sign-in pictures and goods lines. isOpenMonthPic records whether the sign-in
 * pictures are expanded in the monthly transaction detail.
 */
package com.bellavan.pinpianyi.bean.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageListBean implements Serializable {
    public String deliveryOrderNo;//配送单id，用于查物流详情
    public String deliveryOrderStatus;//配送单状态
    public String deliveryOrderStatusDesc;//配送单状态描述
    public String viewDeliveryNo;//展示用配送单号
    public boolean evaluationFlag;//商品是否已评价
    public int goodsCount;//商品数量
    public int skuCount;//商品品类数
    public boolean monthly;//是否月结
    public long payAmount;//实际支付金额分
    public long payableAmount;//应支付金额分
    public String completeTime;//完成时间
    public String driverName;//司机名称
    public String driverPhone;//司机电话
    public ArrayList<String> packageSignPicList;//签收图片
    public boolean isOpenMonthPic;//月结交易详情--》是否展开签收图片
    public List<OrderDetailItem> goodsList;
}
