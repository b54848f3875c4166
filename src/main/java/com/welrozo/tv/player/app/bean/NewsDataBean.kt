package com.welrozo.tv.player.app.bean

/**
 * A page of articles.
 */
data class NewsDataBean(
    val dataList: List<NewsListEntity>? = null
)
