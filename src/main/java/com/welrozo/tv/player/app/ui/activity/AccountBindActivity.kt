/*
 * Runs the first step of changing the bound phone. The user requests an SMS code for the phone
 * stored under user_phone, types it in, and the presenter verifies it. The presenter is reached
 * through presenter?, so with no presenter attached both taps do nothing. Once the code is
 * verified, onSmsCodeVerified opens the new-phone screen, and this screen finishes.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cc.taylorzhang.singleclick.singleClick
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.AccountBindPresenter
import com.welrozo.tv.player.app.ui.view.RefreshView
import com.welrozo.tv.player.app.widget.TimerTextView
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil

/**
 * @description 改绑手机
 */

class AccountBindActivity : RefreshActivity<AccountBindPresenter>(), RefreshView {
    override fun getLayoutId(): Int = R.layout.activity_account_bind

    override fun initView() {
        val phone = SpUtils.get("user_phone", "")
        // Masks the stored phone, keeping characters 0 to 2 and 9 to 10. A shorter phone, or the
        // empty default, keeps what it has of those.
        findViewById<TextView>(R.id.tv_phone).text = " ${phone.take(3)}******${phone.drop(9).take(2)}"
        findViewById<TextView>(R.id.tv_title_middle).text = "改绑手机"
        findViewById<TextView>(R.id.tv_title_middle).setTextColor(resources.getColor(R.color.black))
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener { finish() }
        // An empty code is rejected with a toast before any request is made; the watcher below
        // also keeps the verify button disabled while the field is empty.
        findViewById<TextView>(R.id.tv_verify).singleClick {
            val code = findViewById<EditText>(R.id.et_login_code).text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请填入验证码")
                return@singleClick
            }
            presenter?.verifyBindSms(code)
        }
        // Sends the code to the stored phone without checking it, and starts the countdown right
        // away, whatever the request's outcome.
        findViewById<TimerTextView>(R.id.tv_get_code).singleClick {
            presenter?.sendBindSms(phone)
            findViewById<TimerTextView>(R.id.tv_get_code).startTimer()
        }
        findViewById<EditText>(R.id.et_login_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                findViewById<TextView>(R.id.tv_verify).isEnabled = !(p0==null ||p0.isEmpty())
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * Finishing this screen after opening the next one keeps it out of the back stack, so closing
     * the new-phone screen returns past this step.
     */
    override fun onSmsCodeVerified() {
        startActivity(AccountBindNewPhoneActivity::class.java)
        finish()
    }

    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar is set again when the user comes back from
        // another screen.
        this.setStatusTextBlankF5()
    }

}
