/*
 * Describes one group of cart goods for a multi-type list: promotion texts, amounts, jump action,
 * gift-selection state, tags and the group's goods. getItemType returns whatever setItemType last
 * stored, and the int constants are the values meant for it. An object whose type was never set
 * reports 0, which matches none of them.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CarGroupBean implements Serializable, MultiItemEntity {
    /**
     * These four strings start empty rather than null, so a new object can be read or compared
     * without null checks.
     */
    public String groupNo = "";
    public String promType = "";
    public String topicName = "";
    public String promText = "";
    public int locationSel;
    public int selected;
    public int position;
    /**
     * Typed as MultiItemEntity so one list can hold different entry kinds, such as
     * CarSetMealChild, which always reports type 1.
     */
    public List<MultiItemEntity> setMealList;
    private int itemType;
    public String miniUrl;
    public List<NewGoodsList> goodsList;
    public static final int REDUCECASH = 1001;
    public static final int PROMOTIONGOODS = 1002;
    public static final int ABATEGOODS = 1003;
    public static final int GOODSITEM = 1004;
    public static final int REBATEITEM = 1005;
    public static final int SETMEALGOODS = 1006;
    public static final int MEMBERGOODS = 1007;
    public long goodsAmount = 0;
    public long prefAmount;
    public long redPacketDeductedAmount;
    public boolean useRedPacket;
    public long expireTime;//过期时间
    public long orderAmount;//还差
    public String actionType;//跳转类型
    public String actionParam;//跳转参数
    public String actionContent;//标题

    public String linkText;//优惠详情

    public boolean chooseGift;//是否满足选择赠品条件
    public String obtainedGiftsCount;//可领取赠品数量
    public int chooseGiftCount;//赠品种类数量
    public String chooseGiftLink;//选择赠品跳转
    public String promId;

    public List<TopicGiftGoods> topicGiftGoods;

    public static class ThresholdTagList {
        public String name;
        public int code;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<ThresholdTagList> thresholdTagList;//门槛标签集合

}
