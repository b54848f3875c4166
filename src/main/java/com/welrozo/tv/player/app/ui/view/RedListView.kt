/*
 * Receives red list data through showRedList as a nullable mutable list.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.RedListData
import com.dorrivex.baselibrary.base.BaseView

interface RedListView : BaseView {

    /**
     * 红串列表
     */
    fun showRedList(list: MutableList<RedListData>?)
}
