/*
 * Serializable record of three nullable text fields and integer game statistics, so instances can
 * pass through Java serialization.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class CompetitionEntity(
        val scoreSettle: String?,
        val homeOrAway: String?,
        val result: String?,
        val score: Int,
        val shots: Int,
        val shootNum: Int,
        val twoScore: Int,
        val threeShots: Int,
        val threeShotNum: Int,
        val freeThrows: Int,
        val freeThrowNum: Int,
        val assists: Int,
        val attackBoard: Int,
        val defensiveBoard: Int,
        val steals: Int,
        var error: Int,
        val blocks: Int,
        val foul: Int,
        val totalBoards: Int) : Serializable
