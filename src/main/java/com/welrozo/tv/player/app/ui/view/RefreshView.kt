package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View told that the SMS code sent to the bound phone was verified.
 */
interface RefreshView : BaseView {

    /**
     * 短信验证码已验证
     */
    fun onSmsCodeVerified()
}
