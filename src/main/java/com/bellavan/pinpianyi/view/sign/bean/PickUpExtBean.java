/*
 * One receive record from the receiveList array. It holds the receive time, the draw deadline, ids
 * and shop, plus the received goods, whose counts arrive as strings.
 */
package com.bellavan.pinpianyi.view.sign.bean;

import java.util.List;

public class PickUpExtBean {
    public String confirmReceiveTime;
    public String drawEndTime;
    public String ids;
    public String shopId;
    public List<ReceiveGoodsListDTO> goodsReceiveList;

    public static class ReceiveGoodsListDTO {
        public String goodsCount;
        public String goodsName;
        public String goodsId;
        public String mainImageUrl;
        public String specification;
        public long sellPrice;
    }
}
