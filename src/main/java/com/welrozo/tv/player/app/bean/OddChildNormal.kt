package com.welrozo.tv.player.app.bean

/**
 * One odds snapshot: home/handicap/away for Asian and handicap odds, over/handicap/under for
 * over/under odds.
 */
data class OddChildNormal(
    val home: Double? = null,
    val handicap: Double? = null,
    val away: Double? = null,
    val over: Double? = null,
    val under: Double? = null
)
