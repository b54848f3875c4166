/*
 * Receives live ranking entries through showLiveRank, where the list may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.LiveRankBean
import com.dorrivex.baselibrary.base.BaseView

interface LiveRankView : BaseView {
    /**
     * 展示直播排行
     */
    fun showLiveRank(ranks: List<LiveRankBean>?)
}
