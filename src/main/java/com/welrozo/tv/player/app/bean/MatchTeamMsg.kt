package com.welrozo.tv.player.app.bean

/**
 * Team news of both teams, each split into good, neutral and bad items.
 */
data class MatchTeamMsg(
    val homeMsg: TeamMsg? = null,
    val awayMsg: TeamMsg? = null
) {
    /**
     * Each list may be null as well as empty; callers check both.
     */
    data class TeamMsg(
        val goodMsg: List<String>? = null,
        val neutralMsg: List<String>? = null,
        val badMsg: List<String>? = null
    )
}
