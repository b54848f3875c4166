/*
 * Maps a tip detail answer; the nested Teams and Odds keep the two sides and the three result odds
 * apart from the expert's own record of sum, wins and streak.
 */
package com.welrozo.tv.player.app.bean

/**
 * An expert's tip: the expert, the match, the odds and the tip text (HTML in content).
 */
data class RedDetailEntity(
    val title: String? = null,
    val winOrLose: Boolean = false,
    val anchorId: String? = null,
    val anchorName: String? = null,
    val anchorIcon: String? = null,
    val anchorDesc: String? = null,
    val follow: Boolean = false,
    val releaseTime: String? = null,
    val sum: Int? = null,
    val wins: Int? = null,
    val continuousWin: Int? = null,
    val recentRecord: List<String>? = null,
    val sportsId: String? = null,
    val competitionShortName: String? = null,
    val matchDay: String? = null,
    val matchTime: String? = null,
    val teamInfo: Teams? = null,
    val matchOdds: Odds? = null,
    val oddsType: String? = null,
    val content: String? = null
) {
    /**
     * Both sides use Team, and either may be absent since each defaults to null.
     */
    data class Teams(
        val home: Team? = null,
        val away: Team? = null
    )

    /**
     * Separate from OuZhi.Odds; this one carries only the win, draw and lose odds.
     */
    data class Odds(
        val wins: Double? = null,
        val draw: Double? = null,
        val lose: Double? = null
    )
}
