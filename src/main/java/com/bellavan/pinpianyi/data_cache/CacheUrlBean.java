/*
 * Row of the cache_url_bean table: cached data keyed by request URL, plus a refresh time.
 */
package com.bellavan.pinpianyi.data_cache;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

/**
 * 缓存列表数据
 */
@Table("cache_url_bean")
public class CacheUrlBean {

    /**
     * Key is set by the caller, not generated; CacheDataUtils finds existing rows by it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String url;
    public String datas;
    /**
     * 本地刷新记录时间
     */
    public long timeTemp;

}
