/*
 * Receives news tags through showNewsTags, where the list may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.NewsTagItemEntity
import com.dorrivex.baselibrary.base.BaseView

interface NewsTagView : BaseView {

    /**
     * 展示新闻标签
     */
    fun showNewsTags(tags: List<NewsTagItemEntity>?)
}
