package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that shows or hides its main content.
 */
interface ContentView : BaseView {

    /**
     * 显示内容
     */
    fun showContent()

    /**
     * 隐藏内容
     */
    fun hideContent()
}
