package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * 无数据
 */
interface NoDataView : BaseView {

    /**
     * 空数据
     */
    fun showNoData()

}
