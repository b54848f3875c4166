package com.welrozo.tv.player.app.bean

/**
 * An article of a news list.
 */
data class NewsListEntity(
    val id: Int? = null,
    val title: String? = null,
    val coverPicture: String? = null,
    val fakeLike: Int? = null,
    val tags: List<NewsListTag?>? = null
)
