/*
 * Shows the account and binding menu, whose four rows each open a screen: change phone, set
 * password, edit password and forgot password. The header comes from the layout's own title views.
 * onResume sets the status bar colour and light mode each time the screen comes to the front.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cc.taylorzhang.singleclick.singleClick
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView

/**
 * @description 账号与绑定
 */

class AccountSettingActivity : RefreshActivity<BasePresenter>(), BaseView {
    override fun getLayoutId(): Int = R.layout.activity_account_setting

    override fun initView() {
        findViewById<TextView>(R.id.tv_title_middle).text = "账号与绑定"
        findViewById<TextView>(R.id.tv_title_middle).setTextColor(resources.getColor(R.color.black))
        this.findViewById<ImageView>(R.id.iv_left_icon).singleClick { finish() }
          // Starts the change-phone flow. AccountBindActivity and the new-phone screen each finish
          // themselves, so the user lands back here.
          findViewById<LinearLayout>(R.id.ll_change_phone).singleClick { startActivity(AccountBindActivity::class.java) }
          findViewById<LinearLayout>(R.id.ll_setting_password).singleClick { startActivity(SettingPasswordActivity::class.java) }
          findViewById<LinearLayout>(R.id.ll_edit_password).singleClick { startActivity(EditPasswordActivity::class.java) }
          findViewById<LinearLayout>(R.id.ll_forget_password).singleClick { startActivity(ForgetPasswordActivity::class.java) }
    }

    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun loadData() {
    }

    /**
     * Done on resume rather than in initView, so the colour comes back after returning from child
     * screens that set their own status bar in their onResume.
     */
    override fun onResume() {
        super.onResume()
        // Sets the status bar to the same light grey used by this screen, then calls
        // setStatusBarLightMode with mode 3.
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F8F8F8));
        StatusBarUtil.setStatusBarLightMode(this,3)
    }

}
