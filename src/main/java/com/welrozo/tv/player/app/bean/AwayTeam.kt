/*
 * Immutable value holding a team's id, score, icon string and name.
 */
package com.welrozo.tv.player.app.bean

data class AwayTeam(
    val id: String,
    val score: Int,
    val teamIcon: String,
    val teamName: String
)
