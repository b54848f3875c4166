/*
 * Password-reset screen with three fields: phone number, SMS code and new password. Each field has
 * a text watcher that recomputes whether the submit button is enabled. Submit checks the phone
 * format, a non-empty code and a 6–24 character password, then calls the RegisterPresenter's
 * resetPassword. The presenter reports success through onPasswordReset, which shows a toast and
 * closes the screen. The send-code button also checks the phone, asks the presenter for an SMS
 * code and starts the button's countdown.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.RegisterPresenter
import com.welrozo.tv.player.app.ui.view.RefreshDoneView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import com.dorrivex.baselibrary.utils.PhoneCheckUtil
import kotlinx.android.synthetic.main.activity_forget_password.*
import com.welrozo.tv.player.app.widget.PasswordMaskTransformation

class ForgetPasswordActivity : RefreshActivity<RegisterPresenter>(), RefreshDoneView {

    override fun getCtx(): Context = this

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun initView() {
        initListener()
    }

    /**
     * Enables submit only when all three fields are non-empty; for example, with phone and code
     * filled but password empty, it ends in the false branch. Phone format and password length are
     * not checked here, only in onSubmitClick.
     */
    private fun updateSubmitEnabled() {
        val phone = et_forget_phone.text
        if (!phone.isNullOrEmpty()) {
            val code = et_forget_code.text
            if (!code.isNullOrEmpty()) {
                val password = et_forget_password.text
                tv_forget.isEnabled = !password.isNullOrEmpty()
                return
            }
        }
        tv_forget.isEnabled = false
    }

    private fun onTogglePasswordClick(activity: ForgetPasswordActivity, view: View) {
        // The icon's selected state is the only record of whether the password is shown, so both
        // branches below are driven by it.
        activity.iv_show_password.isSelected = !activity.iv_show_password.isSelected

        if (activity.iv_show_password.isSelected) {
            // When selected, the plain transformation shows the password as typed; otherwise the
            // custom mask hides it again.
            activity.et_forget_password.transformationMethod = HideReturnsTransformationMethod.getInstance()

        } else {
            activity.et_forget_password.transformationMethod = PasswordMaskTransformation()
        }
    }

    private fun onBackClick(activity: ForgetPasswordActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onClearPhoneClick(activity: ForgetPasswordActivity, view: View) {
        activity.et_forget_phone.setText("")
    }

    private fun onSubmitClick(activity: ForgetPasswordActivity, view: View) {
        // The rest of the checks run only when isPhoneInvalid returns false for the entered
        // number.
        if (!PhoneCheckUtil.isPhoneInvalid(activity.et_forget_phone.text.toString(), "请填入正确的手机号")) {
            if (activity.et_forget_code.text.isNullOrEmpty()) {
                ToastUtil.show("请填入验证码")
            } else if (activity.et_forget_password.text.length < 6 || activity.et_forget_password.text.length > 24) {
                ToastUtil.show("请输入6-24位密码")
            } else {
                // The reset goes through the presenter's resetPassword call with phone, code and new
                // password; success arrives in onPasswordReset.
                activity.presenter?.resetPassword(activity.et_forget_phone.text.toString(), activity.et_forget_code.text.toString(), activity.et_forget_password.text.toString())
            }
        }
    }

    private fun onSendCodeClick(activity: ForgetPasswordActivity, view: View) {
        if (!PhoneCheckUtil.isPhoneInvalid(activity.et_forget_phone.text.toString(), "请填入正确的手机号")) {
            activity.presenter?.sendSmsCode(activity.et_forget_phone.text.toString())
            // The countdown starts as soon as the request is issued, whatever the presenter's
            // result.
            activity.tv_get_code.startTimer()
        }
    }

    /**
     * Nothing is fetched up front; this screen acts only on user input.
     */
    override fun loadData() {

    }

    private fun initListener() {
        // The field starts masked, which matches the show-password icon's initial unselected state
        // that the toggle flips from.
        et_forget_password.transformationMethod = PasswordMaskTransformation()
        iv_show_password.setOnClickListener { onTogglePasswordClick(this, it) }
        // These handlers use onSingleClick to filter repeated taps; the password toggle uses a
        // plain listener so every tap flips it.
        iv_back.onSingleClick { onBackClick(this, it) }
        iv_clear.onSingleClick { onClearPhoneClick(this, it) }
        tv_forget.onSingleClick { onSubmitClick(this, it) }
        tv_get_code.onSingleClick { onSendCodeClick(this, it) }

        et_forget_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_forget_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the phone field has text.
                iv_clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_forget_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F2F2F2))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }


    /**
     * Called by the presenter after a successful reset; finishing returns the user to the previous
     * screen.
     */
    override fun onPasswordReset() {
        ToastUtil.show("密码重置成功")
        finish()
    }
}
