/*
 * One callback delivers a match detail that may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.dorrivex.baselibrary.base.BaseView

interface MatchDetailView : BaseView {

    fun showMatchDetail(detail: MatchDetailBean?)
}
