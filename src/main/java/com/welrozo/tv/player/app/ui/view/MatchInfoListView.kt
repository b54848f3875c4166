package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for match infos plus a scrolling status message carrying visibility and a type code.
 */
interface MatchInfoListView : BaseView {

    /**
     * 展示赛事列表
     */
    fun showMatchInfos(matches: MutableList<MatchInfoEntity>?)

    /**
     * 展示滚动消息
     */
    fun showMatchStatus(message: String, isVisible: Boolean, type: Int)
}
