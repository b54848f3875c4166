package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told the password was reset.
 */
interface RefreshDoneView : BaseView {

    /**
     * 密码重置成功
     */
    fun onPasswordReset()
}
