/*
 * Reads queue health from the burying DAO on the database executor, as either a full Snapshot or
 * just the pending count; status codes 0, 1 and 2 are read as pending, uploading and uploaded.
 */
package com.alromex.burying.utils

import com.alromex.burying.db.BuryingDataBase
import com.alromex.burying.db.BuryingDbExecutor

/**
 * 埋点队列监控快照：队列各状态数量、待上传项最大滞留时长。
 */
object BuryingMonitor {

    data class Snapshot(
        val total: Int,
        val pending: Int,
        val uploading: Int,
        val uploaded: Int,
        /** 最早的待上传项已滞留毫秒数；无待上传项为 0 */
        val oldestPendingMs: Long
    )

    /**
     * A single zero-valued snapshot is passed to submit alongside the query block and reused
     * across calls.
     */
    private val emptySnapshot = Snapshot(0, 0, 0, 0, 0)

    /** 同步采集一次快照（跑在 DB 队列上）。 */
    @JvmStatic
    fun snapshot(): Snapshot = BuryingDbExecutor.submit(emptySnapshot) {
        val dao = BuryingDataBase.getInstance().buryingDao()
        val total = dao.countAll()
        val pending = dao.countByStatus(0)
        val uploading = dao.countByStatus(1)
        val uploaded = dao.countByStatus(2)
        val oldest = dao.oldestUnreportedUpdateTime()
        /**
         * Age is now minus the oldest unreported row's update time, so 1000 ms now against 400
         * stored gives 600; a null time yields 0.
         */
        Snapshot(
            total = total,
            pending = pending,
            uploading = uploading,
            uploaded = uploaded,
            oldestPendingMs = if (oldest != null) System.currentTimeMillis() - oldest.time else 0L
        )
    }

    /** 当前待上传队列长度。 */
    @JvmStatic
    fun pendingCount(): Int = BuryingDbExecutor.submit(0) {
        BuryingDataBase.getInstance().buryingDao().countByStatus(0)
    }
}
