/*
 * Uploads stored tracking events to the server in batches and keeps their database status in step.
 * Once startPeriodicUpload has run, a daemon scheduler calls uploadData every 30 seconds. Each
 * round reads up to 500 pending rows on BuryingDbExecutor and marks short exposures as uploaded
 * without sending them. It marks the rest as uploading and posts them from an IO coroutine. On
 * success those rows are set to uploaded; on failure they go back to pending. service must be
 * assigned through changeService before the first upload.
 */
package com.alromex.burying.network

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alromex.burying.BuryingApp
import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.bean.UploadData
import com.alromex.burying.db.BuryingDataBase
import com.alromex.burying.db.BuryingDbExecutor
import com.alromex.burying.ext.createUid
import com.alromex.burying.utils.BuryingLog
import com.alromex.burying.utils.DeviceInfoUtils
import com.alromex.burying.utils.JSONHelper
import com.alromex.burying.utils.PageEventUtils
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 埋点上报：单次上传，每次最多 500 条，每次上传完成后移动对应数据库中数据的状态。
 * 上传机制：常驻后台 ScheduledExecutorService 每 [UPLOAD_INTERVAL_SEC] 秒执行一次；
 * 数据库 status 用于追踪每条事件的最终状态（0=待上传/失败待重试 1=上传中 2=已上传），
 * 上传完成后立即把上传到的数据从队列中移除（置 2），下次 30s 后上传剩下的未上传数据
 * （含上次上传失败的，它们仍保持 0 待重试）。
 */
class BuryingData {
    private var scheduler: ScheduledExecutorService? = null
    private var periodicFuture: ScheduledFuture<*>? = null

    /**
     * 启动常驻后台定时上传（幂等，可重复调用）。任务在后台每 [UPLOAD_INTERVAL_SEC] 秒执行一次 [uploadData]。
     */
    @Synchronized
    fun startPeriodicUpload() {
        // A live future means a schedule is already running, so repeated calls add no second one.
        if (periodicFuture != null && !periodicFuture!!.isCancelled) return
        if (scheduler == null) {
            scheduler =
                Executors.newSingleThreadScheduledExecutor(
                    ThreadFactory { r -> Thread(r, "burying-upload").apply { isDaemon = true } },
                )
        }
        // The first run comes one interval after the call; on the single thread, a run that
        // overruns 30 seconds delays the next rather than overlapping it.
        periodicFuture =
            scheduler!!.scheduleAtFixedRate({
                uploadData()
            }, UPLOAD_INTERVAL_SEC, UPLOAD_INTERVAL_SEC, TimeUnit.SECONDS)
    }

    /**
     * 停止常驻后台定时上传（当前执行中的一轮会跑完）。
     */
    @Synchronized
    fun stopPeriodicUpload() {
        // cancel(false) lets a running round finish, and clearing the field lets a later
        // startPeriodicUpload schedule again on the kept scheduler.
        periodicFuture?.cancel(false)
        periodicFuture = null
    }

    fun changeService(baseUrl: String) {
        RetrofitClient.getInstance().changeBaseUrl(baseUrl)
        service = RetrofitClient.getInstance().create(BuryingNetService::class.java)
    }

    companion object {
        /**
         * Assigned only by changeService. Read before that, it throws, and inside the upload
         * coroutine that exception is caught, so the batch goes back to pending.
         */
        lateinit var service: BuryingNetService

        private const val STATUS_PENDING = 0
        private const val STATUS_UPLOADING = 1
        private const val STATUS_UPLOADED = 2
        private const val UPLOAD_BATCH_SIZE = 500
        private const val UPLOAD_INTERVAL_SEC = 30L

        // 曝光/点击事件（buryingType=1/2/6）停留短于此时长（毫秒）属于短暂扫过，不上报
        private const val MIN_EXPOSURE_UPLOAD_DURATION_MS = 500L

        fun getInstance(): BuryingData {
            return SingletonHolder.INSTANCE
        }
    }

