/*
 * A match detail page gets football and basketball details through separate callbacks with their
 * own entity types. Both arguments are nullable.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.dorrivex.baselibrary.base.BaseView

interface MatchInfoView : BaseView {

    /**
     * 展示足球详情
     */
    fun showFootballDetail(match: MatchFootballBeanKt?)

    /**
     * 展示篮球详情
     */
    fun showBasketballDetail(match: MatchBasketballEntity?)

}
