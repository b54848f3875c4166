package com.welrozo.tv.player.app.bean

/**
 * The match a live room shows; sportsType 0 is football.
 */
data class RoomMatchInfo(
    val awayTeam: AwayTeam? = null,
    val homeTeam: TeamEntity? = null,
    val sportsType: Int = 0
)
