package com.welrozo.tv.player.app.bean

/**
 * A payment channel: its Chinese name and its icon (a drawable resource).
 */
data class PayTypeBean(
    val payChannelNameCn: String? = null,
    val iconUrl: Int = 0
)
