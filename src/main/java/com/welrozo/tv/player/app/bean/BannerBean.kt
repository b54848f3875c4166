package com.welrozo.tv.player.app.bean

/**
 * A banner or ad picture; an empty adUrl means a tap does nothing.
 */
data class BannerBean(
    val picPath: String? = null,
    val adUrl: String = ""
)
