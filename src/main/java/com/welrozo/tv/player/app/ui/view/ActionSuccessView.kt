/*
 * Single-callback view contract: onSuccess reports that an operation finished, with no payload.
 */
package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

interface ActionSuccessView : BaseView {
    /**
     * 操作成功
     */
    fun onSuccess()
}
