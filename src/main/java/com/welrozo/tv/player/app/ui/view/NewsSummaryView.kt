/*
 * Delivers a nullable news data object that is shown as a summary.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.NewsDataBean
import com.dorrivex.baselibrary.base.BaseView

interface NewsSummaryView : BaseView {

    /**
     * 展示新闻摘要
     */
    fun showNewsSummary(news: NewsDataBean?)
}
