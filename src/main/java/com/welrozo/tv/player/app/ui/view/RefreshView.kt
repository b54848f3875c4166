package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View callback for a screen that reloads its data when a refresh is requested.
 */
interface RefreshView : BaseView {

    /**
     * 刷新
     */
    fun onRefresh2()
}
