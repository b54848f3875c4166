package com.welrozo.tv.player.app.bean

/**
 * A day of the schedule strip; wholeTime is the date sent with the match request.
 */
data class ScheduleEntity(
    val week: String,
    val shortDate: String,
    val wholeTime: String,
    var selected: Boolean = false,
    val today: Boolean = false
)
