/*
 * Receives special ball items through showSpecialBallItems, where the list may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.dorrivex.baselibrary.base.BaseView

interface SpecialBallListView : BaseView {

    /**
     * 展示特殊球种list
     */
    fun showSpecialBallItems(items: List<SpecialBallItemBean>?)
}
