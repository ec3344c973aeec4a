/*
 * Runs the queue maintenance pass in a set order: exposures get end times before any pruning, and
 * row limits are applied only after aged rows are gone.
 */
package com.alromex.burying.utils

import java.util.Date

/**
 * 清理队列：删除已上传记录，上传中状态重置为待上传，丢弃超过 7 天的记录，
 * 总数超过 20000 时从最老的开始删除，保留 10000 条。
 */
internal object PageEventUtilsDelAllDataClosure : () -> Unit {
    override fun invoke() {
        // 补齐未结算曝光的结束时间
        PageEventUtils.getDao().finalizePendingExposures(Date())
        // 清理已上传的数据
        val uploaded = PageEventUtils.getDao().delUploaded()
        // 上传中状态重置为待上传
        PageEventUtils.getDao().resetUploadingStatus()
        // 丢弃超过 7 天的记录
        val maxAge = PageEventUtils.DATA_MAX_AGE_MS
        // The cutoff is an absolute epoch-millisecond time.
        val aged = PageEventUtils.getDao().delOlderThan(System.currentTimeMillis() - maxAge)
        val count = PageEventUtils.getDao().countAll()
        // With the 20000 and 10000 limits above, 25000 rows leads to deleting the 15000 oldest,
        // while exactly 20000 trims nothing.
        val trimmed =
            if (count > PageEventUtils.DATA_MAX_ROWS) {
                // 删除最老的记录，保留 10000 条
                PageEventUtils.getDao().delOldest(count - PageEventUtils.DATA_MAX_ROWS_SAFE)
            } else 0
        BuryingLog.d(
            "delAllData: uploaded=$uploaded aged=$aged trimmed=$trimmed " +
                "remaining=${PageEventUtils.getDao().countAll()}"
        )
    }
}
