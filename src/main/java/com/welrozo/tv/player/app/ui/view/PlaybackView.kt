/*
 * Playbacks reach the view in three ways: a nullable playback list, a status message paired with a
 * follow flag, and room info that may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.LivePlaybackListBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.dorrivex.baselibrary.base.BaseView

interface PlaybackView : BaseView {

    /**
     * 展示直播回放list
     */
    fun showPlaybacks(playbacks: List<LivePlaybackListBean>?)

    /**
     * 展示消息
     */
    fun showPlaybackStatus(message: String, isFollow: Boolean)

    fun showPlaybackRoom(roomInfo: RoomInfoEntity?)
}
