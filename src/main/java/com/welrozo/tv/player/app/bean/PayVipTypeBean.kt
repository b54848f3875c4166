package com.welrozo.tv.player.app.bean

/**
 * A VIP level; -1 in totalWatchTime/totalDownloadTime means unlimited.
 */
data class PayVipTypeBean(
    val exchangeNums: Int? = null,
    val totalWatchTime: Int = 0,
    val totalDownloadTime: Int = 0,
    val expireMonths: Int? = null
)
