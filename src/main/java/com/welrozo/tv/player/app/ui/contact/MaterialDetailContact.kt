/*
 * Declares what the tip detail presenter calls on its screen: show the detail, or report a follow
 * or an unfollow.
 */
package com.welrozo.tv.player.app.ui.contact

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.welrozo.tv.player.app.bean.RedDetailEntity

/**
 * Contract of the tip detail screen (MaterialDetailPresenter).
 */
interface MaterialDetailContact {

    interface Display : IBaseDisplay {
        fun showRedDetail(red: RedDetailEntity?)

        fun onFollowed()

        fun onUnfollowed()
    }
}
