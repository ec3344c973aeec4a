/*
 * Records tracking events as rows in a local database, linking each new row to an earlier
 * reference row and to a `|`-separated chain of ancestor keys. Public entry points turn the
 * optional extras into JSON with Gson and read the session serial on the caller's thread. They
 * then hand the row-building work to BuryingDbExecutor, either without waiting (execute) or
 * waiting for a result (submit with a fallback value). Inside the task, the reference key comes
 * from the caller or from resolveLocationRefId; the parent row is loaded by that key, and
 * buildEventChain extends the parent's chain. A foreground flag, changed only under
 * synchronized(this), gates appEnter, refreshSession and appLeave; appEnter and refreshSession
 * replace system_serial_number with a new uid.
 */
package com.alromex.burying.utils

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.bean.BuryingStatus
import com.alromex.burying.config.EventChainConfig
import com.alromex.burying.db.BuryingDataBase
import com.alromex.burying.db.BuryingDbExecutor
import com.alromex.burying.db.dao.BuryingDao
import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid
import com.alromex.burying.network.BuryingData
import java.util.Date

object PageEventUtils {

    //数据保留时长: 7天
    internal const val DATA_MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000
    //最大保留条数
    internal const val DATA_MAX_ROWS = 20000
    //末尾保留至此
    internal const val DATA_MAX_ROWS_SAFE = 10000

    //会话序列号，更换后所有日志都使用这个
    @JvmField
    var system_serial_number = ""
    @Volatile
    private var foregroundEntered = false

    /**
     * In the code shown, DAO calls are made only from blocks that are passed to BuryingDbExecutor.
     */
    internal fun getDao(): BuryingDao = BuryingDataBase.getInstance().buryingDao()

    /**
     * 异步写库
     */
    private fun executeAsync(block: () -> Unit) {
        // Returns at once and the block runs later, so callers read system_serial_number and build
        // JSON before handing the block over, fixing those values at call time.
        BuryingDbExecutor.execute(block)
    }

    /**
     * 同步写库
     */
    private fun <T> executeBlocking(default: T, block: () -> T): T {
        // The caller waits for the block's result; default is the fallback of type T handed to
        // submit with it, and callers here pass "" or null.
        return BuryingDbExecutor.submit(default, block)
    }

    /**
     * 构建事件链：根事件或无父事件时从当前事件开始，否则在父事件链后追加当前主键，超出 maxChainSize 时只保留末尾部分。
     */
    internal fun buildEventChain(parent: BuryingEntity?, currentPk: String, currentEventId: Int): String {
        // The root check runs before the parent check, so a root event starts a new chain even
        // when a parent row exists.
        if (EventChainConfig.isRootEvent(currentEventId)) {
            return currentPk
        }
        if (parent == null) {
            return currentPk
        }
        // A parent with an empty chain contributes only its own key. Example: parent chain "a|b",
        // current key "c" gives "a|b|c"; with maxChainSize 2 it becomes "b|c". Empty pieces such
        // as those in "a||b" are dropped by the filter.
        val parentChain = if (parent.event_chain.isNotEmpty()) {
            parent.event_chain
        } else {
            parent.primaryKey
        }
        val segments = parentChain.split('|').filter { it.isNotEmpty() }.toMutableList()
        segments.add(currentPk)
        val maxSize = EventChainConfig.maxChainSize
        return if (segments.size > maxSize) {
            segments.takeLast(maxSize).joinToString("|")
        } else {
            segments.joinToString("|")
        }
    }

    /**
     * 根据 parentPrimaryKey 获取前一个链表位置事件
     */
    internal fun resolveParentEntity(parentId: String): BuryingEntity? {
        // An empty key skips the query, so an event without a reference gets a null parent and a
        // chain of just its own key.
        if (parentId.isEmpty()) return null
        return getDao().getBuryEntityByPrimaryKey(parentId)
    }

    //进入页面
    fun pageStart(isAdd: Boolean) {
        executeAsync(PageEventUtilsPageStartClosure)
    }

    //跳转页面事件记录
    @JvmStatic
    fun clickJumpPageEvent(view: View?, eventId: Int, rEventId: Int, exts: HashMap<String, Any>?) {
        clickSaveData(eventId, rEventId, BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, exts)
    }

    @JvmStatic
    fun clickJumpPageEvent(eventId: Int, rEventId: Int, pId: String, exts: HashMap<String, Any>?) {
        clickSaveData(eventId, rEventId, BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, exts, pId)
    }

