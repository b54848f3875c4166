package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.SpecialistDetailEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for a specialist's home page, and the results of following and unfollowing.
 */
interface SpecialistDetailView : BaseView {

    /**
     * 展示专家页主页
     */
    fun showSpecialistDetail(detail: SpecialistDetailEntity?)

    /**
     * 取消关注成功
     */
    fun onUnfollowed()

    /**
     * 关注成功
     */
    fun onFollowed()
}
