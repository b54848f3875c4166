package com.welrozo.tv.player.app.bean

import java.io.Serializable

/**
 * A match event (goal, card, ...); type 1 is the home team, 2 the away team, minute a number as
 * text.
 */
data class MatchGoals(
    val type: Int? = null,
    val minute: String? = null,
    val eventName: String? = null,
    val score: String? = null,
    val pname: String? = null
) : Serializable
