package com.welrozo.tv.player.app.ui.contact

import com.dorrivex.baselibrary.base.IBaseDisplay

/**
 * Contract of the withdraw request (WithdrawApplyPresenter).
 */
interface WithdrawInfoContact {

    interface Display : IBaseDisplay {
        /**
         * Takes no data; the display only learns the request went through.
         */
        fun onWithdrawSubmitted()
    }
}
