/*
 * Declares the Room queries over the burying table, which serves both as an event log and as the
 * upload queue. The single-row lookups order by start_time descending and take the first row, so
 * they return the newest match or null. status moves a row from pending (0) to uploading (1) to
 * uploaded (2) through getUploadData, updateStatusByKeys and delUploaded. An end_time equal to
 * start_time marks an event still open, which the end-time updates close. finalizePendingExposures
 * stores the clamped duration in value: for example, start 10000 and date 10750 give 750.
 */
package com.alromex.burying.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.alromex.burying.bean.BuryingEntity
import java.util.Date

@Dao
interface BuryingDao {
    @Query("SELECT * FROM burying order by start_time desc limit 1")
    fun getLastBury(): BuryingEntity

    /**
     * The buryingType parameter is not referenced by this query, so it returns the latest row of
     * any type.
     */
    // Room refuses a query parameter the SQL does not bind; ":x = :x" binds it without filtering anything.
    @Query("SELECT * FROM burying where :buryingType = :buryingType order by start_time desc limit 1")
    fun getBuryEntityLast(buryingType: Int): BuryingEntity?

    // Room refuses a query parameter the SQL does not bind; ":x = :x" binds it without filtering anything.
    @Query("SELECT * FROM burying where buryingType= :buryingType and :buryingState = :buryingState order by start_time desc limit 1")
    fun getBuryEntityLastByClick(buryingType: Int, buryingState: Int): BuryingEntity?

    @Query(
        "SELECT * FROM burying where buryingType = :buryingType " +
            "and serialNumber =:sn " +
            "order by start_time desc limit 1",
    )
    /**
     * Both filters must match, and a row whose serialNumber is NULL never matches, since equality
     * with NULL is not true in SQL.
     */
    fun getBuryEntityLast(
        buryingType: Int,
        sn: String,
    ): BuryingEntity?

    @Query("SELECT * FROM burying where event_id= :eventId order by start_time desc limit 1")
    fun getBuryLastEntityByEventId(eventId: Int): BuryingEntity?

    @Query(
        "SELECT * FROM burying where event_id =:eventId " +
            "and serialNumber =:sn " +
            "order by start_time desc limit 1",
    )
    fun getBuryLastEntityByEventId(
        eventId: Int,
        sn: String,
    ): BuryingEntity?

    @Query("SELECT * FROM burying where referrer_event_id= :refId order by start_time desc")
    fun getBuryEntityByRefId(refId: String): List<BuryingEntity>

    /**
     * Same query as getBuryEntityByRefId: it returns all rows sharing the referrer, newest first,
     * and an empty list rather than null when none match.
     */
    @Query("SELECT * FROM burying where referrer_event_id= :referrer_event_id order by start_time desc")
    fun getBuryEntity(referrer_event_id: String): List<BuryingEntity>

    @Query("SELECT * FROM burying where primaryKey= :primaryKey limit 1")
    fun getBuryEntityByPrimaryKey(primaryKey: String): BuryingEntity?

    @Query(
        "SELECT * FROM burying where user_sn !='0' and page_id = :goodsId " +
            "order by start_time desc limit 1",
    )
    /**
     * A row whose user_sn is '0' is skipped, and so is one whose user_sn is NULL, because NULL !=
     * '0' is not true. The overload that adds refId keeps this filter, while the overloads taking
     * sn drop it.
     */
    fun getCurrentGoodsBury(goodsId: String): BuryingEntity?

    @Query("SELECT * FROM burying where user_sn !='0' and page_id = :goodsId and buryingType = :refId  order by start_time desc")
    fun getCurrentGoodsBury(goodsId: String, refId: Int): BuryingEntity?

    // Room refuses a query parameter the SQL does not bind; ":x = :x" binds it without filtering anything.
    @Query("SELECT * FROM burying where page_id = :goodsId and buryingType = :refId and :sn = :sn order by start_time desc")
    fun getCurrentGoodsBury(goodsId: String, refId: Int, sn: String): BuryingEntity?

    @Query("SELECT * FROM burying where page_id = :id order by start_time desc limit 1")
    fun getBuryEntityById(id: String): BuryingEntity?

    @Query("SELECT * FROM burying where page_name = :pageName order by start_time desc limit 1")
    fun getBuryEntityByPageName(pageName: String): BuryingEntity?

