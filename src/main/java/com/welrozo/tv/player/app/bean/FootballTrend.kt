/*
 * Holds two nullable names and a nullable list of Float lists of unchecked shape.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class FootballTrend(
        val awayName: String?,
        val homeName: String?,
        val trend: List<List<Float>>?
):Serializable
