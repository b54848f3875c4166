package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told a refresh has finished.
 */
interface RefreshDoneView : BaseView {

    /**
     * 刷新完成
     */
    fun showRefreshDone()
}
