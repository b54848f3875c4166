package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.RedDetailEntity
import com.dorrivex.baselibrary.base.BaseView
import com.welrozo.tv.player.app.ui.contact.MaterialDetailContact

/**
 * View for red detail, with progress shown and hidden around loading.
 */
interface RedDetailView : BaseView, MaterialDetailContact.Display {

    /**
     * 显示加载中
     */
    override fun showRedProgress()

    /**
     * 隐藏加载
     */
    override fun hideRedProgress()

    /**
     * 红串详情
     */
    override fun showRedDetail(red: RedDetailEntity?)

}
