/*
 * Receives red list data through showRedListItems as a nullable mutable list.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.RedListData
import com.dorrivex.baselibrary.base.BaseView

interface RedListItemView : BaseView {
    /**
     * 红串分类
     */
    fun showRedListItems(list: MutableList<RedListData>?)
}
