package com.welrozo.tv.player.app.bean

/**
 * A match of the schedule lists; subscribe is whether the user reserved it.
 */
data class MatchInfoEntity(
    val id: String = "",
    var subscribe: Boolean? = null,
    val sportsType: Int? = null,
    val status: Int? = null,
    val matchTime: String? = null,
    val matchShortName: String? = null,
    val halftimeScore: String? = null,
    val cornerKick: String? = null,
    val homeTeam: TeamEntity? = null,
    val awayTeam: TeamEntity? = null,
    val guides: List<Guide>? = null
)
