package com.welrozo.tv.player.app.bean

/**
 * A chat line of the live room's history: who sent it and its text (FakeMessageEntity's fields,
 * with a non-null text).
 */
data class HistoryMessageEntity(
    val sendUser: String?,
    val msgContent: String
)
