/*
 * Resets a password from a phone number, an SMS code and a new password typed twice. initView
 * wires every listener once. Four text watchers keep the submit button enabled only while all four
 * fields hold text. The submit click checks the form again before passing phone, code and password
 * to the presenter's resetPassword, and success comes back through onPasswordChanged. Each eye
 * icon uses its selected state to switch its password field between masked and plain text.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.EditPasswordPresenter
import com.welrozo.tv.player.app.ui.view.RetryView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.PhoneCheckUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import com.welrozo.tv.player.app.widget.PasswordMaskTransformation
import kotlinx.android.synthetic.main.activity_edit_password.*

class EditPasswordActivity : RefreshActivity<EditPasswordPresenter>(), RetryView {

    // Reached through the view interface on success; it shows a toast and closes the screen,
    // returning to whatever opened it.
    override fun onPasswordChanged() {
        ToastUtil.show("密码修改成功")
        finish()
    }

    override fun getLayoutId() = R.layout.activity_edit_password

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    // Nothing is fetched when the screen opens; all work starts from user input.
    override fun loadData() {}

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        // The field starts masked to match the eye icon's initial unselected state, since in the
        // toggle below selected means plain text.
        et_edit_password.transformationMethod = PasswordMaskTransformation()
        iv_show_password.setOnClickListener {
            iv_show_password.isSelected = !iv_show_password.isSelected
            if (iv_show_password.isSelected){
                et_edit_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                et_edit_password.transformationMethod = PasswordMaskTransformation()
            }
        }

        // The checks run in a fixed order: phone, code, password, confirmation, then equality. The
        // first one that fails shows a toast and returns from the lambda, so only a complete form
        // reaches the presenter.
        tv_submit.onSingleClick {
            // The message is handed to isPhoneInvalid together with the number; when it returns
            // true this click does nothing further here.
            if (!PhoneCheckUtil.isPhoneInvalid(
                    et_phone_number.text.toString(),
                    "请填入正确的手机号"
                )
            ) {
                if (et_edit_code.text.isNullOrEmpty()){
                    ToastUtil.show("请填入验证码")
                    return@onSingleClick
                }

                if (et_edit_password.text.isNullOrEmpty()){
                    ToastUtil.show("请输入密码")
                    return@onSingleClick
                }

                if (et_edit_password_confirm.text.isNullOrEmpty()){
                    ToastUtil.show("请再次输入密码")
                    return@onSingleClick
                }

                // Comparing the toString() values compares only the typed characters; for example
                // "abc1" against "abc2" stops here with a toast.
                if (et_edit_password.text.toString() != et_edit_password_confirm.text.toString()){
                    ToastUtil.show("两次密码输入不相同")
                    return@onSingleClick
                }

                // The phone, code and password are sent exactly as typed, with no trimming.
                // Because presenter is nullable, the call is skipped when it is absent.
                presenter?.resetPassword(et_phone_number.text.toString(), et_edit_code.text.toString(), et_edit_password.text.toString())
            }
        }

        iv_back.setOnClickListener { onBackPressed() }
        // The confirmation field gets the same masking and toggle rule as the first password
        // field.
        et_edit_password_confirm.transformationMethod = PasswordMaskTransformation()
        iv_show_password_confirm.setOnClickListener {
            iv_show_password_confirm.isSelected = !iv_show_password_confirm.isSelected
            if (iv_show_password_confirm.isSelected){
                et_edit_password_confirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                et_edit_password_confirm.transformationMethod = PasswordMaskTransformation()
            }
        }
        // The same phone check guards the code request. startTimer runs in the same click right
        // after sendSmsCode is called, and only when the number passes the check.
        tv_get_code.onSingleClick {

            if (!PhoneCheckUtil.isPhoneInvalid(
                    et_phone_number.text.toString(),
                    "请填入正确的手机号"
                )
            ) {
                presenter?.sendSmsCode(et_phone_number.text.toString())
                tv_get_code.startTimer()
            }

        }

        iv_clear.onSingleClick {
            et_phone_number.setText("")
        }
        // This watcher both shows or hides the clear icon and refreshes the submit button, so
        // clearing the phone through iv_clear also disables submit.
        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, deleting the last digit leaves an empty field, so the icon is
                // hidden; typing "1" shows it again.
                if (s.isNullOrEmpty()){
                    iv_clear.visibility = View.GONE
                }else{
                    iv_clear.visibility = View.VISIBLE
                }
                updateSubmitEnabled()
            }
        })
        // The code and both password watchers only refresh the submit button state.
        et_edit_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }
        })
        et_edit_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }
        })
        et_edit_password_confirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }
        })

    }

    /**
     * 四个输入框都不为空时提交按钮才可用
     */
    private fun updateSubmitEnabled() {
        // A field holding only spaces counts as filled here. Since this runs only from
        // afterTextChanged, the button's state before any typing comes from the layout.
        tv_submit.isEnabled = !et_phone_number.text.isNullOrEmpty() && !et_edit_code.text.isNullOrEmpty() && !et_edit_password.text.isNullOrEmpty() && !et_edit_password_confirm.text.isNullOrEmpty()
    }

    // The status bar colour and light mode are reapplied on every resume, so they are restored
    // after returning from another screen.
    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F2F2F2))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }

}
