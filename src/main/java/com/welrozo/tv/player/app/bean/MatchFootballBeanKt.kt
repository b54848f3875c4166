package com.welrozo.tv.player.app.bean

/**
 * Detail of a football match: statistics, goals, teams, standings and recent records.
 */
data class MatchFootballBeanKt(
    val gameStat: List<GameStat>? = null,
    val matchGoals: List<MatchGoals>? = null,
    val matchGameInfo: MatchGameInfo? = null,
    val teamIntegralDto: TeamIntegralDto? = null,
    val matchRecentDtos: ArrayList<MatchRecentDto>? = null
)
