/*
 * Saves a system event whose parent is the newest page record for the given serial number, so
 * system events hang under the page they happened on.
 */
package com.alromex.burying.utils

import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.bean.BuryingStatus
import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid
import java.util.Date

/**
 * 独立节点系统事件
 */
internal class PageEventUtilsSystemEventsClosure(
    private val sn: String,
    private val eventId: Int
) : () -> Unit {
    override fun invoke() {
        // 最后页面事件
        val lastEvent = PageEventUtils.getDao().getBuryEntityLast(
            BuryingStatus.TYPE_PAGE.value, sn
        )
        // With no page record the parent stays empty, and that empty id is still passed to
        // resolveParentEntity.
        var pId: String = ""
        if (lastEvent != null) {
            pId = lastEvent.primaryKey ?: ""
        }
        val nowDate = Date()
        // 父节点加入事件链
        val parentEntity = PageEventUtils.resolveParentEntity(pId)
        val uid = createEventUid(eventId)
        // The relation id is fixed at -1 and the extend field is empty, unlike click records,
        // which carry both from the caller.
        val buryingEntity = BuryingEntity(
            uid,
            createUid(),
            pId,
            PageEventUtils.buildEventChain(parentEntity, uid, eventId),
            "",
            "",
            nowDate,
            nowDate,
            eventId,
            -1,
            sn,
            "",
            BuryingStatus.SYSTEM_EVENT.value,
            0, nowDate, 0
        )
        PageEventUtils.getDao().saveData(buryingEntity)
    }
}
