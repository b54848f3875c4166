package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told when a load starts, so it can show progress.
 */
interface LoadingView : BaseView {

    /**
     * 加载中
     */
    fun showLoading()
}
