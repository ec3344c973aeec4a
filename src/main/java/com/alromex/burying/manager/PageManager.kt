/*
 * Keeps page objects in the order they were added, newest last, and drives page timing in
 * PageEventUtils as pages come and go. Adding a new page first closes the previous page's open
 * events through updateDbTime when another page is already held, then starts timing the new page.
 * Removing closes the current page's events first, but only when more than one page is held.
 */
package com.alromex.burying.manager

import com.alromex.burying.utils.PageEventUtils
import kotlin.jvm.JvmStatic

/**
 * page 数据栈，需要使用get、add 这些方法需要在app 全局做操作
 */
object PageManager {
    /**
     *  activity池
     */
    private val activityPool = ArrayList<Any>()

    /**
     *  添加一个页面
     */
    @JvmStatic
    fun addActivity(activity: Any) {
        try {
            // An object already held is ignored, so a duplicate add neither restarts timing nor
            // moves the page to the top.
            if (!activityPool.contains(activity)) {
                activityPool.add(activity)
                // 第二个页面起才需要补结束上一页
                if (activityPool.size > 1) {
                    PageEventUtils.updateDbTime()
                }
                PageEventUtils.pageStart(true)
            }
        } catch (_: Exception) {
        }
    }

    /**
     *  删除一个页面
     */
    @JvmStatic
    fun removeActivit(activity: Any) {
        try {
            // 仅当栈里多于一个页面时才补结束当前页
            if (activityPool.size > 1) {
                // The size check runs before removal and whether or not the object is held, so
                // removing the last remaining page closes nothing here.
                PageEventUtils.updateDbTime()
            }
            activityPool.remove(activity)
        } catch (_: Exception) {
        }
    }

    /**
     *  清空所有页面
     */
    @JvmStatic
    fun cleanData() {
        activityPool.clear()
    }

    /**
     *  获取最新添加的页面
     */
    @JvmStatic
    fun getLastPage(): Any? {
        return try {
            if (activityPool.size > 0) {
                activityPool[activityPool.size - 1]
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     *  获取倒数第二位页面
     */
    @JvmStatic
    fun getBack2Page(): Any? {
        return try {
            if (activityPool.size > 1) {
                // With pages [A, B, C] this returns B.
                activityPool[activityPool.size - 2]
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     *  页面是否存在
     */
    @JvmStatic
    fun isContains(page: Any): Boolean {
        return activityPool.contains(page)
    }

    /**
     *  获取页面栈大小
     */
    @JvmStatic
    fun getPoolSize(): Int {
        return activityPool.size
    }
}
