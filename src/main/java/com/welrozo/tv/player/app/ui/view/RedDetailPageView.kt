/*
 * A pair of argument-free callbacks shows and hides progress, and showRedDetailInfo receives a
 * detail entity that is declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.RedDetailEntity
import com.dorrivex.baselibrary.base.BaseView

interface RedDetailPageView : BaseView {
    /**
     * 显示加载中
     */
    fun showRedDetailProgress()

    /**
     * 隐藏加载
     */
    fun hideRedDetailProgress()

    /**
     * 红串详情
     */
    fun showRedDetailInfo(red: RedDetailEntity)
}
