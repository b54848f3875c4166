/*
 * Team record with nullable id, score, icon and name; unlike Team, not Serializable.
 */
package com.welrozo.tv.player.app.bean

data class TeamEntity(
    val id: String?,
    val score: Int?,
    val teamIcon: String?,
    val teamName: String?
)
