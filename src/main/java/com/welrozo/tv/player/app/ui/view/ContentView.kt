package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View told how a login ended: the user still has to set a nickname, or is logged in.
 */
interface ContentView : BaseView {

    /**
     * 未设置昵称
     */
    fun onNickNameMissing()

    /**
     * 登录成功
     */
    fun onLoginSuccess()
}
