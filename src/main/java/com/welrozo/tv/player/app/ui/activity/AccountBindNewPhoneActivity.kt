/*
 * Runs the second step of changing the bound phone. The user types a new phone, requests an SMS
 * code for it, and submits phone and code to the presenter's bindNewPhone. Both the code request
 * and the submit read the phone field afresh, and both stop when PhoneCheckUtil.isPhoneInvalid
 * reports it invalid. Two text watchers keep the confirm button enabled only while both fields
 * hold text. onPhoneBound ends the flow.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.AccountBindNewPhonePresenter
import com.welrozo.tv.player.app.ui.view.LoadingView
import com.welrozo.tv.player.app.utils.UmengChannelStats
import com.welrozo.tv.player.app.widget.TimerTextView
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.PhoneCheckUtil
import com.dorrivex.baselibrary.utils.ToastUtil

/**
 * @description 绑定新手机
 */

class AccountBindNewPhoneActivity : RefreshActivity<AccountBindNewPhonePresenter>(), LoadingView {
    override fun getLayoutId(): Int = R.layout.activity_account_bind_new_phone
    /**
     * Holds the phone text read at the last tap on confirm or get code; it is overwritten before
     * every use.
     */
    private var phone = ""

    override fun initView() {
        initCommonView()
        findViewById<TextView>(R.id.tv_title_middle).text = "绑定新手机"
        findViewById<TextView>(R.id.tv_title_middle).setTextColor(resources.getColor(R.color.black))
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener {
            finish()
        }
        // The checks run phone first, then code, so an invalid phone stops the tap before the code
        // field is read.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            phone=findViewById<EditText>(R.id.et_new_phone).text.toString()
            if (PhoneCheckUtil.isPhoneInvalid(phone, "请填入正确的手机号"))return@setOnClickListener
            var code = findViewById<EditText>(R.id.et_code).text.toString()
            if (TextUtils.isEmpty(code)){
                ToastUtil.show("请填入验证码")
                return@setOnClickListener
            }
            presenter?.bindNewPhone(code,phone)
        }
        // The countdown starts only after the phone has passed the check and the request has been
        // handed to the presenter.
        findViewById<TimerTextView>(R.id.tv_get_code).setOnClickListener {
            phone=findViewById<EditText>(R.id.et_new_phone).text.toString()
            if (PhoneCheckUtil.isPhoneInvalid(phone, "请填入正确的手机号"))return@setOnClickListener
            presenter?.sendSmsCode(phone)
            findViewById<TimerTextView>(R.id.tv_get_code).startTimer()
        }
        findViewById<EditText>(R.id.et_new_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                onInputChanged()

            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                onInputChanged()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Shared by both watchers. For example, a typed phone with an empty code gives false and
     * disables confirm, and two non-empty fields give true.
     */
    private fun onInputChanged() {
        findViewById<TextView>(R.id.tv_confirm).isEnabled = !(findViewById<EditText>(R.id.et_new_phone).text.isNullOrEmpty() || findViewById<EditText>(R.id.et_code).text.isNullOrEmpty())
    }


    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun loadData() {
    }

    /**
     * Reports to UmengChannelStats, shows a success toast and closes. AccountBindActivity has
     * already finished itself, so this returns to the screen that opened it.
     */
    override fun onPhoneBound() {
        UmengChannelStats.reportLogin()
        ToastUtil.show("绑定成功");
        finish()
    }

    override fun onResume() {
        super.onResume()
        this.setStatusTextBlankF5()
    }

}
