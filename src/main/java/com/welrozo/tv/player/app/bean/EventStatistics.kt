/*
 * Serializable pair of nullable away and home EventStatisticsBean values.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class EventStatistics(
    val away: EventStatisticsBean?,
    val home: EventStatisticsBean?
) : Serializable