    @JvmStatic
    fun clickJumpWithExposure(eventId: Int, exposureRefId: String?, exts: HashMap<String, Any>?) {
        // A null or empty exposureRefId uses clickSaveData's default empty buryRefId, so the `!!`
        // in the other branch only ever sees a non-empty value.
        if (TextUtils.isEmpty(exposureRefId)) {
            clickSaveData(eventId, 0, BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, exts)
        } else {
            clickSaveData(eventId, 0, BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, exts, exposureRefId!!)
        }
    }

    @JvmStatic
    fun clickJumpWithExposureReturnId(eventId: Int, exposureRefId: String?, exts: HashMap<String, Any>?): String {
        // The key is made on the caller's thread and returned before the asynchronous write
        // finishes, so the row may not yet be in the database when the caller uses the key.
        val id = createEventUid(eventId)
        val value = extendsValueToString(exts)
        val sysTime = system_serial_number
        executeAsync {
            // With no exposure reference, resolveLocationRefId(0) skips the event-id lookup and
            // takes the latest jump-page or page row of the session.
            val rId = if (TextUtils.isEmpty(exposureRefId)) {
                resolveLocationRefId(0)
            } else {
                exposureRefId!!
            }
            val now = Date()
            val parent = resolveParentEntity(rId)
            val ent = BuryingEntity(
                id, createUid(), rId,
                buildEventChain(parent, id, eventId), "", "", now, now,
                eventId, 0, sysTime, value,
                BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, 0, now, 0
            )
            getDao().saveData(ent)
        }
        return id
    }

    @JvmStatic
    fun clickJumpPageEventReturnId(eventId: Int, rEventId: Int, exts: HashMap<String, Any>?): String {
        val id = createEventUid(eventId)
        val value = extendsValueToString(exts)
        val sysTime = system_serial_number
        executeAsync {
            // With rEventId > 0, the latest row of that event in the session is tried first, and
            // the lookup falls back to jump-page and page rows.
            val rId = resolveLocationRefId(rEventId)
            val now = Date()
            val parent = resolveParentEntity(rId)
            val ent = BuryingEntity(
                id, createUid(), rId,
                buildEventChain(parent, id, eventId), "", "", now, now,
                eventId, rEventId, sysTime, value,
                BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, 0, now, 0
            )
            getDao().saveData(ent)
        }
        return id
    }

    //点击埋点
    @JvmStatic
    fun clickEvent(eventId: Int, rEventId: Int, exts: HashMap<String, Any>?) {
        clickEvent(null, eventId, rEventId, exts)
    }

    @JvmStatic
    fun clickEvent(view: View?, eventId: Int, rEventId: Int, exts: HashMap<String, Any>?) {
        clickSaveData(eventId, rEventId, BuryingStatus.TYPE_CLICK.value, exts)
    }

    @JvmStatic
    fun clickWithExposure(eventId: Int, exposureRefId: String?, exts: HashMap<String, Any>?) {
        if (TextUtils.isEmpty(exposureRefId)) {
            clickSaveData(eventId, 0, BuryingStatus.TYPE_CLICK.value, exts)
        } else {
            clickSaveData(eventId, 0, BuryingStatus.TYPE_CLICK.value, exts, exposureRefId!!)
        }
    }

    @JvmStatic
    fun viewExposure(eventId: Int, rEventId: Int, exts: Any?): String {
        return clickSaveData(eventId, rEventId, BuryingStatus.VIEW_EXPOSURE.value, exts)
    }

    @JvmStatic
    fun viewExposure(eventId: Int, rEventIdWeb: String?, exts: Any?): String {
        return clickSaveData(eventId, 0, BuryingStatus.VIEW_EXPOSURE.value, exts, rEventIdWeb ?: "")
    }

    @JvmStatic
    fun viewExposure(eventId: Int, rEventId: Int, expType: Int, exts: Any?): String {
        return clickSaveData(eventId, rEventId, expType, exts)
    }

    /**
     * 以指定 id 记录父级曝光事件
     * id 事件主键
     * rEventId 关联事件id
     */
    @JvmStatic
    fun viewExposure(id: String, eventId: Int, rEventId: Int, exts: Any?): String {
        val valueJson = extendsValueToString(exts)
        val sysTime = system_serial_number
        val now = Date()
        // The caller's id is returned even when no reference key resolves; in that case the task
        // returns early and no row is saved.
        executeAsync {
            val ref = resolveLocationRefId(rEventId)
            if (TextUtils.isEmpty(ref)) return@executeAsync
            val parent = resolveParentEntity(ref)
            val ent = BuryingEntity(
                id, createUid(), ref,
                buildEventChain(parent, id, eventId), "", "", now, now,
                eventId, rEventId, sysTime, valueJson, BuryingStatus.PARENT_EXPOSURE.value, 0, now, 0
            )
            getDao().saveData(ent)
        }
        return id
    }

