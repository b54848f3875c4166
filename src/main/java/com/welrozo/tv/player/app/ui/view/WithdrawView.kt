package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.WithdrawBean
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for withdrawal details, and the share link to copy.
 */
interface WithdrawView : BaseView {

    /**
     * 显示提现详情
     */
    fun showWithdrawDetail(withdraw: WithdrawBean?)

    /**
     * 分享链接
     */
    fun showShareLink(shareUrl: String)
}
