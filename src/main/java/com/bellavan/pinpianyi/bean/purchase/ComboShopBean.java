/*
 * Describes one combo offer: name, id, type, texts, prices, limits, presale expiry, images and the
 * goods it contains. comboGoods and goodsIdList start as empty lists, so a new object can be
 * filled by adding to them.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComboShopBean implements Serializable {
    public String comboName;
    public String comboId;
    /**
     * Defaults to 1, so an object whose type is never set counts as a combination.
     */
    public int comboType = 1;//0为组货，1为组合，2为组合（预售）
    public String comboRuleText;
    public String maxSaveText;
    public int pageNum;
    public String priceRangeText;
    public int sellOut = 0;
    public List<ComboGoodsBean> comboGoods = new ArrayList<>();
    public long crossOutPrice;
    public String comboImageUrl;//商品的图片
    public int maxBuyCount;
    public List<String> serviceNames;//服务标签名称
    public int userLimitCount;
    public int minMatchNumber;
    public boolean preGoods;
    public long expireTime;//预售的过期时间（毫秒级）
    public String minPriceText;
    public int imgTemplateType;
    public List<String> imageUrls;
    public String comboDescription;//文案的描述
    public List<String> goodsIdList = new ArrayList<>();
    public int cartGoodsBuyCount;
    public int stockCount;
}
