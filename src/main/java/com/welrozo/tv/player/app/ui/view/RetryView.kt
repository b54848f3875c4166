package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told to offer a retry control.
 */
interface RetryView : BaseView {
    /**
     * 重试按钮
     */
    fun showRetry()
}
