package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told the password was set.
 */
interface EmptyView : BaseView {

    /**
     * 密码设置成功
     */
    fun onPasswordSet()
}
