/*
 * Delivers nullable Int and Boolean results, and has a separate callback for a successful code
 * exchange.
 */
package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

interface ResultView : BaseView {

    fun showIntegerResult(result: Int?)

    fun showBooleanResult(result: Boolean?)

    /**
     * 兑换成功
     */
    fun onCodeExchanged()
}