    // 访问静态内部类，从而同步获取实例化对象，起到延迟加载效果
    private object SingletonHolder {
        val INSTANCE = BuryingData()
    }

    /**
     * 单次上传：每次最多 [UPLOAD_BATCH_SIZE] 条，
     * 仅当 userId/sessionId 已初始化成功时才上传。定时器会每 [UPLOAD_INTERVAL_SEC] 秒自动调用一次，
     * 也可手动调用以立即触发一次上传。
     */
    fun uploadData() {
        // An empty userId, or a userId or sessionId of "-2", ends the call before any database
        // work.
        if (TextUtils.isEmpty(BuryingApp.userId) || BuryingApp.userId == "-2" || BuryingApp.sessionId == "-2") return
        // Database reads and status writes run on BuryingDbExecutor, while the request runs in an
        // IO coroutine, so a slow upload holds no database task.
        BuryingDbExecutor.execute {
            val dao = BuryingDataBase.getInstance().buryingDao()
            val all = dao.getUploadData(UPLOAD_BATCH_SIZE)
            if (all.isNullOrEmpty()) return@execute
            // 不满足上传条件（如曝光停留 <500ms）的记录：本次不上传，标记为已处理(2)，
            // 既不进入上传队列，也不移除（仍保留历史），且不会阻塞后续数据。
            val toUpload = all.filter { shouldUpload(it) }
            // Short closed exposures are marked uploaded (2) without being sent. Once delUploaded
            // runs, they are deleted. Open ones stay pending (0) and are checked again next round.
            val skipped = all.filterNot { shouldUpload(it) || it.end_time == it.start_time }.map { it.primaryKey }
            // Example: an open type-1 row started 200 ms ago fails shouldUpload but stays out of
            // skipped, so it remains 0. Once 500 ms have passed, shouldUpload measures up to the
            // current time and the row is sent.
            if (skipped.isNotEmpty()) dao.updateStatusByKeys(skipped, STATUS_UPLOADED)
            if (toUpload.isEmpty()) return@execute
            // These same keys are reused for the final update, so only the rows in this request
            // change status afterwards.
            val keys = toUpload.map { it.primaryKey }
            // 标记为上传中(1)，避免被下一轮重复取出
            dao.updateStatusByKeys(keys, STATUS_UPLOADING)
            GlobalScope.launch(Dispatchers.IO) {
                var success = false
                try {
                    val uploadData = HashMap<String, Any>()
                    // reqVersion gets a new createUid value on each attempt, so a retried batch
                    // goes out under a different one.
                    uploadData["version"] = "2.0.0"
                    uploadData["reqVersion"] = createUid()
                    val eventList = ArrayList<UploadData>()
                    for (item in toUpload) {
                        eventList.add(
                            UploadData(
                                item.page_id,
                                item.page_name,
                                buildUploadExtend(item),
                                "",
                                item.event_id,
                                item.primaryKey,
                                item.start_time.time,
                                getEndTime(item),
                                item.referrer_event_id,
                                BuryingApp.location,
                            ),
                        )
                    }
                    uploadData["events"] = eventList
                    val head = HashMap<String, Any>()
                    head["SerialNumber"] = PageEventUtils.system_serial_number
                    head["DeviceType"] = DeviceInfoUtils.getSystemModel()
                    head["Version"] = DeviceInfoUtils.getVersionName()
                    head["UserId"] = BuryingApp.userId
                    head["DeviceOSVersion"] = DeviceInfoUtils.getSystemVersion()
                    head["DeviceOS"] = "Android"
                    head["deviceId"] = BuryingApp.deviceId
                    head["sessionId"] = BuryingApp.sessionId
                    // The response is not read; only whether the call returns or throws decides
                    // the rows' status.
                    service.uploadData(head, uploadData)
                    success = true
                } catch (e: Exception) {
                    // 上传失败：置回待上传，下次单次上传继续带上
                    BuryingLog.d("BuryingData", "upload failed, will retry next time: $e")
                }
                // 上传完成后立即移动数据库状态（成功→已上传；失败→回到待上传等下次重传）
                BuryingDbExecutor.execute {
                    // A failed batch returns to 0 and is taken again oldest-first. Rows left at 1,
                    // as when the process ends before this runs, are not reread until
                    // resetUploadingStatus sets them back to 0.
                    dao.updateStatusByKeys(keys, if (success) STATUS_UPLOADED else STATUS_PENDING)
                }
            }
        }
    }

