package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.PushOrderBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for pushed orders; it also receives the playback position, room status and room info.
 */
interface PushOrderView : BaseView {

    /**
     * 播放位置
     */
    fun showPosition(chapterIndex: Int, windowIndex: Int)

    /**
     * 展示推单
     */
    fun showPushOrders(desc: List<String>, pushOrders: List<PushOrderBean>?)

    /**
     * 展示房间状态
     */
    fun showRoomStatus(message: String, isErrorVisible: Boolean)

    /**
     * 展示房间
     */
    fun showRoomEntity(roomInfo: RoomInfoEntity?)
}
