/*
 * Wraps one LiteOrm database file behind a process-wide singleton. Most calls pass straight
 * through, with added lookups by primary key for cart rows, search history and cached responses.
 * getInstance opens the database on first use from the application context, and later calls share
 * that LiteOrm. Condition queries and deleteWhere bind values to ? placeholders, while column
 * names and where text are used as given.
 */
package com.bellavan.pinpianyi.tools;

import com.bellavan.baseutillib.db.LiteOrm;
import com.bellavan.baseutillib.db.db.assit.QueryBuilder;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.purchase.PurchaseOrder;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.data_cache.CacheUrlBean;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's local database (search history, cached answers, launch ads, burying records, city
 * zones, cart rows) on the base library's ORM; the tables come from the beans' @Table. Values in
 * conditions are always passed as arguments.
 */
public class LiteDBManager {
    private static final String DB_NAME = "pinpianyi.db";
    private static LiteDBManager instance;
    private final LiteOrm liteOrm;

    private LiteDBManager() {
        // Opened with the application context, so the singleton holds no Activity.
        liteOrm = LiteOrm.newSingleInstance(MyApplication.getContext(), DB_NAME);
    }

    public static synchronized LiteDBManager getInstance() {
        if (instance == null) {
            instance = new LiteDBManager();
        }
        return instance;
    }

    public long insert(Object bean) {
        return liteOrm.insert(bean);
    }

    public int insertAll(Collection<?> beans) {
        return liteOrm.insert(beans);
    }

    public int update(Object bean) {
        return liteOrm.update(bean);
    }

    public <T> ArrayList<T> getQueryAll(Class<T> claxx) {
        return liteOrm.query(claxx);
    }

    public <T> ArrayList<T> getQueryAll(QueryBuilder<T> builder) {
        return liteOrm.query(builder);
    }

    /**
     * 条件查询，如 ("userId=?", userId)
     */
    public <T> ArrayList<T> getQueryAll(Class<T> claxx, String where, Object... whereArgs) {
        // Each ? in where is bound to the next whereArgs value in order; for example, ("userId=?
        // AND type=?", id, 2).
        return liteOrm.query(QueryBuilder.create(claxx).where(where, whereArgs));
    }

    /**
     * 查询全部，读取失败时为null
     */
    public <T> ArrayList<T> getQueryAll2(Class<T> claxx) {
        // Unlike getQueryAll, a read failure is caught and logged, and the caller gets null
        // instead of an exception. Callers must therefore check for null as well as for an empty
        // list.
        try {
            return liteOrm.query(claxx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除某一列等于value的记录
     */
    public int deleteWhere(Class<?> claxx, String column, Object value) {
        // column goes into the condition text as is, and only value is bound. For example, column
        // keyword and value k give keyword=? with k.
        return liteOrm.delete(claxx, column + "=?", value);
    }

    public int deleteAll(Class<?> claxx) {
        return liteOrm.deleteAll(claxx);
    }

    /**
     * 清除已上传的埋点数据
     */
    public int deleteBuryData(Collection<BuryingCollectBean> beans) {
        int count = 0;
        // Deletes each bean separately and sums the per-row counts, so the result is how many of
        // the given records were removed. An empty collection returns 0.
        for (BuryingCollectBean bean : beans) {
            count += liteOrm.delete(bean);
        }
        return count;
    }

    /**
     * 购物车里的商品（按商品id）
     */
    public PurchaseOrder getById(Object goodsId) {
        // Looks up by the PurchaseOrder primary key, which here is the goods id.
        return liteOrm.queryById(goodsId, PurchaseOrder.class);
    }

    /**
     * 搜索历史（按关键字）
     */
    public SearchHistory getKeyByBean(String keyword) {
        return liteOrm.queryById(keyword, SearchHistory.class);
    }

    /**
     * 接口缓存（按url）
     */
    public CacheUrlBean getCacheData(String url) {
        return liteOrm.queryById(url, CacheUrlBean.class);
    }
}