    @JvmStatic
    fun viewExposure(eventId: Int, rEventId: Int, startTime: Date, endTime: Date, exts: Any?): String {
        val value = extendsValueToString(exts)
        val sysTime = system_serial_number
        val now = Date()
        // Blocks until saved and returns the reference key, not the new row's key; it returns ""
        // and saves nothing when no reference resolves. The supplied start and end times are
        // stored, with now as the last date.
        return executeBlocking("") {
            val refKey = resolveLocationRefId(rEventId)
            if (TextUtils.isEmpty(refKey)) return@executeBlocking ""
            val parent = resolveParentEntity(refKey)
            val evPk = createEventUid(eventId)
            val entity = BuryingEntity(
                evPk, createUid(), refKey,
                buildEventChain(parent, evPk, eventId), "", "", startTime, endTime,
                eventId, rEventId, sysTime, value, BuryingStatus.VIEW_EXPOSURE.value, 0, now, 0
            )
            getDao().saveData(entity)
            refKey
        }
    }

    @JvmStatic
    fun finishViewExposure() {
        executeAsync(PageEventUtilsFinishViewExposureClosure)
    }

    @JvmStatic
    fun updateEndTimeById(id: String) {
        // The time is taken at call time, not when the task runs, so queue delay does not shift
        // the end time.
        val now = Date()
        executeAsync {
            getDao().updateEndTimeById(id, now)
        }
    }

    @JvmStatic
    fun updateEndTimeById(id: String, endTime: Date) {
        executeAsync {
            getDao().updateEndTimeById(id, endTime)
        }
    }

    /**
     * @param h5EventId 自有事件 id（uid），不由 native 生成
     * @param refId     native parent 一环，框架不补；为 null/空时 native 查库解析
     */
    @JvmStatic
    fun saveH5Event(h5EventId: String, eventId: Int, refId: String?, buryingType: Int, exts: Any?) {
        // An empty h5EventId records nothing; the given id is used as the primary key and as the
        // newest link in the chain.
        if (h5EventId.isEmpty()) return
        val value = extendsValueToString(exts)
        val sysTime = system_serial_number
        executeAsync {
            // A supplied refId is used as given, without checking that the row exists;
            // resolveParentEntity then simply returns null for an unknown key.
            val rId = if (refId.isNullOrEmpty()) resolveLocationRefId(0) else refId
            val now = Date()
            val parent = resolveParentEntity(rId)
            val ent = BuryingEntity(
                h5EventId, createUid(), rId,
                buildEventChain(parent, h5EventId, eventId), "", "", now, now,
                eventId, 0, sysTime, value, buryingType, 0, now, 0
            )
            getDao().saveData(ent)
        }
    }

    @JvmStatic
    fun specialEvent(eventId: Int, refId: String?, exts: Any?) {
        // Without a refId this behaves like a click with rEventId 0; with one, the reference is
        // used directly and the new key is created inside the task.
        if (refId.isNullOrEmpty()) {
            clickSaveData(eventId, 0, BuryingStatus.TYPE_CLICK.value, exts)
            return
        }
        val value = extendsValueToString(exts)
        val sysTime = system_serial_number
        executeAsync {
            val now = Date()
            val parent = resolveParentEntity(refId)
            val evPk = createEventUid(eventId)
            val ent = BuryingEntity(
                evPk, createUid(), refId,
                buildEventChain(parent, evPk, eventId), "", "", now, now,
                eventId, 0, sysTime, value, BuryingStatus.TYPE_CLICK.value, 0, now, 0
            )
            getDao().saveData(ent)
        }
    }

    /**
     * 埋点
     * eventId 事件id
     * rEventId 关联事件id
     * exts 扩展字段
     */
    private fun clickSaveData(eventId: Int, rEventId: Int, clickType: Int, exts: Any?, buryRefId: String = ""): String {
        val value = extendsValueToString(exts)
        val sysTime = system_serial_number
        // Blocks and returns whatever the closure produces, or "" as the fallback; extras and
        // serial are fixed before submission.
        return executeBlocking("", PageEventUtilsClickSaveDataClosure(buryRefId, rEventId, eventId, sysTime, value, clickType))
    }

