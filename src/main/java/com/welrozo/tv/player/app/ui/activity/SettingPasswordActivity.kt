/*
 * A screen for setting a password, with two masked fields that each have an eye icon to show or
 * hide the text. onSubmitClick checks in this order that the first field is filled, the confirm
 * field is filled and both match. Any failure shows a toast and returns before the presenter is
 * called. The presenter reports success through onPasswordSet, which shows a toast and closes the
 * screen. The status bar colour is set in onResume, so it is applied again each time the screen
 * comes back to the foreground.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.PasswordPresenter
import com.welrozo.tv.player.app.ui.view.EmptyView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import com.welrozo.tv.player.app.widget.PasswordMaskTransformation

/**
 * Lets the user enter a new password twice. Success is reported back through onPasswordSet.
 */
class SettingPasswordActivity : RefreshActivity<PasswordPresenter>(), EmptyView {
    override fun getLayoutId(): Int = com.qmtx.live.app.R.layout.activity_setting_password

    override fun initView() {
        initListener()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarColor(this, getColor(com.qmtx.live.app.R.color.color_F2F2F2))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }

    private fun initListener() {
        // Both fields start masked; the eye toggles switch between this mask and
        // HideReturnsTransformationMethod.
        findViewById<EditText>(R.id.et_setting_password).transformationMethod = PasswordMaskTransformation()
        findViewById<ImageView>(R.id.iv_show_password).setOnClickListener {
            onShowPasswordClick()
        }
        findViewById<EditText>(R.id.et_setting_password_confirm).transformationMethod = PasswordMaskTransformation()
        findViewById<ImageView>(R.id.iv_show_password_confirm).setOnClickListener {
            onShowPasswordConfirmClick()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick()
        }
        findViewById<TextView>(R.id.tv_submit).onSingleClick {
            onSubmitClick()
        }
    }

    private fun onSubmitClick() {
        // isNullOrEmpty rejects only empty text, so a password of spaces passes this check.
        if (findViewById<EditText>(R.id.et_setting_password).text.isNullOrEmpty()) {
            ToastUtil.show("请输入密码")
            return
        }
        if (findViewById<EditText>(R.id.et_setting_password_confirm).text.isNullOrEmpty()) {
            ToastUtil.show("请再次输入密码")
            return
        }
        // Comparing the string forms compares only the typed characters. For example, "abc" and
        // "abd" pass both emptiness checks but stop here.
        if (findViewById<EditText>(R.id.et_setting_password).text.toString() != findViewById<EditText>(R.id.et_setting_password_confirm).text.toString()) {
            ToastUtil.show("两次密码输入不相同")
            return
        }
        // Only the first field is sent, since it has just been checked to equal the confirm field.
        presenter?.submitPassword(findViewById<EditText>(R.id.et_setting_password).text.toString())
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onShowPasswordConfirmClick() {
        // The icon's selected state alone tracks whether the text is shown: a tap flips it, and
        // true means plain text.
        findViewById<ImageView>(R.id.iv_show_password_confirm).isSelected =
            !findViewById<ImageView>(R.id.iv_show_password_confirm).isSelected
        if (findViewById<ImageView>(R.id.iv_show_password_confirm).isSelected) {
            findViewById<EditText>(R.id.et_setting_password_confirm).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<EditText>(R.id.et_setting_password_confirm).transformationMethod =
                PasswordMaskTransformation()
        }
    }

    private fun onShowPasswordClick() {
        findViewById<ImageView>(R.id.iv_show_password).isSelected =
            !findViewById<ImageView>(R.id.iv_show_password).isSelected
        // The HideReturnsTransformationMethod instance is shared, while a new mask object is made
        // on each toggle back to hidden.
        if (findViewById<ImageView>(R.id.iv_show_password).isSelected) {
            findViewById<EditText>(R.id.et_setting_password).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<EditText>(R.id.et_setting_password).transformationMethod =
                PasswordMaskTransformation()
        }
    }

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun loadData() {
    }

    override fun getCtx(): Context = this


    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    /**
     * Finishing after the toast returns the user to the previous screen once the password is
     * accepted.
     */
    override fun onPasswordSet() {
        // 密码设置成功
        ToastUtil.show("密码设置成功")
        finish()
    }
}
