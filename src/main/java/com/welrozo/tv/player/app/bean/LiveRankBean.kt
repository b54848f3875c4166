package com.welrozo.tv.player.app.bean

/**
 * A row of the live room's gift ranking.
 */
data class LiveRankBean(
    val userName: String? = null,
    val userLevel: Int? = null,
    val goldNum: Int? = null,
    val userAvatar: String? = null
)
