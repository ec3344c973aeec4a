/*
 * The one-argument d logs under the tag "Burying". The flag is read on every call, so changing
 * BuryingApp.isDebug while the app runs applies to the next line logged.
 */
package com.alromex.burying.utils

import android.util.Log
import com.alromex.burying.BuryingApp

/**
 * 埋点日志，只在 BuryingApp.isDebug 时输出（错误日志总是输出）
 */
object BuryingLog {
    private const val TAG = "Burying"

    @JvmStatic
    fun d(msg: String) {
        d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (BuryingApp.isDebug) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String, t: Throwable?) {
        Log.e(tag, msg, t)
    }
}
