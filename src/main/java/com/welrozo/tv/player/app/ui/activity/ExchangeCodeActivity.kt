/*
 * Redeems a code typed by the user. A non-empty field is passed to the presenter's exchangeCode,
 * and onCodeExchanged shows a toast and closes the screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.TextUtils
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.ExchangePresenter
import com.welrozo.tv.player.app.ui.view.ErrorView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_exchange_code.*

class ExchangeCodeActivity : RefreshActivity<ExchangePresenter>(), ErrorView {
    override fun onCodeExchanged() {
        ToastUtil.show("兑换成功")
        finish()
    }

    override fun getLayoutId() = R.layout.activity_exchange_code

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    override fun loadData() {

    }

    override fun initView() {
        initTitleBar()
        tv_title_middle.text = "兑换码"
        iv_left_icon.setOnClickListener { finish() }
        // Empty input shows a toast and never reaches the presenter; any other text, including
        // spaces, is sent unchanged.
        tv_exchange_code.setOnClickListener {
            if (TextUtils.isEmpty(et_share_code.text.toString())){
                ToastUtil.show("请输入兑换码")
            }else
                presenter?.exchangeCode(et_share_code.text.toString())
        }

    }
}
