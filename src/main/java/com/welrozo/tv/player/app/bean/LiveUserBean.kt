package com.welrozo.tv.player.app.bean

/**
 * The logged-in user's profile, cached under "live_user_bean".
 */
data class LiveUserBean(
    val userName: String? = null,
    val avatarUrl: String? = null,
    val sex: Int? = null,
    val birthday: String? = null,
    val gold: Int? = null,
    val level: Int? = null,
    val createDays: Int? = null
)