    /**
     * 任意类型参数转string，返回 value，后续作为字段使用
     */
    private fun extendsValueToString(exts: Any?): String {
        // A null value gives ""; any other value is serialized by a new Gson instance on each
        // call.
        var value = ""
        if (exts != null) {
            value = Gson().toJson(exts)
        }
        return value
    }

    fun updateDbTime() {
        executeAsync(PageEventUtilsUpdateDbTimeClosure)
    }

    /**
     * Only the first call after a leave sets the flag and starts a new serial; repeated calls
     * return early without logging another event.
     */
    fun appEnter() {
        synchronized(this) {
            if (foregroundEntered) return
            foregroundEntered = true
            system_serial_number = createUid()
        }
        // Runs after the lock is released and reads the serial just set, so the event belongs to
        // the new session.
        systemEvents(31001)
    }

    /**
     * Does nothing unless the app is marked as in the foreground.
     */
    fun refreshSession() {
        synchronized(this) {
            if (!foregroundEntered) return
        }
        val oldSysTime = system_serial_number
        val now = Date()
        // The old-session task is waited on, using the serial and time captured beforehand, before
        // the serial is replaced, so that work is tied to the previous session.
        BuryingDbExecutor.submit(Unit, PageEventUtilsRefreshSessionClosure(oldSysTime, now))
        synchronized(this) {
            system_serial_number = createUid()
        }
        systemEvents(31001)
        BuryingData.getInstance().uploadData()
        // Reads the serial after the change, so the log shows the old and the new value.
        BuryingLog.d("BuryingApp", "refreshSession: $oldSysTime -> $system_serial_number")

    }

    fun systemEvents(eventId: Int) {
        // The serial is read at call time, so a later change does not move this event into another
        // session.
        val sysTime = system_serial_number
        executeAsync(PageEventUtilsSystemEventsClosure(sysTime, eventId))
    }

    fun appLeave() {
        BuryingLog.d("BuryingApp", "appLeave enter, foregroundEntered=$foregroundEntered")
        synchronized(this) {
            // Clearing the flag under the lock makes a second appLeave return early; the leave
            // task is waited on before upload starts.
            if (!foregroundEntered) return
            foregroundEntered = false
        }
        BuryingLog.d("BuryingApp", "appLeave: submit DB task")
        val oldSysTime = system_serial_number
        val now = Date()
        BuryingDbExecutor.submit(Unit, PageEventUtilsAppLeaveClosure(oldSysTime, now))
        BuryingLog.d("BuryingApp", "appLeave DB task returned")
        BuryingData.getInstance().uploadData()
        BuryingLog.d("BuryingApp", "appLeave exit")
    }


    fun delAllDataTest() {
        executeAsync(PageEventUtilsDelAllDataTestClosure)
    }

    //删除所有数据
    fun delAllData() {
        executeAsync(PageEventUtilsDelAllDataClosure)
    }

    fun getLocationRefId(relationEventId: Int): String {
        // Blocking public form of the reference lookup; returns "" as the fallback.
        return executeBlocking("", PageEventUtilsGetLocationRefIdClosure(relationEventId))
    }

    internal fun resolveLocationRefId(relationEventId: Int): String {
        val sysTime = system_serial_number
        // Lookup order: latest row of relationEventId in the session (only when it is above 0),
        // then the latest jump-page row, then the latest page row, else "". Example:
        // relationEventId 0 goes straight to the jump-page query.
        if (relationEventId > 0) {
            val dbLast = getDao().getBuryLastEntityByEventId(relationEventId, sysTime)
            if (dbLast != null) return dbLast.primaryKey
        }
        val dbLastW = getDao().getBuryEntityLast(BuryingStatus.TYPE_CLICK_JUMP_PAGE.value, sysTime)
        if (dbLastW != null) return dbLastW.primaryKey
        val dbLastV = getDao().getBuryEntityLast(BuryingStatus.TYPE_PAGE.value, sysTime)
        if (dbLastV != null && dbLastV.primaryKey != null) return dbLastV.primaryKey
        return ""
    }

    /**
     * 查当前商品已埋数据
     *
     * @param goodsId 商品id
     */
    @JvmStatic
    fun getCurrentGoodsBury(goodsId: String?, refId: Int): BuryingEntity? {
        // A null or empty goodsId returns null without a query; refId 0 selects the query that
        // does not filter by reference.
        if (goodsId.isNullOrEmpty()) return null
        val sysTime = system_serial_number
        return executeBlocking(null) {
            if (refId != 0) {
                getDao().getCurrentGoodsBury(goodsId, refId, sysTime)
            } else {
                getDao().getCurrentGoodsBury(goodsId, sysTime)
            }
        }
    }

}
