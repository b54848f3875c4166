/*
 * Singleton whose init, given a non-null context, reads or creates the device id through
 * DeviceIdUtils. A null context does nothing.
 */
package com.welrozo.tv.player.app.utils

import android.content.Context

/**
 * 同意隐私协议后初始化设备标识（App.initDeviceUtils 调用）
 */
class SdkInitializer private constructor() {

    fun init(context: Context?) {
        if (context != null) {
            DeviceIdUtils.getDeviceId(context)
        }
    }

    companion object {
        private val INSTANCE = SdkInitializer()

        @JvmStatic
        fun getInstance(): SdkInitializer = INSTANCE
    }
}
