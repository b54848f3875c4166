package com.welrozo.tv.player.app.bean

/**
 * The match an expert's tip is about.
 */
data class MatchInfo(
    val matchShortName: String? = null,
    val matchDay: String? = null,
    val matchTime: String? = null,
    val teamHomeName: String? = null,
    val teamAwayName: String? = null,
    val homeScore: Int? = null,
    val awayScore: Int? = null
)
