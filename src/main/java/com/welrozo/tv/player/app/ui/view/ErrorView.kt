package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told a code was redeemed.
 */
interface ErrorView : BaseView {

    /**
     * 兑换成功
     */
    fun onCodeExchanged()
}
