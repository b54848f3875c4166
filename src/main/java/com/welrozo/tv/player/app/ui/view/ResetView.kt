/*
 * Single-callback view contract; reset takes no arguments and returns nothing.
 */
package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

interface ResetView : BaseView {

    /**
     * 刷新
     */
    fun reset()
}
