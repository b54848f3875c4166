/*
 * A live listing gets rows through showLiveItems, and tab and filter labels as string lists
 * through showLiveTabs and showLiveFilters; none of the three arguments accepts null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.LiveBean
import com.dorrivex.baselibrary.base.BaseView

interface LiveItemView : BaseView {

    /**
     * 展示数据
     */
    fun showLiveItems(datas: List<LiveBean.DataListBean>)

    /**
     * 展示tab
     */
    fun showLiveTabs(tabs: ArrayList<String>)

    /**
     * 展示筛选
     */
    fun showLiveFilters(filters: ArrayList<String>)
}
