/*
 * Receives withdrawal entries through showWithdrawList as a list that is declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.WithdrawListBean
import com.dorrivex.baselibrary.base.BaseView

interface WithdrawListView : BaseView {

    /**
     * 展示提现列表
     */
    fun showWithdrawList(withdraws: List<WithdrawListBean>)
}
