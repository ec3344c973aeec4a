/*
 * Registers a default-network callback with the system ConnectivityManager; each time a default
 * network becomes available, the callback logs and calls BuryingData's uploadData. register is
 * synchronized, so concurrent calls cannot both pass the registered check.
 */
package com.alromex.burying.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.alromex.burying.utils.BuryingLog

/**
 * 网络监听：网络恢复可用时立即上传一次积压的埋点（失败的记录仍为待上传）
 */
object BuryingNetworkMonitor {
    private var registered = false

    @JvmStatic
    @Synchronized
    fun register(application: Application) {
        if (registered) return
        // If the service is missing or is not a ConnectivityManager, the method returns quietly
        // and leaves registered false.
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        try {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    BuryingLog.d("BuryingNetworkMonitor", "network available, upload pending events")
                    BuryingData.getInstance().uploadData()
                }
            })
            // Set only after registration succeeds, so a later register call can try again after a
            // call that threw.
            registered = true
        } catch (e: Exception) {
            BuryingLog.e("BuryingNetworkMonitor", "register failed", e)
        }
    }
}
