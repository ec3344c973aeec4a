/*
 * Wraps resolveLocationRefId as a closure that captures the relation event id, so the lookup can
 * run later.
 */
package com.alromex.burying.utils

/**
 * 查询 location 引用 id
 */
internal class PageEventUtilsGetLocationRefIdClosure(
    private val relationEventId: Int
) : () -> String {
    override fun invoke(): String {
        return PageEventUtils.resolveLocationRefId(relationEventId)
    }
}
