/*
 * Room row for table burying keyed by primaryKey, not id; three properties map to columns
 * serialNumber, status and user_sn.
 */
package com.alromex.burying.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Dates need a Room type converter; value lives outside the constructor, so data-class equals and
 * copy ignore it.
 */
@Entity(tableName = "burying")
data class BuryingEntity(
    @PrimaryKey var primaryKey: String,
    val id: String,
    var referrer_event_id: String,
    var event_chain: String,
    val page_id: String,
    val page_name: String,
    val start_time: Date,
    var end_time: Date,
    val event_id: Int,
    val relation_event_id: Int,
    @ColumnInfo(name = "serialNumber") var system_serial_number: String,
    val extend: String,
    val buryingType: Int,
    @ColumnInfo(name = "status") var buryingStatus: Int,
    var updateTime: Date,
    @ColumnInfo(name = "user_sn") val test: Int
) {
    /** 曝光停留毫秒数，由 BuryingDao.finalizePendingExposures 补齐，0 = 未补齐 */
    var value: Long = 0
}
