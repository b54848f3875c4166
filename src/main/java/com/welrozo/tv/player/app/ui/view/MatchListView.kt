package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for a match list, and the reserve result.
 */
interface MatchListView : BaseView {

    /**
     * 展示赛事列表
     */
    fun showMatchList(matches: MutableList<MatchInfoEntity>?)

    /**
     * 展示消息
     */
    fun showMatchMessage(id: String, subscribe: Boolean)
}
