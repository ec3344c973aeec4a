/*
 * Describes one cart goods item and the data shown with it: prices, buy limits, seckill, ladder,
 * combo and rebate details, labels, images and display flags. It is Serializable and keeps its own
 * combo data in comboList and comboMeal. As a MultiItemEntity, it reports the view type last given
 * to setItemType. Several fields start with non-null or non-default values, such as empty strings,
 * empty lists and a fresh ComboShopBean, so a new instance can be read without null checks.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品列表 bean
 */
public class NewGoodsList implements Serializable, MultiItemEntity {

    public String id;
    public int source;
    public String promType;
    public String groupNo;
    public int refId;
    public int selected;
    public int locationSel;
    public int position;
    public String goodsId;
    public String eventId;
    public String eventHandleId;
    public String goodsName;
    public String specification;
    public long sellPrice;
    public long scatteredPrice;
    public int goodsCount;
    public String goodsPackUnit;
    public long retailPrice;
    public String retailPriceText;
    public int minBuyCount;
    public int maxBuyCount;
    /**
     * Starts as an empty string, not null, so comparisons on it work before any value arrives.
     */
    public String promotionsType = "";
    public String promotionsId;//秒购活动id
    public long promotionsExpireTime;
    public int promotionsLimitCount;
    public String sellId;
    public boolean preGoods;
    public boolean useRedPacket;
    public boolean memberGoods;
    public String memberSaveText;
    public boolean isSel;
    public long popUpWindowSellPrice;
    public int carCount;
    public String popUpWindowPromotionsPriceTypeText;//秒杀价 1,2,特惠价 3，4，专享价

    /**
     * Same element type as activityList further down; the two are separate lists and nothing here
     * keeps them in step.
     */
    public List<ActivityInfoVOListBean> activityInfoVOList;
    //阶梯优惠信息
    public int ladderCalMode;
    public int ladderSellRule;
    public String ladderActivityEndTime;//阶梯活动过期时间
    public String ladderActivityBeginTime;//阶梯活动开始时间
    public String ladderActivityText;
    public String ladderActivityCartText;
    public String ladderActivityLabel;//已享：xx优惠
    public List<LadderSaleList> ladderSaleList;

    //秒杀商品属性
    public int twofoldnessBuyCount;
    public int stockCount;
    public String stockCountText;
    public String promMonitorStockText;
    public int promotionId;
    public long crossOutPrice;
    public boolean cartPromShowExpire = false;
    public boolean cartComboShowExpire;
    public String promotionsUserLimitText;
    public int promotionsUserLimitCount;
    public String purchaseNumber;
    /**
     * comboList starts empty and comboMeal starts as a new ComboShopBean with comboType 1, so a
     * new item has combo data to read even when it is not a combo.
     */
    public List<ComboGoodsBean> comboList = new ArrayList<>();
    public ComboShopBean comboMeal = new ComboShopBean();
    public String buyCountLimitText;

    //专享价商品属性
    public String sellLabel;
    public boolean comboGoods;
    public String moneyOffFirstTopic;
    public int cartGoodsBuyCount;
    public String specifiedPriceSkuLimitText;

    //到手价
    public long toHandPrice;
    //购物车福利商品标签引导文案
    public String benefitText;
    public List<SubGoodsList> subGoodsList;
    public long goodsDiscountRankSubPrice;
    //返利
    public long rebateAmount;
    //返利文案
    public String rebateAmountText;
    //返利type
    public int feedBackType;
    //返利id
    public String backetId;
    //组货购物钏
    public String basketId;
    public String streetName;
    public boolean isNotBasketGoods;
    public String goodsPacketUnit;//包装单位
    public String referrerId;
    public boolean locked;
    public List<MainTopicBean> topicList;
    public String topicName;
    public String promotionsPriceTypeText;//秒购页秒杀价/专享价
    /**
     * Starts empty rather than null, so it can be passed on as a string even when no url is set.
     */
    public String mainImageUrl = "";
    public boolean isAdd;
    public boolean isHead = false;
    public boolean isLast;
    public boolean isCarAdd = false;
    /**
     * canPlus, canMinus and isSelect start true, while isHead and isCarAdd above start false.
     */
    public boolean canPlus = true;
    public boolean canMinus = true;
    public boolean isSelect = true;
    //推荐商品上报
    public int modelPagePosition;
    public int goodsType;
    public String sellOutTypeText;
    /**
     * Kept as a String, so compare it with quoted codes such as "1", not ints.
     */
    public String sellOutType;//1:无货;2:满减;3:组货；组合；4组合（预售）
    public String promotionTypeText;//品类对应的促销信息
    public int pageNum;
    public String barCode; //商品条形码
    /**
     * Each element carries its own estimated price and preferential list, separate from the
     * estimatePrice field below.
     */
    public List<EstimatePreferentialList> estimatePreferentialList;
    public List<String> serviceLabelList;
    //    优惠总金额
    public long estimatePrice;
    public boolean sellOut;
    public String selfSupportFlag;
    public String securityUrl;
    public int forceGiftReturn;
    public String forceGiftReturnText;
    public int oneBuyCount = 0;
    public List<ServiceLabelResponse> serviceLabelResponse;
    public String categoryText;//销售前台品类名称
    public List<SpecificationList> specificationList;
    //是否是中草药
    public boolean specialty;

    public String guaranteePeriod;
    public String guaranteePeriodUnit;
    public String ladderPercent;
    public boolean increaseGrowth;//是否增值商品

    public int userLimitCount;

    public String towType = "";

    public List<TagList> tagList;

    public List<String> detailImgUrlList;
    public List<String> imgUrlList;

    public int salesMonthCount;

    public String manufacturer;
    public String salesMonthCountText;

    public String storageMethod;
    public String brand;

    public String birthday;

    public int expId = 0;
    public String expGroup = null;

    public List<ActivityInfoVOListBean> activityList;

    public String goodsBirthday;

    public String parmas;
    public float activityProcess;

    /**
     * Starts as an empty list; the oneType codes after it are strings, with "" when unset.
     */
    public List<String> goodsIdList = new ArrayList<>();//包含的商品id
    // 1:无货,2:满减3组货4组合5组合（预售）6下单链接7分销
    public String oneType = "";


    /**
     * Stores the view type that getItemType reports; nothing here checks it against the constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Defaults to 0, which matches none of the constants, until setItemType runs.
     */
    private int itemType;
    /**
     * Same numbers as the first five item-type constants in CarGroupBean.
     */
    public static final int REDUCECASH = 1001;
    public static final int PROMOTIONGOODS = 1002;
    public static final int ABATEGOODS = 1003;
    public static final int GOODSITEM = 1004;
    public static final int REBATEITEM = 1005;


    public NewGoodsList() {

    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * These nested classes are inner classes, so a hand-built instance needs an enclosing
     * NewGoodsList.
     */
    public class ActivityInfoVOListBean implements Serializable {
        public String activityId;
        public int activityType;//21-~-精准营销-注册未下单 22-~-店铺月度返利 23:福利优惠返秒购一级品类金  24:福利优惠返秒购二级品类金
        public String activityTag;
    }

    public class LadderSaleList implements Serializable {
        /**
         * ladderNum is a String while ladderPrice is a long, so numeric use of the threshold needs
         * parsing first.
         */
        public String ladderNum;
        public long ladderPrice;
        public boolean show;

    }

    public class TagList implements Serializable{
        public String content;
        public String styleCode;//style(0-23)

    }

}
