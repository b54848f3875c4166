/*
 * Single-callback view contract whose onSuccess carries no payload.
 */
package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

interface SuccessCallbackView : BaseView {

    /**
     * 操作成功
     */
    fun onSuccess()
}
