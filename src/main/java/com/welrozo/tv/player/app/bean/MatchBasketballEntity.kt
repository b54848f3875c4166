package com.welrozo.tv.player.app.bean

/**
 * Detail of a basketball match: teams, each team's statistics, standings and recent records.
 */
data class MatchBasketballEntity(
    val teamMatchInfo: TeamMatchInfoEntity? = null,
    val homeCompetition: CompetitionEntity? = null,
    val awayCompetition: CompetitionEntity? = null,
    val matchDay: String? = null,
    val matchTime: String? = null,
    val status: Int? = null,
    val teamIntegralDto: TeamIntegralDto? = null,
    val matchRecentDtos: ArrayList<MatchRecentDto>? = null
)
