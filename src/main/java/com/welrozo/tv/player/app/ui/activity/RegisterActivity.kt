/*
 * Registration screen that collects phone, SMS code, password, nickname and an optional recommend
 * code, and passes them to RegisterPresenter. Four TextWatchers call updateRegisterButton after
 * every edit, so the register button follows the filled state of the required fields. A tap on the
 * button runs the field checks in order and calls the presenter only when all of them pass. The
 * presenter reports success through the OnlineView callback onRegistered. That callback records
 * statistics, posts LoginSuccessEvent, opens MainActivity and closes this screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.bytedance.applog.AppLog
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.event.LoginSuccessEvent
import com.welrozo.tv.player.app.ui.presenter.RegisterPresenter
import com.welrozo.tv.player.app.ui.view.OnlineView
import com.welrozo.tv.player.app.utils.LoginAgreementHelper
import com.welrozo.tv.player.app.utils.UmengChannelStats
import com.kongzue.dialog.v3.TipDialog
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.PhoneCheckUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_register.*
import org.greenrobot.eventbus.EventBus
import com.welrozo.tv.player.app.widget.PasswordMaskTransformation

/**
 * Registration screen. A successful registration is reported back through onRegistered, and the
 * user then goes straight into MainActivity as if logged in.
 */
class RegisterActivity : RefreshActivity<RegisterPresenter>(), OnlineView {
    
    /**
     * 更新注册按钮状态
     */
    private fun updateRegisterButton() {
        // The button is enabled only when the phone, code, password and nickname fields each hold
        // at least one character; the recommend code is not checked, so it stays optional.
        val registerBtn = tv_register
        val hasPhone = et_register_phone.text?.isNotEmpty() == true
        val hasCode = et_register_code.text?.isNotEmpty() == true
        val hasPassword = et_register_password.text?.isNotEmpty() == true
        val hasNickName = et_nick_name.text?.isNotEmpty() == true
        registerBtn.isEnabled = hasPhone && hasCode && hasPassword && hasNickName
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        // Registers the click and text listeners, then fills tv_agreement with the agreement text
        // through LoginAgreementHelper.
        initListener()
        // 使用 LoginAgreementHelper 加载协议文本内容
        LoginAgreementHelper.bindAgreementText(tv_agreement, this)
    }

    private fun initListener() {
        //默认不显示密码
        et_register_password.transformationMethod = PasswordMaskTransformation()
        // The icon's selected state doubles as "password visible": selected switches to
        // HideReturnsTransformationMethod so the text shows in plain form, unselected puts the
        // mask back.
        iv_show_password.setOnClickListener {
            iv_show_password.isSelected = !iv_show_password.isSelected
            if (iv_show_password.isSelected)
                et_register_password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            else
                et_register_password.transformationMethod = PasswordMaskTransformation()
        }

        iv_back.setOnClickListener {
            onBackPressed()
        }
        // onSingleClick filters repeated taps. The checks run in order and the first one that
        // fails returns early, after showing a toast where one is shown here. The order is phone
        // format, non-empty code, password length, non-empty nickname, then the agreement
        // checkbox.
        tv_register.onSingleClick {
            // A true result from isPhoneInvalid means the number is rejected; the message text
            // goes to the util along with the number.
            if (PhoneCheckUtil.isPhoneInvalid(et_register_phone.text.toString(), "请输入正确的手机号")) {
                return@onSingleClick
            }
            if (et_register_code.text.isNullOrEmpty()) {
                ToastUtil.show("请输入验证码")
                return@onSingleClick
            }
            // The bounds are inclusive: 6 and 24 characters pass, while 5 or 25 are rejected.
            if (et_register_password.text.length < 6 || et_register_password.text.length > 24) {
                ToastUtil.show("请输入6-24位密码")
                return@onSingleClick
            }
            if (et_nick_name.text.isNullOrEmpty()) {
                ToastUtil.show("请输入昵称")
                return@onSingleClick
            }
            if (!cb_agree.isChecked) {
                ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》")
                return@onSingleClick
            }
            // The argument order is phone, nickname, code, password, recommend code, which is not
            // the order of the checks above; the recommend code may be an empty string.
            presenter?.register(
                et_register_phone.text.toString(),
                et_nick_name.text.toString(),
                et_register_code.text.toString(),
                et_register_password.text.toString(),
                et_recommend_code.text.toString()
            )
        }

        // Only the phone is validated here. The countdown on tv_get_code starts right after
        // sendSmsCode is called, whatever that request returns.
        tv_get_code.onSingleClick {
            val phone = et_register_phone.text.toString()
            if (PhoneCheckUtil.isPhoneInvalid(phone, "请填入正确的手机号")) {
                return@onSingleClick
            }
            presenter?.sendSmsCode(phone)
            tv_get_code.startTimer()
        }
        // Clearing the phone fires the watcher below, which hides this icon and disables the
        // register button.
        iv_clear.onSingleClick {
            et_register_phone.setText("")
        }

        et_register_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the phone field has text.
                iv_clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                updateRegisterButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        et_register_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        et_register_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        et_nick_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun loadData() {

    }

    /**
     * The presenter's success callback. It logs the registration event and the Umeng channel stat,
     * then dismisses any TipDialog. LoginSuccessEvent is posted before MainActivity starts, and
     * finish removes this screen from the back stack.
     */
    override fun onRegistered() {
        AppLog.onEvent("active_register") // 统计注册成功数据
        // 友盟单独渠道统计
        UmengChannelStats.reportRegister()
        intent.getBooleanExtra("force_exit", false)
        TipDialog.dismiss()
        EventBus.getDefault().post(LoginSuccessEvent())
        startActivity(MainActivity::class.java)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the status bar colour and light mode are restored after
        // returning from another screen.
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F2F2F2))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this@RegisterActivity
    }

    /**
     * No toolbar builder is supplied; back navigation comes from iv_back in the layout.
     */
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun getCtx(): Context {
        return this@RegisterActivity
    }
}
