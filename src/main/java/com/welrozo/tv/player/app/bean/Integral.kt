package com.welrozo.tv.player.app.bean

/**
 * One team's standings table: a header row and home, away and total rows, each a list of cells.
 */
data class Integral(
    val header: List<String>? = null,
    val integralHome: List<String>? = null,
    val integralAway: List<String>? = null,
    val integralSum: List<String>? = null
)
