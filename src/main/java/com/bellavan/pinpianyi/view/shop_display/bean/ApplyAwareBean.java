/*
 * Holds the reward-application record that ApplyShopDisplayAwarePresenter builds with fastjson
 * from the response body of beforeApplyInfo and rewardApplyInfo.
 */
package com.bellavan.pinpianyi.view.shop_display.bean;

import java.util.List;

public class ApplyAwareBean {


    public String taskId;
    public int status;
    public String auditRemark;
    public String headUrl;
    public String rewardAmount;
    public int rewardType;
    public List<String> applyPictureUrlList;
    public List<RewardGoodsListDTO> rewardGoodsList;
    public List<String> displayExamplesUrl;

    public static class RewardGoodsListDTO {

        public String goodsId;
        public String goodsName;
        public String mainImageUrl;
        /**
         * goodsCount and goodsPrice are strings here, while the matching goods entries in
         * ShopDisplayBean use numeric types.
         */
        public String goodsCount;
        public int goodsType;
        public String goodsPrice;
        public String goodsPacketUnit;
        public int differenceGoodsCount;
    }
}
