/*
 * Receives a single withdrawal object through showWithdrawRecord, declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.WithdrawBean
import com.dorrivex.baselibrary.base.BaseView

interface WithdrawRecordView : BaseView {

    /**
     * 展示提现记录
     */
    fun showWithdrawRecord(withdraw: WithdrawBean)
}