    /**
     * 挑选符合口径的事件上传。
     * 曝光/点击事件（buryingType=1/2/6）停留毫秒数 < [MIN_EXPOSURE_UPLOAD_DURATION_MS] 视为 < 0.5 秒不上传；
     * 其他类型事件不受此影响，全部上传。停留时长 = end_time - start_time。
     * 结束事件的 end_time 可能复用 start_time，按 getEndTime 解析真实结束时间。
     */
    internal fun shouldUpload(item: BuryingEntity): Boolean {
        if (!isExposureEvent(item)) return true // 非曝光事件不受停留时长限制，全部上传
        // Example: a type-2 row with start 1000 and end 1499 gives 499 and is not sent; with end
        // 1500 it gives 500 and is sent.
        return getEndTime(item) - item.start_time.time >= MIN_EXPOSURE_UPLOAD_DURATION_MS
    }

    /**
     * 是否为曝光/点击类事件（buryingType=1/2/6，仅这类受 0.5 秒上传门槛约束）。
     */
    private fun isExposureEvent(item: BuryingEntity): Boolean {
        return item.buryingType == 1 || item.buryingType == 2 || item.buryingType == 6
    }

    /**
     * 结束事件 end_time 可能等于 start_time，
     * 此时取当前时间作为实际结束时间，避免停留毫秒数恒为 0
     */
    internal fun getEndTime(item: BuryingEntity): Long {
        // buryingType 3/4 直接使用 end_time
        if (item.buryingType == 3 || item.buryingType == 4) {
            // Types 3 and 4 keep the stored end even when it equals start_time, so their duration
            // can be 0.
            return item.end_time.time
        }
        return if (item.end_time != item.start_time) {
            item.end_time.time
        } else {
            // An equal end is read as still open, so the reported end, and the duration
            // shouldUpload measures, grow with the current time on each call.
            Date().time
        }
    }

    fun extToObject(exts: String): Any {
        if (TextUtils.isEmpty(exts)) {
            return JSONHelper.jsonToMap("{}")
        } else {
            return if (exts.startsWith("{")) {
                JSONHelper.jsonToMap(exts)
            } else {
                JSONHelper.jsonToList(exts)
            }
        }
    }

    fun getBuryingConfig() {
    }

    /**
     * 构造上传扩展字段：始终包含访问链 `accessLink`，并纳入基础扩展字段（extend）。
     * - 无扩展字段：返回 `{accessLink: ...}`。
     * - 扩展字段为 `{...}`：合并进同一个对象（基础字段 + accessLink）。
     * - 其他（JSON 数组/数值等非对象扩展）：无法直接并入同一对象，
     *   包装为 `{accessLink: ..., data: 原扩展}`，无论什么情况都携带访问链。
     */
    internal fun buildUploadExtend(item: BuryingEntity): Any {
        val accessLink = item.event_chain
        val extend = item.extend
        if (TextUtils.isEmpty(extend)) {
            return hashMapOf<String, Any>("accessLink" to accessLink)
        }
        return if (extend.startsWith("{")) {
            val map = HashMap<String, Any>(JSONHelper.jsonToMap(extend))
            // An accessLink key already present in extend is overwritten by event_chain.
            map["accessLink"] = accessLink
            map
        } else {
            // For example, extend "[1,2]" becomes accessLink plus data holding the parsed array.
            hashMapOf<String, Any>(
                "accessLink" to accessLink,
                "data" to JSON.parse(extend),
            )
        }
    }
}
