package com.welrozo.tv.player.app.bean

/**
 * A live stream of a match and who provides it.
 */
data class MatchLiveBean(
    val liveName: String? = null,
    val provider: String? = null
)
