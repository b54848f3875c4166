package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.FootBallLineup
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for lineups; the basketball and football lineups, each with both sides, are delivered separately.
 */
interface LineupView : BaseView {

    /**
     * 篮球阵容
     */
    fun showBasketballLineup(lineup: FootBallLineup?)

    /**
     * 足球阵容
     */
    fun showFootballLineup(lineup: FootBallLineup?)
}
