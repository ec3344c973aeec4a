/*
 * Builds and saves one click record on the calling thread and returns the parent id the record was
 * linked to.
 */
package com.alromex.burying.utils

import android.text.TextUtils
import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid
import java.util.Date

/**
 * 点击事件落库，返回父节点 id
 */
internal class PageEventUtilsClickSaveDataClosure(
    private val buryRefId: String?,
    private val rEventId: Int,
    private val eventId: Int,
    private val sn: String,
    private val extendJson: String,
    private val clickType: Int
) : () -> String {
    override fun invoke(): String {
        // 未传父节点时按关联事件查找
        val pId: String = if (TextUtils.isEmpty(buryRefId)) {
            PageEventUtils.resolveLocationRefId(rEventId)
        } else {
            buryRefId ?: ""
        }
        // One Date serves every timestamp argument, so they are identical.
        val nowDate = Date()
        // 父节点加入事件链
        val parentEntity = PageEventUtils.resolveParentEntity(pId)
        val uid = createEventUid(eventId)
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
            rEventId,
            sn,
            extendJson,
            clickType,
            0, nowDate, 0
        )
        PageEventUtils.getDao().saveData(buryingEntity)
        // The returned id is the resolved parent, not the new record's uid.
        return pId
    }
}
