package com.welrozo.tv.player.app.bean

import java.io.Serializable

/**
 * Head data of a match, passed to the match tabs in their arguments.
 */
data class MatchGameInfo(
    val competitionShortName: String? = null,
    val matchDay: String? = null,
    val matchTime: String? = null,
    val id: String? = null,
    val status: Int? = null,
    val sportsType: Int? = null,
    val teamInfo: TeamInfo? = null
) : Serializable
