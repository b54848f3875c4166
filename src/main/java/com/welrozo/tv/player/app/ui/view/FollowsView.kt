/*
 * Receives followed users through showFollows, where the list may be null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.FollowsUserBean
import com.dorrivex.baselibrary.base.BaseView

interface FollowsView : BaseView {
    /**
     * 展示关注用户
     */
    fun showFollows(data: List<FollowsUserBean>?)
}
