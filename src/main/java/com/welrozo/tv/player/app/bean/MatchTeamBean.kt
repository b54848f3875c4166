package com.welrozo.tv.player.app.bean

/**
 * A statistic compared between the two teams.
 */
data class MatchTeamBean(
    val name: String,
    val homeValue: Int,
    val awayValue: Int
)
