/*
 * Receives wallet detail rows through showWalletDetails as a list that is declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.WalletDetailBean
import com.dorrivex.baselibrary.base.BaseView

interface WalletDetailView : BaseView {

    /**
     * 展示钱包明细
     */
    fun showWalletDetails(details: List<WalletDetailBean.DataListBean>)
}
