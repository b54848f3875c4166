/*
 * Declares the one callback of the withdraw screen's display: showWithdrawRecord, which receives a
 * WithdrawBean that may be null.
 */
package com.welrozo.tv.player.app.ui.contact

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.welrozo.tv.player.app.bean.WithdrawBean

/**
 * Contract of the withdraw screen (WithdrawPresenter).
 */
interface WithdrawContact {

    interface Display : IBaseDisplay {
        fun showWithdrawRecord(withdraw: WithdrawBean?)
    }
}
