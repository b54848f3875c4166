package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told the password was changed.
 */
interface RetryView : BaseView {
    /**
     * 密码修改成功
     */
    fun onPasswordChanged()
}
