/*
 * Receives anchors to display through showAnchors as a list that is declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.AnchorEntity
import com.dorrivex.baselibrary.base.BaseView

interface AnchorListView : BaseView {

    /**
     * 展示主播
     */
    fun showAnchors(anchors: List<AnchorEntity>)
}
