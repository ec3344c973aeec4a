/*
 * Holds one goods row: ids, names, prices as long values, stock and purchase limits, promotion and
 * combo details, tags and activities, plus cart state in goodsCount, canPlus and canMinus. It
 * implements Serializable so it can travel through Java serialization, and MultiItemEntity so a
 * multi-type list adapter can ask it for its view type through getItemType. The nested TagList and
 * ActivityInfoVOListBean hold tag styling and activity entries that belong to each row.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SubGoodsList implements Serializable, MultiItemEntity {

    public String eventId; //活动ID

    public int id;
    public String goodsId;
    public String sellId;
    public String goodsName;
    public String sellLabel;//商品标签
    public String promotionsId;//促销ids
    public int promotionId;//促销活动ID
    public String salesMonthCountText;//月销量文本
    public String manufacturer;
    public List<String> imgUrlList;
    public boolean specialty;//是否是号店优质商品
    public int salesMonthCount;//月销量
    public boolean isNotBasketGoods;
    public boolean sellOut; //是否售完
    public String brand;//品牌
    public String specification;//规格
    public long scatteredPrice;//散批价
    public String goodsPacketUnit;
    public long sellPrice;//售价
    public long retailPrice;//零售价
    public boolean useRedPacket;//是否可用红包
    public boolean preGoods;//是否是预售商品
    public boolean combo;//是否是组合商品
    public String groupNo;//组合商品起始标记
    public int userLimitCount;//每人限购数量
    public int maxBuyCount;//	最大购买

    public String stockCountText;//	库存描述
    public int stockCount;//库存


    public int goodsCount;//加入购物车的数量

    public long estimatePrice;
    public long crossOutPrice;
    public long comboPrefAmount;
    public long promotionsExpireTime;//促销活动截止时间
    public long comboPromotionPrice;

    public String buyCountLimitText;

    public String ladderActivityText;
    public String promotionType;
    public String promotionTypeText;
    public String promotionsPriceTypeText;//立即抢购、达标购买、组合购买

    public long popUpWindowSellPrice;//组合购弹窗显示价格
    /**
     * Starts as an empty string rather than null, so an image loader reading it before it is
     * filled gets "".
     */
    public String mainImageUrl = "";
    public int comboCount;
    public String storageMethod; //存储方式 冷藏
    public String guaranteePeriod; //保质期

    public String promotionsType; //促销活动类型

    public String promotionsUserLimitText;

    public boolean comboGoods;
    public List<TagList> tagList;
    /**
     * canPlus and canMinus both start true, so the plus and minus controls stay enabled until some
     * code clears them.
     */
    public boolean canPlus = true;
    public boolean canMinus = true;

    public List<ActivityInfoVOListBean> activityList;
    public long toHandPrice;
    public int minBuyCount;
    public int promotionsLimitCount;
    public int promotionsUserLimitCount;
    public String comboId;
    public String streetName;
    public String barCode;
    public String goodsPackUnit;
    public String guaranteePeriodUnit;
    public String promMonitorStockText;

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing SubGoodsList;
     * serializing it also serializes that outer object.
     */
    public class TagList implements Serializable {
        public String styleCode;
        public String content;
    }

    /**
     * Also an inner class bound to an outer SubGoodsList; activityType is an int code, while
     * activityId and activityTag are strings.
     */
    public class ActivityInfoVOListBean implements Serializable {
        public String activityId;
        public int activityType;
        public String activityTag;
    }

}
