/*
 * Returns the device model, OS release and host app version name as strings, turning null platform
 * values into empty strings.
 */
package com.alromex.burying.utils

import android.content.pm.PackageManager
import android.os.Build
import com.alromex.burying.BuryingApp

object DeviceInfoUtils {
    /**
     * 获取设备型号
     */
    fun getSystemModel(): String {
        return Build.MODEL ?: ""
    }

    /**
     * 获取当前版本名称
     */
    fun getVersionName(): String {
        // BuryingApp.mApplication must be set before this call; a missing package is logged and
        // leaves the name empty.
        val manager = BuryingApp.mApplication.packageManager
        var name: String = ""
        try {
            val info = manager.getPackageInfo(BuryingApp.mApplication.packageName, 0)
            name = info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    /**
     * 返回系统版本
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE ?: ""
    }
}
