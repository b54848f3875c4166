package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.PushOrderBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for pushed orders; it also receives a sent gift, the follow status and room info.
 */
interface PushOrderView : BaseView {

    /**
     * 礼物赠送成功
     */
    fun onGiftSent(giftId: Int, position: Int)

    /**
     * 展示推单
     */
    fun showPushOrders(ballOptions: List<String>, pushOrders: List<PushOrderBean>?)

    /**
     * 展示房间状态
     */
    fun showRoomStatus(message: String, isFollow: Boolean)

    /**
     * 展示房间
     */
    fun showRoomEntity(roomInfo: RoomInfoEntity?)
}