    @Query("SELECT * FROM burying where page_id = :goodsId and serialNumber =:sn order by start_time desc limit 1")
    fun getCurrentGoodsBury(goodsId: String, sn: String): BuryingEntity?

    /**
     * 上传队列 = 所有 status=0（未上传/上传失败待重试）的事件，按时间正序。
     */
    @Query("SELECT * FROM burying where status = 0 order by start_time asc")
    fun getUploadData(): List<BuryingEntity>

    /**
     * BuryingData passes 500, so with 1200 pending rows a round takes the 500 with the earliest
     * start_time and the other 700 wait for later rounds.
     */
    @Query("SELECT * FROM burying where status = 0 order by start_time asc limit :limit")
    fun getUploadData(limit: Int): List<BuryingEntity>

    /**
     * BuryingData calls this only with non-empty lists of at most 500 keys.
     */
    @Query("UPDATE burying SET status = :targetStatus WHERE primaryKey IN (:keys)")
    fun updateStatusByKeys(
        keys: List<String>,
        targetStatus: Int,
    )

    /** 把"上传中"(1) 复位为待上传(0) */
    @Query("UPDATE burying SET status = 0 WHERE status = 1")
    fun resetUploadingStatus()

    @Query("SELECT COUNT(*) FROM burying WHERE status = :status")
    fun countByStatus(status: Int): Int

    /**
     * Together with delOldest this bounds the table: at 1200 rows, delOldest(200) removes the 200
     * least recently updated and leaves 1000. A negative excess removes every row, because SQLite
     * treats a negative LIMIT as no limit.
     */
    @Query("SELECT COUNT(*) FROM burying")
    fun countAll(): Int

    /**
     * MIN over no rows yields NULL, so the result is null when nothing is pending.
     */
    @Query("SELECT MIN(updateTime) FROM burying WHERE status = 0")
    fun oldestUnreportedUpdateTime(): Date?

    /** 把所有仍在记录中的事件（开始后未收到结束事件，end_time == start_time）的结束时间更新为 date */
    @Query("UPDATE burying SET end_time = :date WHERE end_time == start_time")
    fun updateBuryData(date: Date)

    /** 把尚未补齐时长（value = 0）的曝光事件（buryingType 1/2）的结束时间更新为 date，value = 停留毫秒数（非负） */
    @Query("UPDATE burying SET end_time = :date, value = MAX(0, :date - start_time) WHERE (buryingType = 1 OR buryingType = 2) AND value = 0")
    fun finalizePendingExposures(date: Date)

    /** 更新所有 view 类型事件（buryingType = 6）的 end_time */
    @Query("UPDATE burying SET end_time = :date WHERE buryingType = 6")
    fun updateViewBury(date: Date)

    /** 删除已成功上传的事件(status=2)，不触碰待上传(0)/上传中(1) */
    @Query("DELETE FROM burying WHERE status = 2")
    fun delUploaded(): Int

    /**
     * With IGNORE, an entity whose key already exists is dropped silently and the stored row is
     * kept, so saving the same event twice leaves its status and times unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveData(buryingEntity: BuryingEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveData(buryingEntity: List<BuryingEntity>)

    /**
     * Matches by primary key and rewrites every column; an entity with no stored row changes
     * nothing.
     */
    @Update
    fun updateBuryData(buryingEntity: BuryingEntity)

    @Update
    fun updateBuryData(buryingEntity: List<BuryingEntity>)

    /** 把指定事件的结束时间更新为 date */
    @Query("UPDATE burying SET end_time = :date WHERE primaryKey = :id")
    fun updateEndTimeById(
        id: String,
        date: Date,
    )

    @Delete
    fun delBuryData(buryingEntity: BuryingEntity)

    @Query("DELETE FROM burying")
    fun delAll()

    /** 按更新时间删除早于 thresholdMs 的记录 */
    @Query("DELETE FROM burying WHERE updateTime < :thresholdMs")
    fun delOlderThan(thresholdMs: Long): Int

    /** 删除最旧的 excess 条记录（按更新时间） */
    @Query("DELETE FROM burying WHERE id IN (SELECT id FROM burying ORDER BY updateTime ASC LIMIT :excess)")
    fun delOldest(excess: Int): Int
}
