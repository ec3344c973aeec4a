package com.alromex.burying.bean

import java.util.Date

/**
 * As a data class, equality and hashCode cover every field, including the mutable end_time,
 * buryingStatus and updateTime, so changing these alters equality.
 */
data class BuryingEntity(
    var primaryKey: String,
    val id: String,
    var referrer_event_id: String,
    var event_chain: String,
    val page_id: String,
    val page_name: String,
    val start_time: Date,
    var end_time: Date,
    val event_id: Int,
    val relation_event_id: Int,
    var system_serial_number: String,
    val extend: String,
    val buryingType: Int,
    var buryingStatus: Int,
    var updateTime: Date,
    val test: Int
)
