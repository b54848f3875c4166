/*
 * Drives a login screen that signs in by phone plus password or phone plus SMS code, hands the
 * chosen call to the presenter, and reacts to its outcome. loginMode decides which input row is
 * visible, which field gates the login button and which presenter method is called.
 * updateLoginMode and updateLoginButton re-derive the views from that state. initialize registers
 * with EventBus, wires the listeners, then initViews applies the starting mode, and onDestroy
 * unregisters. On success it opens MainActivity, and when the presenter reports a missing nickname
 * it forwards the phone and code to NickNameActivity; both paths close this screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.AppUtils
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.event.RegisterEvent
import com.welrozo.tv.player.app.ui.presenter.LoginPresenter
import com.welrozo.tv.player.app.ui.view.ContentView
import com.welrozo.tv.player.app.utils.AppConfig
import com.welrozo.tv.player.app.utils.LoginAgreementHelper
import com.welrozo.tv.player.app.utils.UmengChannelStats
import com.welrozo.tv.player.app.widget.TimerTextView
import com.kongzue.dialog.v3.TipDialog
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.PhoneCheckUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : RefreshActivity<LoginPresenter>(), ContentView {

    override fun getLayoutId(): Int {
        return com.qmtx.live.app.R.layout.activity_login
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun loadData() {
    }
    

    /**
     * 登录参数
     */
    private var phoneNumber = ""
    /**
     * These are written by the login click, and phoneNumber also by the get-code click. Only
     * onNickNameMissing reads them, so they hold the values of the most recent attempt.
     */
    private var verifyCode = ""

    /**
     * 密码登录与验证码登录两种模式
     */
    enum class LoginMode(value: Int) { Password(0), Code(1) }

    /**
     * Starts in password mode; updateLoginMode in initViews makes the views match this value on
     * first show.
     */
    private var loginMode = LoginMode.Password

    /**
     * tapCount and lastTapTime drive the hidden logo gesture. Both go back to 0 after the info is
     * shown or after a gap of 10 seconds or more between taps.
     */
    private var tapCount = 0
    private var lastTapTime = 0L

    /**
     * Must be called after every change of loginMode, because the views keep their old labels and
     * visibility otherwise. The code row and the password row are always shown one at a time.
     */
    private fun updateLoginMode() {
        findViewById<TextView>(R.id.tv_login_text).text =
            if (loginMode == LoginMode.Password) "账号密码登录" else "手机号登录"

        findViewById<LinearLayout>(R.id.ll_code).visibility =
            if (loginMode == LoginMode.Password) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_password).visibility =
            if (loginMode == LoginMode.Password) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tv_change_login).text =
            if (loginMode == LoginMode.Password) "手机登录" else "密码登录"
    }

    /**
     * Enables login only when the phone field and the field for the current mode are both
     * non-empty. It runs from the three text watchers, so it reflects the mode as of the last
     * edit.
     */
    private fun updateLoginButton() {
        findViewById<TextView>(R.id.tv_login).isEnabled = when (loginMode) {
            LoginMode.Password -> {
                !findViewById<EditText>(R.id.et_login_phone).text.isNullOrEmpty() &&
                    !findViewById<EditText>(R.id.et_login_password).text.isNullOrEmpty()
            }
            LoginMode.Code -> {
                !findViewById<EditText>(R.id.et_login_phone).text.isNullOrEmpty() &&
                    !findViewById<EditText>(R.id.et_login_code).text.isNullOrEmpty()
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_change_login).onSingleClick {
            // Flips between the two modes. Text typed in either field is kept; only visibility and
            // labels change.
            loginMode = if (loginMode == LoginMode.Password) LoginMode.Code else LoginMode.Password
            updateLoginMode()
        }

        findViewById<ImageView>(R.id.iv_back).onSingleClick { onBackPressed() }

        findViewById<TextView>(R.id.tv_forget).onSingleClick {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }

        findViewById<TextView>(R.id.tv_login).onSingleClick {
            phoneNumber = findViewById<EditText>(R.id.et_login_phone).text.toString()
            // The code field is read in both modes, so in password mode verifyCode holds whatever
            // is left in the hidden code field and is later passed on by onNickNameMissing.
            verifyCode = findViewById<EditText>(R.id.et_login_code).text.toString()

            // Checks run in a fixed order: phone, then the current mode's secret, then the
            // agreement box. The first failing check shows its message and ends the click, so the
            // presenter is called only when all of them pass.
            if (PhoneCheckUtil.isPhoneInvalid(phoneNumber, "请填入正确的手机号")) return@onSingleClick
            if (loginMode == LoginMode.Code) {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_login_code).text)) {
                    ToastUtil.show("请填入验证码")
                    return@onSingleClick
                }
            } else {
                if (findViewById<EditText>(R.id.et_login_password).text.isNullOrEmpty()) {
                    ToastUtil.show("请输入密码")
                    return@onSingleClick
                }
            }
            if (!findViewById<CheckBox>(R.id.cb_agree).isChecked) {
                ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》")
                return@onSingleClick
            }

            // For code login the second and fourth arguments are passed as empty strings. In
            // password mode the password is read straight from the field and is never kept in a
            // field of this class.
            if (loginMode == LoginMode.Code) {
                presenter?.loginByCode(phoneNumber, "", verifyCode, "")
            } else {
                presenter?.loginByPassword(phoneNumber, findViewById<EditText>(R.id.et_login_password).text.toString())
            }
        }

        findViewById<TimerTextView>(R.id.tv_get_code).onSingleClick {
            phoneNumber = findViewById<EditText>(R.id.et_login_phone).text.toString()
            if (PhoneCheckUtil.isPhoneInvalid(phoneNumber, "请填入正确的手机号")) return@onSingleClick
            // The countdown starts as soon as the request is handed to the presenter, without
            // waiting for its result. An invalid phone returns before either step.
            presenter?.sendVerifyCode(phoneNumber)
            findViewById<TimerTextView>(R.id.tv_get_code).startTimer()
        }

        findViewById<EditText>(R.id.et_login_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateLoginButton()
        })

        findViewById<EditText>(R.id.et_login_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible exactly when the phone field has text. Tapping it
                // empties the field, which fires this watcher again and hides the icon.
                findViewById<ImageView>(R.id.iv_clear).visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                updateLoginButton()
            }
        })

        findViewById<EditText>(R.id.et_login_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateLoginButton()
        })

        findViewById<ImageView>(R.id.iv_clear).onSingleClick {
            findViewById<EditText>(R.id.et_login_phone).setText("")
        }

        findViewById<ImageView>(R.id.iv_logo).setOnClickListener {
            // The info shows on the third tap when each tap follows the previous one within 10
            // seconds. For example, taps at 0 s and 4 s raise tapCount to 2, and a tap at 9 s
            // passes this test. The window is measured from the last tap, not the first.
            if (tapCount >= 2 && System.currentTimeMillis() - lastTapTime < 10_000L) {
                // 显示渠道详细信息
                val channelInfo = "渠道名：${AppConfig.getMetaDataString("UMENG_CHANNEL")}\n渠道ID：${AppConfig.getMetaDataValue("API_CHANNEL")}\n版本号：${AppUtils.getAppVersionName()}"
                ToastUtil.showWithDuration(channelInfo, Toast.LENGTH_LONG)
                tapCount = 0
                lastTapTime = 0L
            } else {
                val now = System.currentTimeMillis()
                // 两次点击间隔达到 10 秒则重新计数
                if (lastTapTime != 0L && now - lastTapTime >= 10_000L) {
                    tapCount = 0
                    lastTapTime = 0L
                } else {
                    tapCount++
                    lastTapTime = now
                }
            }
        }
    }


    override fun initialize() {
        // Registering first means a sticky RegisterEvent that was already posted can reach
        // onEventRegister before the listeners below are wired.
        EventBus.getDefault().register(this)
        Log.e("loginActivity", "initialize")
        initListener()
        initViews()
        LoginAgreementHelper.bindAgreementText(findViewById(R.id.tv_agreement), this)
        LoginAgreementHelper.bindRegisterPrompt(findViewById(R.id.tv_register)) {
            startActivity(RegisterActivity::class.java)
        }
    }


    /**
     * Dismisses any tip dialog and reports the login, then opens MainActivity. Finishing
     * afterwards keeps back navigation from returning here.
     */
    override fun onLoginSuccess() {
        intent.getBooleanExtra("force_exit", false)
        TipDialog.dismiss()
        UmengChannelStats.reportLogin()
        startActivity(MainActivity::class.java)
        finish()
    }


    override fun onNickNameMissing() {
        // Hands the phone number and code captured at the last login click to the nickname screen,
        // then closes this one.
        val intent = Intent(this, NickNameActivity::class.java)
        intent.putExtra("user_phone", phoneNumber)
        intent.putExtra("user_code", verifyCode)
        startActivity(intent)
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initialize; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this)
    }
    // 主线程处理事件
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventRegister(event: RegisterEvent) {
        // Any RegisterEvent closes this screen. Because the subscription is sticky, an event
        // posted before this activity registered is delivered as well.
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        setStatusTextBlankF5()
    }

    override fun initViews() {
        // The password starts masked. The selected state of iv_show_password tracks whether it is
        // shown, and each tap flips that state and swaps the transformation to match.
        findViewById<EditText>(R.id.et_login_password).transformationMethod = com.welrozo.tv.player.app.widget.PasswordMaskTransformation()
        findViewById<android.widget.ImageView>(R.id.iv_show_password).setOnClickListener {
            findViewById<android.widget.ImageView>(R.id.iv_show_password).isSelected = !findViewById<android.widget.ImageView>(R.id.iv_show_password).isSelected
            if (findViewById<android.widget.ImageView>(R.id.iv_show_password).isSelected) {
                findViewById<EditText>(R.id.et_login_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                findViewById<EditText>(R.id.et_login_password).transformationMethod = com.welrozo.tv.player.app.widget.PasswordMaskTransformation()
            }
        }
        // Runs last so the first frame shows the password row and the labels for the starting
        // mode.
        updateLoginMode()
    }
}
