package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.UpdateEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for an update check; the flag marks an error, the inverse of UpdateView.
 */
interface UpdateCheckView : UpdateView {

    /**
     * 更新检查
     */
    fun showUpdateCheck(updateError: Boolean, update: UpdateEntity?)

    override fun showUpdateResult(success: Boolean, update: UpdateEntity) = showUpdateCheck(success, update)

    override fun dismissUpdate() {}
}
