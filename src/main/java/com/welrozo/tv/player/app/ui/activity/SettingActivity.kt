/*
 * A settings screen that stores five on/off preferences, opens related screens and dialogs, and
 * sends update checks, logout and account cancellation to the presenter. initView registers with
 * EventBus and restores each switch from SpUtils before initViews attaches the change listeners,
 * so restoring the saved state writes nothing back. Results come back through the UpdateView
 * callbacks: showUpdateResult for update checks and onLoggedOut for logout. onDestroy unregisters
 * from EventBus, matching the register call in initView.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.UpdateEntity
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.event.LogoutEvent
import com.welrozo.tv.player.app.ui.presenter.UpdatePresenter
import com.welrozo.tv.player.app.ui.view.UpdateView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.kyleduo.switchbutton.SwitchButton
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : RefreshActivity<UpdatePresenter>(),UpdateView {
    override fun getLayoutId(): Int = com.qmtx.live.app.R.layout.activity_setting

    override fun initView() {
        // EventBus refuses to register a class with no @Subscribe methods, and onEventRefreshUser
        // provides one.
        EventBus.getDefault().register(this)
        initStatusBar()
        findViewById<TextView>(R.id.tv_title_middle).setText("设置")

        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener {
            finish()
        }

        // Each switch reads its stored value with false as the default, so on a fresh install all
        // five show as off.
        findViewById<SwitchButton>(R.id.switch_message).isChecked = SpUtils.get("SWITCH_MESSAGE", false)
        findViewById<SwitchButton>(R.id.switch_start_back).isChecked = SpUtils.get("SWITCH_START_BACK", false)
        findViewById<SwitchButton>(R.id.switch_start_match).isChecked = SpUtils.get("SWITCH_START_MATCH", false)
        findViewById<SwitchButton>(R.id.switch_start_play).isChecked = SpUtils.get("SWITCH_START_PLAY", false)
        findViewById<SwitchButton>(R.id.switch_start_small).isChecked = SpUtils.get("SWITCH_START_SMALL", false)
        initViews()

        // onSingleClick ignores taps repeated within the library's short interval, so a double tap
        // does not open the screen twice.
        findViewById<LinearLayout>(R.id.ll_report).onSingleClick {
            onReportClick()
        }
    }

    private fun onReportClick() {
        startActivity(ReportActivity::class.java)
    }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.ll_account).onSingleClick {
            onAccountClick()
        }
        findViewById<LinearLayout>(R.id.ll_user).onSingleClick {
            onUserAgreementClick()
        }
        findViewById<LinearLayout>(R.id.ll_private).onSingleClick {
            onPrivacyClick()
        }
        // Each listener writes under the same key that initView reads, so the keys in both places
        // must stay the same or a toggle will not be restored.
        findViewById<SwitchButton>(R.id.switch_message).setOnCheckedChangeListener { buttonView, isChecked ->
            onMessageSwitchChanged(buttonView, isChecked)
        }
        findViewById<SwitchButton>(R.id.switch_start_back).setOnCheckedChangeListener { buttonView, isChecked ->
            onStartBackSwitchChanged(buttonView, isChecked)
        }
        findViewById<SwitchButton>(R.id.switch_start_match).setOnCheckedChangeListener { buttonView, isChecked ->
            onStartMatchSwitchChanged(buttonView, isChecked)
        }
        findViewById<SwitchButton>(R.id.switch_start_play).setOnCheckedChangeListener { buttonView, isChecked ->
            onStartPlaySwitchChanged(buttonView, isChecked)
        }
        findViewById<SwitchButton>(R.id.switch_start_small).setOnCheckedChangeListener { buttonView, isChecked ->
            onStartSmallSwitchChanged(buttonView, isChecked)
        }

        // The version label is a fixed string and is not read from the package.
        findViewById<TextView>(R.id.tv_version).text = "1.0.0"

        findViewById<LinearLayout>(R.id.ll_about).onSingleClick {
            onAboutClick()
        }
        findViewById<LinearLayout>(R.id.ll_version).onSingleClick {
            onCheckUpdateClick()
        }
        findViewById<TextView>(R.id.tv_exit_login).onSingleClick {
            onExitLoginClick()
        }
        findViewById<TextView>(R.id.tv_destroy_user).onSingleClick {
            onDestroyUserClick()
        }
    }

    private fun onAboutClick() {
        startActivity(AboutActivity::class.java)
    }

    private fun onCheckUpdateClick() {
        // The presenter is nullable, so without one the tap does nothing; the answer arrives in
        // showUpdateResult.
        presenter?.checkUpdate()
    }

    private fun onExitLoginClick() {
        presenter?.logout()
    }

    private fun onDestroyUserClick() {
        // cancelAccount is passed as the dialog's callback and is not called here, so it runs only
        // when the dialog invokes it.
        AppDialogs.showDestroyUserDialog(this) {
            presenter?.cancelAccount()
        }
    }

    private fun onAccountClick() {
        startActivity(AccountSettingActivity::class.java)
    }

    private fun onUserAgreementClick() {
        // Both agreement rows use one dialog helper and differ only in the title resource and the
        // page address.
        AppDialogs.showAgreementDialog(
            activity, activity.getString(com.qmtx.live.app.R.string.string_user_agreement_title_user),
            "https://live-app.example/agreement.html"
        )
    }

    private fun onPrivacyClick() {
        AppDialogs.showAgreementDialog(
            activity, activity.getString(com.qmtx.live.app.R.string.string_user_agreement_title_private),
            "https://live-app.example/privacy.html"
        )
    }

    /**
     * The value is saved on every toggle, with no separate save step; buttonView is not read.
     */
    private fun onMessageSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SpUtils.put("SWITCH_MESSAGE", isChecked)
    }

    private fun onStartBackSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SpUtils.put("SWITCH_START_BACK", isChecked)
    }

    private fun onStartMatchSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SpUtils.put("SWITCH_START_MATCH", isChecked)
    }

    private fun onStartPlaySwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SpUtils.put("SWITCH_START_PLAY", isChecked)
    }

    private fun onStartSmallSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SpUtils.put("SWITCH_START_SMALL", isChecked)
    }

    override fun getBaseActivity(): BaseActivity<*> = this

    /**
     * Nothing is loaded on refresh, because every value this screen shows is read once in
     * initView.
     */
    override fun loadData() {

    }

    override fun getCtx(): Context = this

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops EventBus from holding a reference to the finished activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, a LoginEvent posted as sticky before registration is
     * delivered as soon as register runs, on the main thread. Priority 1 puts this subscriber
     * ahead of default-priority subscribers on the same thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventRefreshUser(event: LoginEvent) {
    }

    /**
     * For example, isUpdate true passes the entity to the presenter's dialog, while false only
     * shows a toast that the app is current.
     */
    override fun showUpdateResult(isUpdate: Boolean, entity: UpdateEntity) {
        // 更新
        if (isUpdate) {
            presenter?.showUpdateDialog(entity)
        } else {
            // 不更新
            ToastUtil.show("当前是最新版本")
        }
    }

    override fun onLoggedOut() {
        // The LogoutEvent is posted before finish so that other registered subscribers can react
        // while this screen closes.
        EventBus.getDefault().post(LogoutEvent())
        finish()
    }

    /**
     * No builder is returned, so the title text and back icon are set up by hand in initView.
     */
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }
}
