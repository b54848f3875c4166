/*
 * Receives task awards through showAwards, where the list passed in may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.AwardItemEntity
import com.dorrivex.baselibrary.base.BaseView

interface AwardView : BaseView {
    /**
     * 展示任务奖励
     */
    fun showAwards(awards: List<AwardItemEntity>?)
}
