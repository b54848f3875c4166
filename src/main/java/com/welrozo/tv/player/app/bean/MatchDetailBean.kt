package com.welrozo.tv.player.app.bean

/**
 * A match with its two teams and the live rooms (guides) showing it.
 */
data class MatchDetailBean(
    val matchDate: String? = null,
    val matchShortName: String? = null,
    val matchTime: String? = null,
    val homeTeam: TeamEntity = TeamEntity(null, null, null, null),
    val awayTeam: TeamEntity = TeamEntity(null, null, null, null),
    val sportsType: Int = 0,
    val guides: MutableList<MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean>? = null
)
