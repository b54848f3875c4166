package com.welrozo.tv.player.app.bean

/**
 * A page of a red list.
 */
data class RedListEntity(
    val dataList: List<RedListData>? = null
)
