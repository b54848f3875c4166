package com.welrozo.tv.player.app.bean

/**
 * A news tab.
 */
data class NewsTagItemEntity(
    val tagId: Int? = null,
    val tagName: String? = null
)
