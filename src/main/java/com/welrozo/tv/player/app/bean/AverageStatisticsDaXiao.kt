/*
 * Pairs a nullable DaXiao value with a nullable statistics string.
 */
package com.welrozo.tv.player.app.bean

data class AverageStatisticsDaXiao(
    val daXiao: DaXiao?,
    val statistics: String?
)
