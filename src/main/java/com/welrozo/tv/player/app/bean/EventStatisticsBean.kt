/*
 * Holds eight nullable match statistics as Doubles; any may be null, and the class is
 * Java-Serializable.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class EventStatisticsBean(
    val attack: Double?,
    val dangerousAttack: Double?,
    val possession: Double?,
    val redCards: Double?,
    val redFlag: Double?,
    val shotsOT: Double?,
    val shotsOffTag: Double?,
    val yelCards: Double?
):Serializable
