/*
 * Room database holding BuryingEntity rows, with a lazily built process-wide instance that hands
 * out the BuryingDao. The builder uses BuryingApp.mApplication, so BuryingApp.init must have run
 * first.
 */
package com.alromex.burying.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.alromex.burying.BuryingApp
import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.converters.Converters
import com.alromex.burying.db.dao.BuryingDao

/**
 * 数据库配置，用于创建 SQLite 数据库，以及取得数据库的操作对象
 */
@Database(
    entities = [BuryingEntity::class],
    version = 6,
    exportSchema = true
)
@TypeConverters(Converters::class)
abstract class BuryingDataBase : RoomDatabase() {

    abstract fun buryingDao(): BuryingDao

    companion object {
        private var instance: BuryingDataBase? = null

        /**
         * Double-checked locking: the outer null check skips the lock once the instance is built,
         * and the inner one stops two threads that both saw null from building it twice.
         */
        fun getInstance(): BuryingDataBase {
            if (instance == null) {
                synchronized(BuryingDataBase::class) {
                    if (instance == null) {
                        // On a schema version change with no migration,
                        // fallbackToDestructiveMigration drops and recreates the tables, losing
                        // stored events.
                        instance = Room.databaseBuilder(
                            BuryingApp.mApplication, BuryingDataBase::class.java, "burying.db"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }

            return instance!!
        }
    }
}
