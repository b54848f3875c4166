/*
 * Hands the feed one nullable news data object.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.NewsDataBean
import com.dorrivex.baselibrary.base.BaseView

interface NewsFeedView : BaseView {

    /**
     * 展示新闻信息流
     */
    fun showNewsFeed(news: NewsDataBean?)

}
