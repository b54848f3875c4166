package com.welrozo.tv.player.app.bean

/**
 * An icon ad: picture and the link it opens.
 */
data class IconBean(
    val picFullPath: String? = null,
    val adUrl: String? = null
)
