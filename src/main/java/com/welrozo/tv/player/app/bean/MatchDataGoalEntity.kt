package com.welrozo.tv.player.app.bean

/**
 * A row of the match events list. type 0 shows on both sides, 1 home, 2 away.
 */
data class MatchDataGoalEntity(
    val type: Int?,
    val minutes: String?,
    val eventName: String?,
    val score: String?,
    val name: String?
)
