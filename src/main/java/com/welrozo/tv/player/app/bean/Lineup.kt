package com.welrozo.tv.player.app.bean

/**
 * A player of a lineup. first is true for a starter; positionX/positionY are 0-100 percent of the
 * pitch.
 */
data class Lineup(
    val first: Boolean? = null,
    val shirtNo: Int? = null,
    val playerName: String? = null,
    val positionX: Double? = null,
    val positionY: Double? = null
)
