package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * 消息提示控件
 */
interface MessageView : BaseView {
    /**
     * 显示提示信息
     */
    fun showToast(message: String)

    /**
     * 隐藏加载弹框
     */
    fun hideLoadingDialog()
}
