package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.UpdateEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View notified of an update check; the flag tells whether the check succeeded.
 */
interface UpdateView : BaseView {

    /**
     * 更新结果
     */
    fun showUpdateResult(success: Boolean, update: UpdateEntity)

    /**
     * 更新失败
     */
    fun dismissUpdate()
}
