package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.RedDetailEntity
import com.dorrivex.baselibrary.base.BaseView
import com.welrozo.tv.player.app.ui.contact.MaterialDetailContact

/**
 * View for red detail, and the results of following and unfollowing its expert.
 */
interface RedDetailView : BaseView, MaterialDetailContact.Display {

    /**
     * 关注成功
     */
    override fun onFollowed()

    /**
     * 取消关注成功
     */
    override fun onUnfollowed()

    /**
     * 红串详情
     */
    override fun showRedDetail(red: RedDetailEntity?)

}
