package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.SpecialistDetailEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for a specialist's home page, with separate calls to show and hide progress around loading.
 */
interface SpecialistDetailView : BaseView {

    /**
     * 展示专家页主页
     */
    fun showSpecialistDetail(detail: SpecialistDetailEntity?)

    /**
     * 显示加载中
     */
    fun showProgress()

    /**
     * 隐藏加载
     */
    fun hideProgress()
}
