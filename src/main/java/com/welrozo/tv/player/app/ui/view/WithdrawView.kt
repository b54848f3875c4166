package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.WithdrawBean
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for withdrawal details; a failure arrives as a message string.
 */
interface WithdrawView : BaseView {

    /**
     * 显示提现详情
     */
    fun showWithdrawDetail(withdraw: WithdrawBean?)

    /**
     * 提现失败
     */
    fun showWithdrawFailure(message: String)
}
