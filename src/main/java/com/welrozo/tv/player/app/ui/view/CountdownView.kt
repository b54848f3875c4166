package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View driven by a countdown through start, tick and finish callbacks.
 */
interface CountdownView : BaseView {

    /**
     * 开启倒计时
     */
    fun startCountdown()

    /**
     * Called on each tick with the remaining time in milliseconds.
     */
    fun updateCountdown(millis: Long)

    /**
     * 结束倒计时
     */
    fun onFinish()
}
