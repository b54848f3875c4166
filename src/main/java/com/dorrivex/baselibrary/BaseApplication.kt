/*
 * Stores the running application in a static field as soon as it is created, then registers
 * lifecycle callbacks that keep AppManager's activity list matching the live activities: added on
 * create, moved to the end on resume, dropped on destroy.
 */
package com.dorrivex.baselibrary

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dorrivex.baselibrary.utils.AppManager

/**
 * Application base: keeps the instance for the library's helpers (SpUtils, ToastUtil) and feeds
 * AppManager with the started activities.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = AppManager.instance.addActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            // AppManager.addActivity removes before adding, so a resumed activity moves to the end
            // of the list and becomes currentActivity().
            override fun onActivityResumed(activity: Activity) = AppManager.instance.addActivity(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) = AppManager.instance.removeActivity(activity)
        })
    }

    companion object {
        /**
         * Stays null until onCreate runs; SpUtils reads it with !!, so its calls fail before then.
         */
        private var instance: BaseApplication? = null

        fun getInstance(): BaseApplication? = instance
    }
}
