/*
 * Writes debug messages to Logcat, under the tag "LogUtil" unless the caller passes a tag.
 */
package com.dorrivex.baselibrary.utils

import android.util.Log

object LogUtil {

    private const val TAG = "LogUtil"

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
