/*
 * Rebate balance plus the goods that can be received before the end time, with per-item selection
 * state kept on the client.
 */
package com.bellavan.pinpianyi.view.sign.bean;

import java.util.List;

public class RebateGoodsBean {
    public long rebateBalance;
    public String receiveEndTime;
    public List<ReceiveGoodsListDTO> receiveGoodsList;

    public static class ReceiveGoodsListDTO {
        public String goodsName;
        public String goodsId;
        public String mainImageUrl;
        public String specification;
        public int goodsCount;
        public long sellPrice;
        public String id;
        public boolean isSel;
        /**
         * Defaults to 1, so a newly selected item submits one unit. confirmReceive copies this
         * value into goodsCount.
         */
        public int selCount = 1;
    }
}
