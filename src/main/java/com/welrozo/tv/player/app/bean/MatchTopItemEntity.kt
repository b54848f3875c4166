package com.welrozo.tv.player.app.bean

/**
 * A team's points per quarter, overtime and total; type 1 is the home row, 2 the away row.
 */
data class MatchTopItemEntity(
    val type: Int,
    val teamName: String?,
    val firstMatch: String?,
    val secondMatch: String?,
    val thirdMatch: String?,
    val fourthMatch: String?,
    val oTMatch: String?,
    val totalMatch: String?
)
