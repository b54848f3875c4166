/*
 * Binds a phone number with an SMS code. The get-code button checks the typed number and passes it
 * to requestVerifyCode, and the confirm button passes only the typed code to submitVerifyCode. The
 * presenter drives the screen through the CountdownView callbacks. updateCountdown shows the
 * remaining time and blocks the code button, onFinish re-enables it, and onPhoneBound returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.app.Activity
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.widget.EditText
import android.widget.TextView
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.BindPhonePresenter
import com.welrozo.tv.player.app.ui.view.CountdownView
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_bind_phone.*
import java.util.regex.Pattern

class BindPhoneActivity : RefreshActivity<BindPhonePresenter>(), CountdownView {
    override fun loadData() {

    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return com.qmtx.live.app.R.layout.activity_bind_phone
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    // 初始化 View 控件
    override fun initView() {
        initBaseView()
        tv_title_middle.text = "绑定手机"
        iv_left_icon.setOnClickListener {
            finish() // 关闭页面
        }

        // 绑定点击事件
        bindClickListeners()
    }

    // 绑定点击事件
    private fun bindClickListeners() {
        // 获取验证码点击事件
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            onGetCodeClick()
        }

        // 确认绑定点击事件
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onConfirmClick()
        }
    }

    // 获取验证码点击事件处理
    private fun onGetCodeClick() {
        val phone = findViewById<EditText>(R.id.et_phone_number).text.toString()

        if (phone.isEmpty()) {
            ToastUtil.showToast("请输入手机号码") // 提示输入手机号码
            return
        }

        if (!isValidPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号码") // 提示输入正确的手机号码
            return
        }

        // 调用获取验证码接口
        getPresenter()?.requestVerifyCode(phone)
    }

    // 确认绑定点击事件处理
    private fun onConfirmClick() {
        // Only the code is read here. The phone field is neither checked again nor sent with it.
        val code = findViewById<EditText>(R.id.et_verify).text.toString()

        if (code.isEmpty()) {
            ToastUtil.showToast("请输入验证码") // 提示输入验证码
            return
        }

        // 调用绑定手机接口
        getPresenter()?.submitVerifyCode(code)
    }

    // 验证手机号是否合法
    private fun isValidPhone(phone: String): Boolean {
        // Three gates in order: exactly 11 characters, every one an ISO digit 0-9, then the prefix
        // pattern.
        if (phone.length != 11) return false

        // 每一位都必须是数字
        for (i in 0 until 11) {
            if (!PhoneNumberUtils.isISODigit(phone[i])) {
                return false
            }
        }

        // 手机号码正则表达式，验证常见号段
        val pattern = Pattern.compile("^((13[^4,\\D])|(134[^9,\\D])|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$")
        // For example, 13812345678 passes: 138 matches 13 followed by a digit other than 4, and
        // the remaining eight digits fill \d{8}. 12812345678 fails because no branch starts with
        // 12.
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    // 更新倒计时的回调
    override fun updateCountdown(time: Long) {
        // Called on each tick. The button shows the bare number and takes no clicks until onFinish
        // restores it.
        findViewById<TextView>(R.id.tv_code).text = time.toString()
        findViewById<TextView>(R.id.tv_code).isClickable = false
    }

    // 手机绑定成功的回调
    override fun onPhoneBound() {
        ToastUtil.showToast("手机绑定成功")
        // The launching intent is handed back unchanged as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onFinish() {
        findViewById<TextView>(R.id.tv_code).isClickable = true
        findViewById<TextView>(R.id.tv_code).text = "重新获取"
    }

}
