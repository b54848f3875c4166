package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told the device came online.
 */
interface OnlineView : BaseView {

    /**
     * 设备上线
     */
    fun showOnlineState()
}
