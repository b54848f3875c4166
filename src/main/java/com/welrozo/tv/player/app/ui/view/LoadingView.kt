package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * View that is told the new phone was bound.
 */
interface LoadingView : BaseView {

    /**
     * 绑定成功
     */
    fun onPhoneBound()
}
