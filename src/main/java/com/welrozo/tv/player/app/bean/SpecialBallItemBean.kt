package com.welrozo.tv.player.app.bean

/**
 * An expert's tip in a list: the expert and the match.
 */
data class SpecialBallItemBean(
    val id: Int = 0,
    val expert: SpecialistBean? = null,
    val matchInfo: MatchInfo = MatchInfo()
)
