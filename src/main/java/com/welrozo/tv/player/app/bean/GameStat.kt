/*
 * Holds one statistic's name with its home and away values as nullable strings.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class GameStat(
    val statHome: String?,
    val statAway: String?,
    val statName: String?
):Serializable
