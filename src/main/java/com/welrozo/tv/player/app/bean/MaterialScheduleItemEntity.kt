package com.welrozo.tv.player.app.bean

/**
 * A match of the focus schedule with its odds.
 */
data class MaterialScheduleItemEntity(
    val matchShortName: String? = null,
    val matchTime: String? = null,
    val homeName: String? = null,
    val awayName: String? = null,
    val homeLogo: String? = null,
    val awayLogo: String? = null,
    val homeOdds: String? = null,
    val flatOdds: String? = null,
    val awayOdds: String? = null
)
