/*
 * Returns a device id, trying three sources in order: the value saved under "device-id", then
 * ANDROID_ID, then a new random UUID. Whichever id it picks is saved, so later calls get it from
 * the first source.
 */
package com.welrozo.tv.player.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.dorrivex.baselibrary.utils.SpUtils

import java.util.UUID

/**
 * 设备标识：已存的 device-id，否则 ANDROID_ID，都没有时生成一个随机 id 并保存
 */
object DeviceIdUtils {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val saved = SpUtils.get("device-id", "")
        if (saved.isNotEmpty()) {
            return saved
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or empty ANDROID_ID falls back to a random UUID string.
        val id = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
        SpUtils.put("device-id", id)
        return id
    }
}
