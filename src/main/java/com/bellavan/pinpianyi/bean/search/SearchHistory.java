/*
 * Maps a search keyword to the search_history table, with the keyword annotated as the primary key
 * and timeTemp holding the time the entry was added, for ordering.
 */
package com.bellavan.pinpianyi.bean.search;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

/**
 * @Description:搜索历史数据库
 */
@Table("search_history")
public class SearchHistory {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String keyword;
    public long timeTemp; //记录添加的时间，用于排序
}
