/*
 * Delivers a nullable news data object for a detail screen.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.NewsDataBean
import com.dorrivex.baselibrary.base.BaseView

interface NewsDetailView : BaseView {

    /**
     * 展示新闻资讯
     */
    fun showNewsData(news: NewsDataBean?)
}
