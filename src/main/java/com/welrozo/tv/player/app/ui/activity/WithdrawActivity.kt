/*
 * Shows the withdrawable balance and the number of past withdrawals, and submits withdrawal
 * requests. Three presenters share this view. The base WithdrawPresenter loads the balance into
 * showWithdrawRecord, and WithdrawRecordPresenter loads the records into showWithdrawList.
 * WithdrawApplyPresenter sends a request and calls onWithdrawSubmitted, which reloads both. The
 * two extra presenters are made here and attached in initView, before loadData uses them.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.WithdrawBean
import com.welrozo.tv.player.app.bean.WithdrawListBean
import com.welrozo.tv.player.app.ui.contact.WithdrawContact
import com.welrozo.tv.player.app.ui.contact.WithdrawInfoContact
import com.welrozo.tv.player.app.ui.contact.WithdrawRecordContact
import com.welrozo.tv.player.app.ui.presenter.WithdrawApplyPresenter
import com.welrozo.tv.player.app.ui.presenter.WithdrawPresenter
import com.welrozo.tv.player.app.ui.presenter.WithdrawRecordPresenter
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_withdraw.*

/**
 * 我的提现: balance, a withdrawal request and the count of past withdrawals.
 */
class WithdrawActivity : RefreshActivity<WithdrawPresenter>(), WithdrawContact.Display,
    WithdrawInfoContact.Display, WithdrawRecordContact.Display {

    // These are created by this screen rather than by the base class, so initView attaches them by
    // hand.
    private val applyPresenter = WithdrawApplyPresenter()
    private val recordPresenter = WithdrawRecordPresenter()

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun initView() {
        applyPresenter.attachView(this)
        recordPresenter.attachView(this)
        tv_title_middle.text = "我的提现"
        iv_left_icon.setOnClickListener { finish() }
        et_amount.hint = "提现金额"
        et_bank_name.hint = "开户银行"
        et_card_name.hint = "持卡人"
        et_card_no.hint = "银行卡号"
        tv_submit.text = "申请提现"
        tv_submit.setOnClickListener {
            // toIntOrNull rejects decimals and other non-digits, so 10.5 gives null, and null, 0
            // or less only shows the toast.
            val amount = et_amount.text.toString().toIntOrNull()
            if (amount == null || amount <= 0) return@setOnClickListener ToastUtil.showToast("请输入提现金额")
            // Bank, holder and card fields are sent as typed, even when empty.
            applyPresenter.submitWithdraw(amount, et_bank_name.text.toString(), et_card_name.text.toString(), et_card_no.text.toString())
        }
    }

    override fun loadData() {
        presenter?.loadWithdraw()
        recordPresenter.loadWithdrawRecords()
    }

    override fun showWithdrawRecord(withdraw: WithdrawBean?) {
        // A null answer leaves the balance view as it was.
        withdraw?.let { tv_balance.text = "可提现 ${it.amount} 元" }
    }

    // After a request the balance and the records are read again.
    override fun onWithdrawSubmitted() {
        loadData()
    }

    override fun showWithdrawList(withdraws: List<WithdrawListBean>?) {
        // Only the count is shown, and a null list counts as 0.
        tv_record.text = "提现记录 ${withdraws?.size ?: 0} 条"
    }
}
