/*
 * Goods advertisement stored in the ad_goods_list table through the baseutillib database
 * annotations, and Serializable so it can be passed whole. It records the promotion, the goods and
 * their prices, plus the user's viewing state and read time.
 */
package com.bellavan.pinpianyi.bean.ad;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("ad_goods_list")
public class AdGoodsListBean implements Serializable {

    /**
     * AUTO_INCREMENT hands assignment of this key to the database rather than to callers.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    // 用户id
    public int userId;
    //促销活动id
    public String promotionsId;
    //是否大会员商品
    public boolean memberGoods;
    //活动类型
    public String promotionsType;
    //商品id
    public int goodsId;
    //商品名称
    public String goodsName;
    //商品规格
    public String specification;
    //商品包装单位	
    public String goodsPacketUnit;
    //商品主图片
    public String mainImageUrl;
    //售卖价
    public long sellPrice;
    //划线价
    public long crossOutPrice;
    //原价
    public long originalPrice;
    // 查看状态
    public int viewFlag;
    // 阅读时间
    public Date readTime;
    //开始时间
    public Date startTime;
    //结束时间
    public Date endTime;
    //是否红包商品
    public boolean useRedPacket;

    public AdGoodsListBean() {

    }

    /**
     * Sets only goods id, name and user; prices, dates and flags stay at their defaults.
     */
    public AdGoodsListBean(int goodsId, String goodsName, int userId) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.userId = userId;
    }

}
