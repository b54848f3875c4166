/*
 * Collects a nickname and completes an SMS-code login with it. The save button sends the phone and
 * code from the user_phone and user_code extras, plus the typed nickname, to
 * LoginPresenter.loginByCode. The presenter answers through ContentView: onLoginSuccess opens
 * MainActivity and closes this screen, and onNickNameMissing repeats the prompt.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.TextUtils
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.LoginPresenter
import com.welrozo.tv.player.app.ui.view.ContentView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_edit_nick.*

/**
 * Nickname for a new SMS user: logs in again by code (the phone and code LoginActivity passes)
 * with the nickname, then goes to MainActivity.
 */
class NickNameActivity : RefreshActivity<LoginPresenter>(), ContentView {

    override fun getLayoutId() = R.layout.activity_edit_nick

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    override fun loadData() {}

    override fun initView() {
        tv_title_middle.text = "设置昵称"
        iv_left_icon.setOnClickListener { finish() }
        et_input_nickname.hint = "请输入昵称"
        tv_save.setOnClickListener {
            // Only empty text is refused; a nickname made only of spaces is still sent.
            if (TextUtils.isEmpty(et_input_nickname.text.toString())) {
                ToastUtil.show("请输入昵称")
            } else presenter?.loginByCode(intent.getStringExtra("user_phone") ?: "", et_input_nickname.text.toString(),
                intent.getStringExtra("user_code") ?: "", "")
        }
    }

    override fun onLoginSuccess() {
        startActivity(MainActivity::class.java)
        finish()
    }

    override fun onNickNameMissing() {
        ToastUtil.show("请输入昵称")
    }
}
