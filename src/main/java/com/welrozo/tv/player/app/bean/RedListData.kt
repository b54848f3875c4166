package com.welrozo.tv.player.app.bean

/**
 * A tip of a red list.
 */
data class RedListData(
    val id: Int = 0,
    val title: String? = null,
    val matchDesc: String? = null,
    val releaseTime: String? = null
)
