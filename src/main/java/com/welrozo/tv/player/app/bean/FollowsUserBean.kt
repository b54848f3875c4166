/*
 * Holds a user's level, avatar, id and name, all non-nullable.
 */
package com.welrozo.tv.player.app.bean

data class FollowsUserBean(
    val level: Int,
    val userAvatar: String,
    val userId: String,
    val userName: String,
)
