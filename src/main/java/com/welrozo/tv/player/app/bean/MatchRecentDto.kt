package com.welrozo.tv.player.app.bean

/**
 * A recent-record line, e.g. "历史交锋" with its wins, ties and losses as text.
 */
data class MatchRecentDto(
    val teamRecordName: String? = null,
    val teamRecordWin: String? = null,
    val teamRecordTie: String? = null,
    val teamRecordLost: String? = null
)
