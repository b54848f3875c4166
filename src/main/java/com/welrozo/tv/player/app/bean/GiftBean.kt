package com.welrozo.tv.player.app.bean

/**
 * A gift of the live room: its price in gold and picture; select marks the chosen one.
 */
data class GiftBean(
    val id: Int? = null,
    val gold: Int? = null,
    val giftImg: String? = null,
    var select: Boolean = false
)
