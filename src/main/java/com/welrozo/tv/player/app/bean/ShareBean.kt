package com.welrozo.tv.player.app.bean

/**
 * Share settings, cached under "common_share_bean".
 */
data class ShareBean(
    val shareUrl: String? = null,
    val shareTitle: String? = null,
    val shareContent: String? = null
)
