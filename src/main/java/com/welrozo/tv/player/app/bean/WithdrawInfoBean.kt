package com.welrozo.tv.player.app.bean

/**
 * Answer of a withdraw request.
 */
data class WithdrawInfoBean(
    val msg: String? = null
)
