/*
 * Pairs a nullable statistics string with a nullable YaZhi value.
 */
package com.welrozo.tv.player.app.bean

data class AverageStatisticsYaZhi(
    val statistics: String?,
    val yaZhi: YaZhi?
)
