/*
 * Deletes every row through the DAO with no status or age filter.
 */
package com.alromex.burying.utils

/**
 * 测试用：清空全部数据
 */
internal object PageEventUtilsDelAllDataTestClosure : () -> Unit {
    override fun invoke() {
        PageEventUtils.getDao().delAll()
    }
}
