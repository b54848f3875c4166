/*
 * Live matches arrive as a list through showLiveMatches, and separate callbacks deliver the detail
 * of a basketball match and of a football match. All three arguments are nullable, and the match
 * list is typed as mutable.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.welrozo.tv.player.app.bean.MatchLiveBean
import com.dorrivex.baselibrary.base.BaseView

interface LiveMatchView : BaseView {

    /**
     * 展示直播列表
     */
    fun showLiveMatches(matches: MutableList<MatchLiveBean>?)

    /**
     * 展示篮球直播详情
     */
    fun showBasketballLive(match: MatchBasketballEntity?)

    /**
     * 展示足球直播详情
     */
    fun showFootballLive(match: MatchFootballBeanKt?)

}
