/*
 * Reads settings by key, checking JVM system properties first and then a properties file in the
 * app's assets. The getters differ only in returning Any? or String?. getBaseUrl ensures the API
 * address ends with a slash.
 */
package com.welrozo.tv.player.app.utils

import com.welrozo.tv.player.app.app.App

import java.util.Properties

/**
 * 应用配置：assets/app_config.properties（API_BASE_URL、API_CHANNEL、UMENG_CHANNEL、APP_NAME），
 * 同名的 JVM 系统属性优先（测试/启动器用它把 API_BASE_URL 指向另一个端口）。
 */
object AppConfig {

    /**
     * Loaded lazily, only on the first lookup that finds no system property. If every key
     * requested is set as a system property, the asset is never opened.
     */
    private val props: Properties by lazy {
        Properties().apply {
            App.getContext().assets.open("app_config.properties").reader(Charsets.UTF_8).use { load(it) }
        }
    }

    operator fun get(key: String): Any? = System.getProperty(key) ?: props.getProperty(key)

    fun getValue(key: String): String? = get(key)?.toString()

    fun getMetaDataString(key: String): String? = getValue(key)

    fun getMetaDataValue(key: String): Any? = get(key)

    /** 接口地址（以 / 结尾） */
    fun getBaseUrl(): String = getValue("API_BASE_URL").orEmpty().let { if (it.endsWith("/")) it else "$it/" }
}
