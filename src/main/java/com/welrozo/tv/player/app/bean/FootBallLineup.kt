/*
 * Holds nullable away and home lists of Lineup entries; not Serializable.
 */
package com.welrozo.tv.player.app.bean

data class FootBallLineup(
    val away:List<Lineup>?,
    val home:List<Lineup>?
)
