/*
 * Passes one current timestamp to the DAO's updateBuryData and returns nothing.
 */
package com.alromex.burying.utils

import java.util.Date

/**
 * 更新页面停留时长
 */
internal object PageEventUtilsUpdateDbTimeClosure : () -> Unit {
    override fun invoke() {
        PageEventUtils.getDao().updateBuryData(Date())
    }
}
