/*
 * Data returned for a scan: expiry, preferential type, gradient text and amount, gift description
 * and gift goods, brand, and goods image URLs.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import java.util.List;

public class ScanBackDataBean {

    public String expiredTime;
    public int preferentialType;
    public String gradientText;
    public long preferentialAmount;
    public String giftDesc;
    public List<GiftGoodsListDTO> giftGoodsList;
    public String brandName;
    public List<String> goodsImgUrlList;

    public static class GiftGoodsListDTO {
        public int giftGoodsCount;
        public String giftGoodsId;
        public String giftGoodsImageUrl;
        public String giftGoodsName;

        public GiftGoodsListDTO(int giftGoodsCount, String giftGoodsId, String giftGoodsImageUrl, String giftGoodsName) {
            this.giftGoodsCount = giftGoodsCount;
            this.giftGoodsId = giftGoodsId;
            this.giftGoodsImageUrl = giftGoodsImageUrl;
            this.giftGoodsName = giftGoodsName;
        }

        /**
         * Declaring the four-argument constructor removes the implicit default. Without this one,
         * the class would have no no-argument constructor.
         */
        public GiftGoodsListDTO() {
        }
    }
}
