package com.welrozo.tv.player.app.bean

/**
 * Answer of a payment submit: the order to pay and where to pay it.
 */
data class PayCommonTypeBean(
    val orderNo: String? = null,
    val payUrl: String? = null
)
