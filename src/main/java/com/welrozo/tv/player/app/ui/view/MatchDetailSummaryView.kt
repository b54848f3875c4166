/*
 * Receives one match detail, possibly null, to render as its summary.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.dorrivex.baselibrary.base.BaseView

interface MatchDetailSummaryView : BaseView {

    /**
     * 展示赛事详情的摘要
     */
    fun showMatchSummary(detail: MatchDetailBean?)
}
