/*
 * Serializable team snapshot in which score, logo and name may each be null.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class Team(
    val score: Int?,
    val teamLogo: String?,
    val teamName: String?
) : Serializable
