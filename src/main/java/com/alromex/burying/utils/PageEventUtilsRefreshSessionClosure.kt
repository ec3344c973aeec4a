/*
 * Closes session oldSn as a closure when the session is refreshed. Under the newest page record of
 * oldSn it stores a 31002 system event stamped with now. It then has the dao update stay times and
 * finalize pending exposures with the same now. The steps match the app-leave closure, without its
 * log lines.
 */
package com.alromex.burying.utils

import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.bean.BuryingStatus
import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid
import java.util.Date

/**
 * 会话刷新
 */
internal class PageEventUtilsRefreshSessionClosure(
    private val oldSn: String,
    private val now: Date
) : () -> Unit {
    override fun invoke() {
        // The old session number is used so the closing event stays in the session that is ending.
        val lastEvent = PageEventUtils.getDao().getBuryEntityLast(
            BuryingStatus.TYPE_PAGE.value, oldSn
        )
        var pId: String = ""
        if (lastEvent != null) {
            // A page record whose primaryKey is null falls back to the empty parent id as well.
            pId = lastEvent.primaryKey ?: ""
        }
        // 父节点加入事件链
        val parentEntity = PageEventUtils.resolveParentEntity(pId)
        // This matches app leave: event 31002, then stay times and exposures close at the same
        // instant.
        val eventId = createEventUid(31002)
        // Built field for field like the app-leave event, except that the session field is oldSn
        // rather than a current session number.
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
            oldSn,
            "",
            BuryingStatus.SYSTEM_EVENT.value,
            0, now, 0
        )
        PageEventUtils.getDao().saveData(buryingEntity)
        // This runs after the save so that the new record is included in the time update.
        PageEventUtils.getDao().updateBuryData(now)
        // The dao is given the same now as the saved event, so the closing event, the stay times
        // and the exposures share one timestamp.
        PageEventUtils.getDao().finalizePendingExposures(now)
    }
}
