package com.dorrivex.baselibrary.utils

import android.app.Activity

/**
 * The started activities, in order (BaseApplication adds and removes them); the last one resumed
 * is the current one.
 */
class AppManager private constructor() {

    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        // Removing first keeps each activity once and moves a re-added one to the end, the current
        // position.
        activities.remove(activity)
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun currentActivity(): Activity? = activities.lastOrNull()

    fun finishAllActivity() {
        // Iterates a copy, so the list may change while the activities finish without breaking the
        // loop.
        for (activity in ArrayList(activities)) activity.finish()
        activities.clear()
    }

    companion object {
        @JvmField
        val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
