/*
 * Activity page model that ShopDisplayPresenter.displayData fills in one fastjson call from the
 * response body, mapping the nested rule, progress bar, reward thresholds and operate entries by
 * field name.
 */
package com.bellavan.pinpianyi.view.shop_display.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopDisplayBean {

    public int status;
    public String activityId;
    public int activityRuleType;
    public String startTime;
    public String endTime;
    public String ruleExplainUrl;
    /**
     * expireTime is a long, while startTime and endTime are kept as strings.
     */
    public long expireTime;
    public int rewardType;
    public RuleDTO rule;
    public List<OperateListDTO> operateList;

    public static class RuleDTO {

        public String activityRuleId;
        public String bannerUrl;
        public ProgressBarDTO progressBar;
        public RewardRuleDTO rewardRule;
        /**
         * Boxed Integer, so a missing subscribeShow is null rather than 0.
         */
        public Integer subscribeShow;
        public ArrayList<String> displayExamplesUrl;

        public static class ProgressBarDTO {

            /**
             * Boxed Boolean: a missing value stays null, and unboxing it in a condition would
             * throw.
             */
            public Boolean showProgressBar;
            public int progressStatus;
            public String purchasedText;
            public String nextGradientText;
            public String currentGradientText;
            public int progressRate;
            public String guideTips;
            public List<FixedGoodsListDTO> fixedGoodsList;

            public static class FixedGoodsListDTO {

                public String goodsId;
                public String goodsName;
                public String mainImageUrl;
                /**
                 * goodsCount and goodsType are boxed, but differenceGoodsCount is a primitive that
                 * becomes 0 when absent.
                 */
                public Integer goodsCount;
                public Integer goodsType;
                public String goodsPrice;
                public String goodsPacketUnit;
                public int differenceGoodsCount;
            }
        }

        public static class RewardRuleDTO {
            public List<ThresholdListDTO> thresholdList;

            public static class ThresholdListDTO {

                public String sumPrice;
                public String sumPriceValue;
                public String gradientText;
                public String fixedGradientText;
                public boolean isSel;
                /**
                 * rewardGoodsList and fixedGoodsList share the same RewardGoodsListDTO shape.
                 */
                public List<RewardGoodsListDTO> rewardGoodsList;
                public List<RewardGoodsListDTO> fixedGoodsList;

                public static class RewardGoodsListDTO {

                    public String activityRuleThresholdId;
                    public String goodsId;
                    public String goodsName;
                    public String goodsPacketUnit;
                    public String mainImageUrl;
                    public int goodsType;
                    public int goodsCount;
                    /**
                     * goodsPrice is a long here but a String in FixedGoodsListDTO and
                     * ApplyAwareBean, so prices from these lists need different handling.
                     */
                    public long goodsPrice;
                    /**
                     * Boxed here, unlike the primitive in FixedGoodsListDTO, so a missing count is
                     * null.
                     */
                    public Integer differenceGoodsCount;
                }
            }
        }
    }

    public static class OperateListDTO {

        public String operateDesc;
        public String operateBtn;
        public boolean showFlag;
        public int status;
        public int applyType;
        public String taskId;
    }
}
