package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.UpdateEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for an update check; the result is forwarded to showUpdateCheck.
 */
interface UpdateCheckView : UpdateView {

    /**
     * 更新检查
     */
    fun showUpdateCheck(needUpdate: Boolean, update: UpdateEntity?)

    override fun showUpdateResult(needUpdate: Boolean, update: UpdateEntity) = showUpdateCheck(needUpdate, update)

    override fun onLoggedOut() {}
}
