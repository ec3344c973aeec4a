/*
 * Bootstraps the tracking module on a given Application. It stores the Application for later use
 * (the database builder reads it), asks the data layer for its config, registers the network
 * monitor and installs activity lifecycle callbacks. The callbacks count started activities. The
 * first start sends the app-enter and page-start events and begins periodic upload. The stop that
 * brings the count back to zero stops the upload and sends app-leave. init must run before
 * anything reads mApplication, since it is lateinit.
 */
package com.alromex.burying

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.alromex.burying.manager.PageManager
import com.alromex.burying.network.BuryingData
import com.alromex.burying.network.BuryingNetworkMonitor
import com.alromex.burying.utils.BuryingLog
import com.alromex.burying.utils.PageEventUtils

object BuryingApp {
    lateinit var mApplication: Application
    var userId = ""
    var deviceId = ""
    var sessionId = ""
    var location = ArrayList<String>()
    @JvmField
    var isDebug = true
    var pageCollect = mutableMapOf<String,String>()
    fun init(application: Application){
        mApplication = application
        BuryingData.getInstance().getBuryingConfig()
        
        // 初始化网络监听器
        BuryingNetworkMonitor.register(application)
        
        mApplication.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{
            // Number of activities currently started. Its 0-to-1 and 1-to-0 transitions mark
            // foreground and background: starting A then B gives 1, 2, and stopping both returns
            // it to 0 and triggers appLeave once.
            private var activityNumber = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities are tracked by create and destroy, separately from the started count
                // above.
                PageManager.addActivity(activity)
            }
            override fun onActivityStarted(activity: Activity) {
                BuryingLog.d("BuryingApp", "onActivityStarted: ${activity.javaClass.simpleName}, activityNumber=$activityNumber")
                // 只在第一个Activity启动时触发appEnter和pageStart
                if (activityNumber++ == 0) {
                    // Reached only when the count was 0 before this start, because the
                    // post-increment compares the old value.
                    PageEventUtils.appEnter()
                    PageEventUtils.pageStart(isAdd = false)
                    // 启动定期上传任务
                    BuryingData.getInstance().startPeriodicUpload()
                }
            }
            override fun onActivityResumed(activity: Activity) {
            }
            override fun onActivityPaused(activity: Activity) {
            }
            override fun onActivityStopped(activity: Activity) {
                BuryingLog.d("BuryingApp", "onActivityStopped: ${activity.javaClass.simpleName}, activityNumber=$activityNumber")
                // 只在所有Activity都停止时触发appLeave
                if (--activityNumber == 0){
                    // Pre-decrement: this runs when this stop leaves no started activity, and
                    // upload is stopped before appLeave is recorded.
                    BuryingLog.d("BuryingApp", "APP to background, trigger appLeave")
                    // 停止定期上传任务
                    BuryingData.getInstance().stopPeriodicUpload()
                    PageEventUtils.appLeave()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
            override fun onActivityDestroyed(activity: Activity) {
                PageManager.removeActivit(activity)
            }
        })
    }
}
