package com.bellavan.pinpianyi.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable order detail. amountActualPayment and amountGoods are double, while the other fen
 * amounts are long, so mixing them in arithmetic widens the result to double.
 */
public class OrderDetail implements Serializable {
    public boolean aftersaleButton;//售后入口
    public double amountActualPayment;//实付金额分
    public double amountGoods;//商品金额分
    public long amountLack;//已退金额分
    public long amountOrder;//订单金额分
    public long amountPayment;//应付金额分
    public long amountReturn;//显示已退
    public boolean cancelFlag;//false表示暂不支持主动取消
    public List<CancelReasonListBean> cancelReasonList;//主动取消类型
    public boolean cashOnDelivery;//是否货到付款
    public boolean containRefund;//售后信息 是否含有退款中的商品
    public PackageListBean delayPayPackage;
    public int expireTime;
    public int goodsCount;
    public List<OrderDetailItem> goodsList;
    public boolean logisticsFlag;//是否包含物流信息
    public long memberAmount;//plus会员立减
    public int needPaperFlag;//是否需要纸质发票
    /**
     * orderNo, orderStatus and orderStatusText default to empty strings so the detail can be shown
     * before every field is filled.
     */
    public String orderNo = "";
    public String orderRemark;//下单备注
    public String orderStatus = "";
    public String orderStatusText = "";
    /**
     * The values 0, 20 and 30 come from the inline comment; no other values are handled in this
     * class.
     */
    public int payStatus;// 0 新订单 20 部分支付 30 支付完成
    public long predictDeliverDate;//预计送达时间long,毫秒表示
    /**
     * PackageListBean holds goodsList as OrderDetailItem. OrderDetailItem is not Serializable, so
     * serializing this object with a non-empty list fails.
     */
    public List<PackageListBean> packageList;//配送单id，用于查物流详情
    public String payChannel;//支付渠道
    public String timeComplete;//订单完成时间
    public long timeCreate;//下单时间long
    public long timePayment;//支付时间
    public String timeRefund;//退款发起时间
    public long totalPreferentialAmount;//总优惠分
    public double returnPrice = 0;//回款
    public long amountRedPacketDeducted = 0;//红包抵扣分
    public long amountWalletPayment = 0;//余额支付分
    public long amountRefund = 0;//在线退款分
    public long comboPrefAmount = 0;//优惠套餐优惠的金额
    public long amountMoneyOff = 0;//满减金额
    public long amountFreight = 0;//运费
    public long promAmount = 0;//总优惠金额
    public int orderType;
    public boolean aftersaleRecordFlag = false;//是否有申请过售后

    public int skuCount = 0;//商品品类数
}
