package com.welrozo.tv.player.app.bean

/**
 * A hot search tag.
 */
data class SearchTagBean(
    val name: String? = null
)
