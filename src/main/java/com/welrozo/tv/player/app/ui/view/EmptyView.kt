package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told when there is no data to show.
 */
interface EmptyView : BaseView {

    /**
     * 空数据
     */
    fun showEmpty()
}
