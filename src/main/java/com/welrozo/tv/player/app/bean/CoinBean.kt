package com.welrozo.tv.player.app.bean

/**
 * A coin package on sale; selected marks the one the user tapped.
 */
data class CoinBean(
    val id: Int? = null,
    val payAmount: String? = null,
    var selected: Boolean = false
)
