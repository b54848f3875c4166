package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told the registration succeeded.
 */
interface OnlineView : BaseView {

    /**
     * 注册成功
     */
    fun onRegistered()
}
