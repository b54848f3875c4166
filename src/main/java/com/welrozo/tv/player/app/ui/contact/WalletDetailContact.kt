/*
 * Declares the one callback of the purchase history view: a page of records, which may be null.
 */
package com.welrozo.tv.player.app.ui.contact

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.welrozo.tv.player.app.bean.WalletDetailBean

/**
 * Contract of the purchase history (WalletDetailPresenter).
 */
interface WalletDetailContact {

    interface Display : IBaseDisplay {
        fun showWalletDetails(details: List<WalletDetailBean.DataListBean>?)
    }
}
