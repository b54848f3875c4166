/*
 * Single-callback view contract; onUserInfoLoaded takes no arguments.
 */
package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

interface ZeroView : BaseView {

    /**
     * 用户信息已加载
     */
    fun onUserInfoLoaded()
}
