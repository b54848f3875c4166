/*
 * Serializable match header combining nullable away and home teams with a nullable matchShortName.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class TeamMatchInfoEntity(
    val awayTeam: Team?,
    val matchShortName: String?,
    val homeTeam: Team?
) : Serializable
