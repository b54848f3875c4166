/*
 * Declares the display callback for withdraw records: showWithdrawList receives a list of
 * WithdrawListBean, and that list may be null.
 */
package com.welrozo.tv.player.app.ui.contact

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.welrozo.tv.player.app.bean.WithdrawListBean

/**
 * Contract of the withdraw records (WithdrawRecordPresenter).
 */
interface WithdrawRecordContact {

    interface Display : IBaseDisplay {
        fun showWithdrawList(withdraws: List<WithdrawListBean>?)
    }
}
