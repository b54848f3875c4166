/*
 * Holds a team's id, name, icon, recentRecord strings and untyped good and bad lists.
 */
package com.welrozo.tv.player.app.bean

data class Away(
    val bad: List<Any>,
    val good: List<Any>,
    val recentRecord: List<String>,
    val teamIcon: String,
    val teamId: String,
    val teamName: String
)
