/*
 * Groups one live room's data into a single value type: the anchor's details, the stream URL, the
 * linked match, announcements, contact numbers, and the current user's gold, level, name and admin
 * flags.
 */
package com.welrozo.tv.player.app.bean

/**
 * Only globalAnnouncement may be null. The var fields, such as follow, userGold and the admin
 * flags, can be changed in place after the object is built.
 */
data class RoomInfoEntity(
        val anchorAvatar: String,
        val anchorDesc: String,
        val anchorId: String,
        val anchorName: String,
        var follow: Boolean,
        val follows: Int,
        val hotNum: Int,
        var huanXinUserId: String,
        val liveUrl: String,
        val matchId: String,
        val matchInfo: RoomMatchInfo,
        val qqGroupNum: String,
        val qqNum: String,
        val roomAnnouncement: String,
        val globalAnnouncement: String?,
        val roomCover: String,
        val roomId: String,
        val roomName: String,
        val roomNum: String,
        val roomStatus: Int,
        var userGold: Int,
        var userId: String,
        var userLevel: Int,
        val sportsType: Int,
        var userName: String,
        val wxNum: String,
        var roomAdmin: Boolean,
        var supperAdmin: Boolean
)
