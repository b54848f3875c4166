/*
 * Receives room info, possibly null, through showRoomInfo.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.RoomInfoBean
import com.dorrivex.baselibrary.base.BaseView

interface RoomInfoView : BaseView {
    /**
     * 展示房间
     */
    fun showRoomInfo(info: RoomInfoBean?)
}
