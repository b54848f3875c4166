/*
 * Pairs one company's opening and latest European odds, each an Odds snapshot that may be missing.
 */
package com.welrozo.tv.player.app.bean

/**
 * European odds, initial and current.
 */
data class OuZhi(
    val initialOdds: Odds? = null,
    val nowOdds: Odds? = null
) {
    data class Odds(
        val type: String? = null,
        val win: Double? = null,
        val draw: Double? = null,
        val loss: Double? = null,
        val homeWinRate: Double? = null,
        val awayWinRate: Double? = null,
        val breakRate: Double? = null
    )
}
