package com.welrozo.tv.player.app.bean

/**
 * A notice of the board list (cached under "board_list").
 */
data class BoardBean(
    val title: String? = null,
    val content: String? = null,
    val createTime: String? = null
)
