package com.welrozo.tv.player.app.bean

/**
 * Live config of the channel: whether live content shows, and the statistics scale.
 */
data class ShowConifgEntity(
    val show: Boolean? = null,
    val umCloseScale: Int = 0
)
