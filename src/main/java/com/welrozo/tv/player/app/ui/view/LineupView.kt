package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.FootBallLineup
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for lineups; home and away sides are delivered separately.
 */
interface LineupView : BaseView {

    /**
     * 主队阵容
     */
    fun showHomeLineup(lineup: FootBallLineup?)

    /**
     * 客队阵容
     */
    fun showAwayLineup(lineup: FootBallLineup?)
}
