/*
 * Exercises LiteOrm against a database file named test.db, opened before each test and closed
 * after it. One test runs SearchHistory through insert, update, ordered and limited queries,
 * lookup by id, and single and full deletes. The other inserts AdGoodsListBean objects as a list
 * and checks that the generated ids are written back into them. It then reads the rows back
 * through a where clause with a bound argument, so text, date, boolean and null columns can each
 * be compared.
 */
package com.bellavan.baseutillib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.db.db.assit.QueryBuilder;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.search.SearchHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The object store the app's beans (@Table/@PrimaryKey) are kept in, on SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteOrmTest {
    private LiteOrm orm;

    @Before
    public void open() {
        // Opened before every test and released by close() after it, so each test works on its own
        // instance.
        orm = LiteOrm.newSingleInstance(ApplicationProvider.getApplicationContext(), "test.db");
    }

    @After
    public void close() {
        orm.close();
    }

    private static SearchHistory history(String keyword, long time) {
        SearchHistory h = new SearchHistory();
        h.keyword = keyword;
        h.timeTemp = time;
        return h;
    }

    @Test
    public void searchHistoryNewestFirstWithLimitUpdateAndDeleteAll() {
        orm.insert(history("milk", 100));
        orm.insert(history("tea", 300));
        // Inserted out of time order (100, 300, 200), so the ordered query below really has to
        // sort.
        orm.insert(history("rice", 200));
        // the keyword is the key: a second insert of it is refused, update changes the row
        assertEquals(-1, orm.insert(history("milk", 400)));
        // The update reports one changed row and moves milk's time from 100 to 500, making it the
        // newest entry.
        assertEquals(1, orm.update(history("milk", 500)));

        List<SearchHistory> list = orm.query(QueryBuilder.create(SearchHistory.class)
                .appendOrderDescBy("timeTemp").limit("2"));
        assertEquals(2, list.size());
        assertEquals("milk", list.get(0).keyword);
        assertEquals(500, list.get(0).timeTemp);
        assertEquals("tea", list.get(1).keyword);

        assertEquals("rice", orm.queryById("rice", SearchHistory.class).keyword);
        // Delete matches by keyword alone: the time 0 passed here differs from the stored 200, yet
        // the rice row is removed.
        assertEquals(1, orm.delete(history("rice", 0)));
        assertNull(orm.queryById("rice", SearchHistory.class));
        // Only milk and tea remain, and deleteAll reports both.
        assertEquals(2, orm.deleteAll(SearchHistory.class));
        assertEquals(0, orm.query(SearchHistory.class).size());
    }

    @Test
    public void autoIncrementKeyIsWrittenBackAndWhereArgumentsSelect() {
        // The name carries single quotes, so the round trip shows they are stored and read back
        // unchanged.
        AdGoodsListBean a = new AdGoodsListBean(11, "Cola 'classic'", 7);
        a.readTime = new Date(1700000000000L);
        a.useRedPacket = true;
        AdGoodsListBean b = new AdGoodsListBean(12, "Chips", 8);
        // Inserting the list reports two rows, and afterwards each object holds its own nonzero
        // generated id.
        assertEquals(2, orm.insert(Arrays.asList(a, b)));
        assertNotEquals(0, a.id);
        assertNotEquals(a.id, b.id);

        // The query binds 7 to userId and returns a single row, a's, while b was built with 8.
        List<AdGoodsListBean> mine = orm.query(QueryBuilder.create(AdGoodsListBean.class).where("userId=?", 7));
        assertEquals(1, mine.size());
        AdGoodsListBean read = mine.get(0);
        assertEquals(a.id, read.id);
        assertEquals("Cola 'classic'", read.goodsName);
        // readTime keeps its exact milliseconds, useRedPacket reads back true, and the never-set
        // startTime comes back null.
        assertEquals(1700000000000L, read.readTime.getTime());
        assertEquals(true, read.useRedPacket);
        assertNull(read.startTime);

        // Deleting with the same where clause removes a only, leaving b as the one row counted.
        assertEquals(1, orm.delete(AdGoodsListBean.class, "userId=?", 7));
        assertEquals(1, orm.queryCount(AdGoodsListBean.class));
    }
}
