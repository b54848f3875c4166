/*
 * Offers two ways to redeem, a typed code and a coin exchange, and shows a count. initView asks
 * the presenter for the count, which showIntegerResult displays. Both success paths,
 * showBooleanResult(true) and onCodeExchanged, show a toast and call loadShareUserInfo, and the
 * screen stays open. view_front is shown exactly while the code field is empty.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.WalletPresenter
import com.welrozo.tv.player.app.ui.view.ResultView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_exchange_share.*

class ExchangeShareActivity : RefreshActivity<WalletPresenter>(), ResultView {

    // A null result is ignored, true shows success and reloads the user info, and false shows a
    // failure toast.
    override fun showBooleanResult(b: Boolean?) {
        b?.let {
            if (b){
                ToastUtil.show("兑换成功")
                presenter?.loadShareUserInfo()

            } else ToastUtil.show("兑换失败")

        }
    }

    override fun onCodeExchanged() {
        ToastUtil.show("兑换成功")
        presenter?.loadShareUserInfo()
    }

    // A null count leaves the text unchanged; for example, 5 is displayed as "5人".
    override fun showIntegerResult(integer: Int?) {
        integer?.let {
            tv_nums.text = "${it}人"
        }
    }

    override fun getLayoutId() = R.layout.activity_exchange_share

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    override fun loadData() {

    }

    override fun initView() {
        initTitleBar()
        tv_title_middle.text = "兑换码"
        iv_left_icon.setOnClickListener { finish() }

        // The count is requested once, during initView, and is not requested again after a
        // successful exchange here.
        presenter?.loadCount()

        tv_exchange.setOnClickListener {
            presenter?.exchangeCoins()
        }

        // The overlay is set visible before the watcher is attached, so it matches an empty field
        // before any typing.
        view_front.visibility = View.VISIBLE

        tv_exchange_code.setOnClickListener {
            if (TextUtils.isEmpty(et_share_code.text.toString())){
                ToastUtil.show("请输入兑换码")
            }else
                presenter?.exchangeCode(et_share_code.text.toString())
        }

        et_share_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {

                // TextUtils.isEmpty treats null and zero length alike, so both show the overlay,
                // and any character hides it.
                if (TextUtils.isEmpty(s)){
                    view_front.visibility = View.VISIBLE
                }else{
                    view_front.visibility = View.GONE
                }
            }

        })
    }
}
