/*
 * Data record for one gift-goods entry, filled from JSON by field name in the presenter and read
 * by the adapter. isOpen is local expansion state toggled by the adapter, and each PickupListDTO
 * is one pickup order shown in an expanded row.
 */
package com.bellavan.pinpianyi.view.home.gift.bean;

import java.util.List;

public class GiftCenterBean {

    public String giftGoodsBillId;
    public String goodsId;
    public String goodsName;
    public String mainImageUrl;
    public String activityId;
    public String activityType;
    public String activityName;
    public String giftGoodsId;
    public int deliverGoodsCount;
    public int alreadyDeliverGoodsCount;
    public String remainDeliverGoodsCount;
    public long receiveTime;
    public long expireTime;
    public boolean upcomingExpiredFlag;
    public String giftGoodsStatus;
    public String sellOutTips;
    public boolean isOpen;
    public List<PickupListDTO> pickupList;
    public String activityTypeName;

    public static class PickupListDTO {

        public String orderNo;
        public String orderTime;

    }
}
