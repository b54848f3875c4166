package com.welrozo.tv.player.app.bean

/**
 * @param anchorAvatar 头像url
 */
data class AnchorEntity(
    val anchorAvatar: String,
    val anchorName: String,
    val liveStatus: Int,
    val matchCutImg: String,
    val roomAnnouncement: String,
    val roomId: String,
    val roomName: String,
    val sportsShortName: String
)
