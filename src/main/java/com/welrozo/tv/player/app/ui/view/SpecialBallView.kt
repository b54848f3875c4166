/*
 * For special balls, tab labels and filter labels arrive as non-null string lists, and
 * showSpecialBalls receives a non-null list of items.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.dorrivex.baselibrary.base.BaseView

interface SpecialBallView : BaseView {

    /**
     * 展示标签
     */
    fun showTabs(tabs: ArrayList<String>)

    /**
     * 展示标签下拉选择
     */
    fun showFilters(filters: ArrayList<String>)

    /**
     * 展示特殊球种
     */
    fun showSpecialBalls(balls: List<SpecialBallItemBean>)
}
