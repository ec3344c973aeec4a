package com.bellavan.pinpianyi.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * @use 零售套餐 or 推荐套餐
 */

public class MainComboMeals implements Serializable {
    //  套餐ID
    public String comboId;
    //  套餐秒杀文案
    public String sellLable;
    // 套餐图片
    public String comboImageUrl;
    // 套餐名称
    public String comboName;
    //套餐类型 ： 1-普通套餐、2-秒杀套餐
    public int comboType;
    //  套餐现价 划线价
    public long crossOutPrice;
    //  最低价
    public String minPriceText;
    //  最高可省
    public String maxSaveText;
    //  商品id列表
    public List<Long> goodsIdList;
    //  限购数
    public int userLimitCount;
    //  未开售0/已抢完1/
    public int sellOut;
    //  在售/可下单时的库存量
    public int stockCount;
    //  最大可购买的份数
    public int maxBuyCount;
    //    (是否为最后一项,逻辑处理时用到的字段)
    public boolean isLastItem;

    // 代表是预售商品 普通套餐不显示
    public boolean preGoods;
    //  进价区间文案： 自定义内容
    public String priceRangeText;
}
