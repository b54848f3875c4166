/*
 * Football match statistics reach the view through three separate callbacks: the trend, the goals
 * and the event statistics. Each argument is nullable, so an implementer has to handle a missing
 * payload for each one.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.EventStatistics
import com.welrozo.tv.player.app.bean.FootballTrend
import com.welrozo.tv.player.app.bean.MatchGoals
import com.dorrivex.baselibrary.base.BaseView

interface FootballStatsView : BaseView {

    /**
     * 展示足球趋势
     */
    fun showFootballTrend(trend: FootballTrend?)

    /**
     * 展示进球
     */
    fun showMatchGoals(goals: MutableList<MatchGoals>?)

    /**
     * 展示比赛统计
     */
    fun showEventStatistics(statistics: EventStatistics?)
}
