package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told an error happened, with no details passed.
 */
interface ErrorView : BaseView {

    /**
     * 错误
     */
    fun showError()
}
