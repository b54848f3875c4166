/*
 * Serializable holder pairing a nullable away Team with a nullable home Team.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class TeamInfo(
    val awayTeam: Team?,
    val homeTeam: Team?
) : Serializable
