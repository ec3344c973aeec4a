/*
 * Table row for "banner": goodId is the annotated primary key, with its assignment mode set to
 * BY_MYSELF, stored beside a cumulative sales count.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

/**
 * Description : 轮播图已经出现过的商品数据库。
 */
@Table("banner")
public class BannerDbBean {
   @PrimaryKey(AssignType.BY_MYSELF)
   public int goodId;
   public int cumulativeSales;

    public BannerDbBean(int goodId,int cumulativeSales) {
        this.goodId = goodId;
        this.cumulativeSales = cumulativeSales;
    }
}
