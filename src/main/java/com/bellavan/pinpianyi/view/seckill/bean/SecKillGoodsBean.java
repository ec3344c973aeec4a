/*
 * Holds one page of flash-sale goods parsed from a goods response body, with its paging counters.
 */
package com.bellavan.pinpianyi.view.seckill.bean;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class SecKillGoodsBean {
    /**
     *总数量
     */
    public Integer totalSize;
    public Integer pageCount;
    public Integer pageNum;
    public Integer pageSize;
    public List<NewGoodsList> pageData;
}
