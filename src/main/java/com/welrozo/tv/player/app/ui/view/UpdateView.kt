package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.UpdateEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View notified of an update check (the flag tells whether a newer version exists) and of a logout.
 */
interface UpdateView : BaseView {

    /**
     * 更新结果
     */
    fun showUpdateResult(needUpdate: Boolean, update: UpdateEntity)

    /**
     * 已退出登录
     */
    fun onLoggedOut()
}
