/*
 * Stamps the current time onto open view exposures through the DAO's updateViewBury call.
 */
package com.alromex.burying.utils

import java.util.Date

/**
 * 关闭所有未结算的曝光
 */
internal object PageEventUtilsFinishViewExposureClosure : () -> Unit {
    override fun invoke() {
        PageEventUtils.getDao().updateViewBury(Date())
    }
}
