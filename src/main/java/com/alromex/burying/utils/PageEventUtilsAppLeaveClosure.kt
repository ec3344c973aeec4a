/*
 * Writes the app-leave system event as a closure that someone else schedules. It finds the newest
 * page record of session sn and chains a 31002 event under it. It stores that event, then has the
 * dao close stay times and pending exposures at the instant now passed in. The parent lookup, save
 * and updates all run in order inside invoke, on the caller's thread.
 */
package com.alromex.burying.utils

import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.bean.BuryingStatus
import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid
import java.util.Date

/**
 * 用户关闭 app 埋点
 */
internal class PageEventUtilsAppLeaveClosure(
    private val sn: String,
    private val now: Date
) : () -> Unit {
    /**
     * The two log lines bracket the database work, so a missing "done" line shows that one of the
     * dao calls threw.
     */
    override fun invoke() {
        BuryingLog.d("BuryingApp", "appLeave DB task running")
        // The newest page record of this session becomes the parent; with no page, the parent id
        // stays empty.
        val lastEvent = PageEventUtils.getDao().getBuryEntityLast(
            BuryingStatus.TYPE_PAGE.value, sn
        )
        var pId: String = ""
        if (lastEvent != null) {
            // A page record whose primaryKey is null also leaves the parent id empty.
            pId = lastEvent.primaryKey ?: ""
        }
        // 父节点加入事件链
        val parentEntity = PageEventUtils.resolveParentEntity(pId)
        // 31002 is used here both to build the uid and as the event id, so the two agree.
        val eventId = createEventUid(31002)
        // The arguments are positional. now fills all three time slots and the session field is
        // sn, so the event stays in the session being left. The -1, the zeros and the empty
        // strings are passed as they stand.
        val buryingEntity = BuryingEntity(
            eventId,
            createUid(),
            pId,
            PageEventUtils.buildEventChain(parentEntity, eventId, 31002),
            "",
            "",
            now,
            now,
            31002,
            -1,
            sn,
            "",
            BuryingStatus.SYSTEM_EVENT.value,
            0, now, 0
        )
        // The leave event is saved first, then stay times and open exposures are closed at the
        // same instant, so all three carry one timestamp.
        PageEventUtils.getDao().saveData(buryingEntity)
        PageEventUtils.getDao().updateBuryData(now)
        PageEventUtils.getDao().finalizePendingExposures(now)
        BuryingLog.d("BuryingApp", "appLeave DB task done")
    }
}
