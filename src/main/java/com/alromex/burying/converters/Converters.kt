/*
 * Room type converters that store a Date as its epoch-millisecond Long and back, passing null
 * through unchanged.
 */
package com.alromex.burying.converters

import androidx.room.TypeConverter

import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
         return value?.let { Date(value) }
    }
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long?{
        return date?.time
    }
}
