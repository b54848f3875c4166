package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for match infos, and the reserve result for a row.
 */
interface MatchInfoListView : BaseView {

    /**
     * 展示赛事列表
     */
    fun showMatchInfos(matches: MutableList<MatchInfoEntity>?)

    /**
     * 预约状态
     */
    fun showMatchStatus(id: String, follow: Boolean, position: Int)
}
