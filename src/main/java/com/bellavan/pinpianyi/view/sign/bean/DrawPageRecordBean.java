/*
 * One entry of the paged draw record. It holds groups of draws, each with its draw time, ids and
 * shop, and the goods drawn in that group with their count and price.
 */
package com.bellavan.pinpianyi.view.sign.bean;

import java.util.List;

public class DrawPageRecordBean {
    public List<DrawGoodsListDTO> drawGoodsList;

    public static class DrawGoodsListDTO {
        public String drawTime;
        public String ids;
        public String shopId;
        public List<DrawGoodsList> drawGoodsList;
    }

    public static class DrawGoodsList{
        public String goodsName;
        public String mainImageUrl;
        public String specification;
        public Integer goodsCount;
        public Integer goodsId;
        public String id;
        public long sellPrice;
    }
}
