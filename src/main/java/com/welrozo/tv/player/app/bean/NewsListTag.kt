package com.welrozo.tv.player.app.bean

/**
 * A tag shown on an article.
 */
data class NewsListTag(
    val name: String? = null
)
