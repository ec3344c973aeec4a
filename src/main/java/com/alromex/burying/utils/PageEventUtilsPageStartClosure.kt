/*
 * Records entry into the page at the top of PageManager. It first closes pending exposures. It
 * then skips pages without a simple class name, pages for which pageUserOther holds, and repeats
 * of the latest page record for this serial number. Otherwise it saves a page record chained under
 * the current location ref.
 */
package com.alromex.burying.utils

import com.alromex.burying.bean.BuryingEntity
import com.alromex.burying.bean.BuryingStatus
import com.alromex.burying.config.getPageEventId
import com.alromex.burying.config.getPageId
import com.alromex.burying.config.pageUserOther
import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid
import com.alromex.burying.manager.PageManager
import java.util.Date

/**
 * 埋点页面进入
 */
internal object PageEventUtilsPageStartClosure : () -> Unit {
    override fun invoke() {
        // 关闭上一页还未关闭的曝光
        val nowDate = Date()
        // Exposure closing runs before every early return, so it happens even when no page record
        // is written.
        PageEventUtils.getDao().updateViewBury(nowDate)
        // 补齐未关闭曝光的结束时间
        PageEventUtils.getDao().finalizePendingExposures(nowDate)
        val lastPage = PageManager.getLastPage() ?: return
        // 页面名称
        val pageClass = lastPage::class
        val className = pageClass.simpleName ?: return
        // 页面id
        val pId = getPageId(className)
        if (pageUserOther(pId)) {
            return
        }
        // 判断是否重复触发
        val entity = PageEventUtils.getDao().getBuryEntityLast(
            BuryingStatus.TYPE_PAGE.value, PageEventUtils.system_serial_number
        )
        if (entity != null) {
            // Dedup compares only the class name of the newest page record, so entering A, B, A
            // saves three records, while A, A saves one.
            if (entity.page_name == className) {
                return
            }
        }
        // The lookup uses relation id -1, which is also stored as this record's relation id.
        val ref = PageEventUtils.resolveLocationRefId(-1)
        // 页面事件id
        val eventId = getPageEventId(pId)
        // 父节点加入事件链
        val parentEntity = PageEventUtils.resolveParentEntity(ref)
        val uid = createEventUid(eventId)
        // Each Date() call is separate, so the timestamps may differ slightly; the final argument
        // is 1 here and 0 in the click and system records.
        val eId = BuryingEntity(
            uid,
            createUid(),
            ref,
            PageEventUtils.buildEventChain(parentEntity, uid, eventId),
            pId,
            className,
            Date(),
            Date(),
            eventId,
            -1,
            PageEventUtils.system_serial_number,
            "",
            BuryingStatus.TYPE_PAGE.value,
            0, Date(), 1
        )
        // 页面信息入库
        PageEventUtils.getDao().saveData(eId)
    }
}
