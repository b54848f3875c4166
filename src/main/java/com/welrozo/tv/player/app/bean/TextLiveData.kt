/*
 * Single text-live entry holding nullable matchTime, msg text and sort value.
 */
package com.welrozo.tv.player.app.bean

data class TextLiveData(
    val matchTime: Int?,
    val msg: String?,
    val sort: Int?
)
