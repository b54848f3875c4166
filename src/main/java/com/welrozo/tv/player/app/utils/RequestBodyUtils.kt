/*
 * Turns a parameter map into an OkHttp request body of type application/json with UTF-8. One Gson
 * instance and one MediaType serve every call.
 */
package com.welrozo.tv.player.app.utils

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 把参数表编码成 JSON 请求体（application/json; charset=utf-8）
 */
object RequestBodyUtils {

    private val gson = Gson()
    /**
     * Built once. MediaType.get throws on a malformed string, so a typo here fails when the object
     * is first used.
     */
    private val JSON = MediaType.get("application/json; charset=utf-8")

    /** 同 RequestBodyUtils，供 `RequestBodyUtils.encoder.encode(map)` 写法 */
    val encoder: RequestBodyUtils
        get() = this

    fun encode(map: Map<String, Any?>): RequestBody = RequestBody.create(JSON, gson.toJson(map))
}
