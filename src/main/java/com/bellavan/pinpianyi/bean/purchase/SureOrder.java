/*
 * Holds the settlement page's order summary: purchased goods and selected gifts, the amount
 * breakdown by discount kind, available and unavailable red packets, one default red packet per
 * payment mode, delivery rules, delivery thresholds and monthly shop terms. Amounts are long
 * fields, while counts and flags are int or boolean. The nested classes group the monthly shop
 * data, the per-basket settlement entries and the delivery rule texts.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.bellavan.pinpianyi.bean.home.ThresholdList;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import java.io.Serializable;
import java.util.List;

public class SureOrder implements Serializable {
    /**
     * Stored as an int flag, not a boolean, so callers compare it against 1.
     */
    public int paperSwitchFlag;//发票开关（1开启，0关闭）
    public List<NewGoodsList> goodsList;//商品列表
    public PersonStoresInfo user; //用户信息
    public long freightAmount;//运费
    public int goodsCount; //商品数量
    public long promPrefAmount; //新促销优惠总额

    public int goodsTypeCount; //商品种类数量
    public long orderAmount; //订单额(商品价格 + 运费 - 各种优惠 - 红包优惠)
    public long paymentAmount; //支付金额(订单额-余额支付金额)
    public long originalGoodsAmount; //原商品总额(商品原价总和)
    public long goodsAmount; //商品总额(商品原价 - 各种优惠)
    public long preferentialAmount; //优惠总额(商品优惠金额 + 运费优惠)
    public long moneyOffAmount; //满减优惠总额
    public long comboPrefAmount; //组合购优惠总额
    public long ladderPrefAmount; //达标购优惠总额
    public long memberPrefAmount; //会员优惠总额
    public long secKillPrefAmount; //秒杀优惠总额
    public long novicePrefAmount; //新手专享优惠总额
    public long specifiedPricePrefAmount;//行业价优惠价格
    public List<RedPacket> availableRedPacketList; //可用红包列表
    public List<RedPacket> notAvailableRedPacketList; //不可用红包列表
    public long useRedPacketAmount; //使用红包优惠总额
    public long beyondPrice; //差额
    public int preferentialGiftGoodsCount; //赠品数量
    public String giftStatText; //是否达到起送价：送 / 
    public List<NewGoodsList> preferentialGiftList; //已选赠品列表
    public int giftCount;//赠品总种类
    public int preferentialGiftGoodsTypeCount;//赠品总数
    public List<DeliverRuleList> deliverRuleList;//送货规则
    public List<ThresholdList> thresholdList;//起送标准
    /**
     * A primitive boolean, so when the data leaves it out the cash-on-delivery option reads as
     * hidden.
     */
    public boolean cashOnDelivery;//结算页是否显示货到付款支付,true=显示
    public List<UserSettlementBasketRequestList> settlementBasketList;
    /**
     * Either this field or onlinePaymentDefRedPacket is the one to preselect, depending on which
     * payment mode the page shows.
     */
    public RedPacket cashOnDeliveryDefRedPacket;//现金送货默认选中的红包
    public RedPacket onlinePaymentDefRedPacket;//线上支付（含余额）默认选中的红包
    public MonthlyShopInfo monthlyShopInfo;

    public static class MonthlyShopInfo {
        public boolean monthlyShop;
        /**
         * feeRate is a float, so any fee worked out from it is subject to float rounding.
         */
        public float feeRate;
        public String protocolHtml;
    }

    /**
     * Static nested, so instances exist without an outer SureOrder.
     */
    public static class UserSettlementBasketRequestList {
        public String basketId;
        /**
         * Unlike the long orderAmount in SureOrder, this amount is a String, so arithmetic on it
         * needs parsing first.
         */
        public String orderAmount;
    }

    /**
     * An inner class, so each instance is tied to an enclosing SureOrder.
     */
    public class DeliverRuleList {

        /**
         * deliverRuleCode : HAS_DELIVER_TYPE
         * deliverRuleText : 送货规则：当日达（下单前 10:00-15:00，下单后 16:00-18:00 送达）、次日达（16:00到次日08:00送达）
         */

        public String deliverRuleCode;
        public String deliverRuleText;
    }
}
