/*
 * Match odds arrive through separate callbacks and entity types for football and basketball, and
 * both payloads may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchOddBasketEntity
import com.welrozo.tv.player.app.bean.MatchOddEntity
import com.dorrivex.baselibrary.base.BaseView

interface MatchOddsView : BaseView {

    /**
     * 展示足球赛选赔率
     */
    fun showMatchOdds(odd: MatchOddEntity?)

    /**
     * 展示篮球赛选信息
     */
    fun showBasketOdds(odd: MatchOddBasketEntity?)
}
