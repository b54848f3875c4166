/*
 * Delivers one nullable news data object for a single item.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.NewsDataBean
import com.dorrivex.baselibrary.base.BaseView

interface NewsItemView : BaseView {

    /**
     * 展示新闻单个Item
     */
    fun showNewsItem(news: NewsDataBean?)
}
