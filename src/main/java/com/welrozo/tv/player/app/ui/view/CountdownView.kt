package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View of binding a phone: told of the bind, and driven by the code countdown's tick and finish callbacks.
 */
interface CountdownView : BaseView {

    /**
     * 手机绑定成功
     */
    fun onPhoneBound()

    /**
     * Called on each tick with the remaining time in seconds.
     */
    fun updateCountdown(seconds: Long)

    /**
     * 结束倒计时
     */
    fun onFinish()
}
