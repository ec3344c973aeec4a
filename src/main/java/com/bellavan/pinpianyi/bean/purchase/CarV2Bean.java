package com.bellavan.pinpianyi.bean.purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车v2 bean
 */
public class CarV2Bean {
    public String packetId;//红包id
    /**
     * Boxed Boolean, so it is null when the field is absent and unboxing it then throws.
     */
    public Boolean submitFlag;//提交订单检测信息成功标识
    public boolean mySelfPurchased;//是否有自营商品
    public String refreshKey;
    public int createType;
    public boolean showPacketText;//是否显示
    public String submitErrorText;//校验失败提示语
    public String gatherPacketText;//组货/下单包材列表为空toast显示文案
    public boolean bdPurchased;//是否具有百度类型商品
    public String gatherBasketText;//组货购物钏提示
    public String giftGoodsPickupTips;//赠品领取提示
    public String purchaseMessage;//下单留言
    public int goodsTypeCount;//当前购物车选中所有组货购物钏商品种类数
    public int goodsCount;//当前购物车选中所有组货购物钏商品总数
    public String preferentialAmountText;//优惠金额值
    public long preferentialAmount;//优惠金额累加
    public long goodsAmount;//商品金额累加
    /**
     * An int, while the other amounts here are long.
     */
    public int paymentAmount;//支付金额
    public long orderAmount;
    public long ladderPrefAmount;//阶梯优惠金额累加
    public long promPrefAmount;//已用优惠金额累加
    public long specifiedPricePrefAmount;//专享价优惠金额累加
    public long secKillPrefAmount;//秒杀优惠金额累加
    public long moneyOffAmount;//抹零优惠金额累加
    public long memberPrefAmount;//会员价优惠金额累加
    public long comboPrefAmount;//组合优惠金额累加
    public long novicePrefAmount;//新人专享优惠金额累加
    public int selectedGoodsCount;//选中所有购物车商品件数
    public int selectedGoodsTypeCount;//选中所有购物车商品种类数
    public int giftCount;//选中所有赠品商品数量
    public List<CarGroupBean> platformGift;//当前购物车平台赠品
    public long redPacketGoodsAmount;//汇总领取的赠品满足条件的金额
    public String redPacketCommentText;//汇总可领取的赠品文案
    public List<CarJsonBean> basketList;//购物车列表
    public List<WelfareList> welfareList;
    /**
     * Declared as ArrayList rather than List, so it can only be assigned an ArrayList.
     */
    public ArrayList<String> nextRedPacketSource;//提交订单接口的下次参与帮砍source
    public String beyondSpecifiedSkuLimitText;//指定价多个sku共存时商品数量超限提示

    /**
     * Nested static, so it can be built on its own; the counts are kept as Strings for display.
     */
    public static class WelfareList {
        public String pickUpGoodsPrompt;
        public String rebateId;//返利id
        public String rebateName;//返利rebateName
        public String goodsTypeCount;//商品种类数
        public String goodsCount;//商品总数
        public String goodsCountText;//商品总数文案
        public String rebateRuleId;//前往福利区规则id
        /**
         * The status codes are listed in the comment; the client has to handle any code outside 0
         * to 4.
         */
        public int rebateStatus;//福利状态(0/1/2/3,活动未开始/活动进行中/领取成功/已结束,4即将开始)
        public long rebateExpireTime;//福利过期时间
        public List<WelfareGoodsList> welfareGoodsList;
    }

    //购物车领取的专享价福利商品
    public static class WelfareGoodsList {
        public boolean giftsFlag;
        public String rebateRecordGoodsId;//返利商品领取记录id
        public String goodsId;//商品id
        public String specification;//规格
        public String mainImageUrl;//商品主图
        public String goodsName;//商品名称
        public String goodsPacketUnit;//商品包装单位
        public int goodsNum;//商品数量
    }

    /**
     * Cart data of a single change, as posted to the cart observers.
     */
    public static class Data {
        public Cart cart;

        /**
         * One goods whose count in the cart changed, with its new count.
         */
        public static class Cart {
            public String goodsId;
            public int cartGoodsBuyCount;
        }
    }
}
