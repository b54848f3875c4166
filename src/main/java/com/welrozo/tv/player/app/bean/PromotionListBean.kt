package com.welrozo.tv.player.app.bean

/**
 * A promotion picture.
 */
data class PromotionListBean(
    val picFullPath: String? = null
)
