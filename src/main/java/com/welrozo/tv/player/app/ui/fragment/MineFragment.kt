/*
 * Builds the personal page: rows that open other activities, a push switch saved in SpUtils, and a
 * user card filled from a LiveUserBean stored under "live_user_bean". readArguments registers with
 * EventBus, wires the rows and shows loading. loadData either asks MinePresenter for user info or
 * just shows content when no one is logged in. The presenter reports back through
 * onUserInfoLoaded, which redraws the card from the stored bean. Sticky GetUserEvent and
 * RefreshEvent trigger loading again, while LoginEvent redraws the card without a request.
 * showLevel draws level labels around the current level and shows the neighbouring rows that fit
 * it.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.event.GetUserEvent
import com.welrozo.tv.player.app.event.RefreshEvent
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.base.BaseMvpFragment
import com.welrozo.tv.player.app.ui.activity.AboutActivity
import com.welrozo.tv.player.app.ui.activity.AccountSettingActivity
import com.welrozo.tv.player.app.ui.activity.AwardActivity
import com.welrozo.tv.player.app.ui.activity.FollowActivity
import com.welrozo.tv.player.app.ui.activity.MessageActivity
import com.welrozo.tv.player.app.ui.activity.SettingActivity
import com.welrozo.tv.player.app.ui.activity.SubscribeActivity
import com.welrozo.tv.player.app.ui.activity.TaskActivity
import com.welrozo.tv.player.app.ui.activity.UserInfoActivity
import com.welrozo.tv.player.app.ui.presenter.MinePresenter
import com.welrozo.tv.player.app.ui.view.MineView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.UserSession
import com.welrozo.tv.player.app.widget.GradientLevelTextView
import com.welrozo.tv.player.app.widget.GradientTextView
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseMvpFragment<MinePresenter>(), MineView {
    companion object Factory {
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun readArguments() {
        // Paired with unregister in onDestroy; the subscribers below are sticky, so events posted
        // before this call still arrive.
        EventBus.getDefault().register(this)
        initListener()
        initRefreshLayout()
        // The status layout is built around refreshLayout, which is set up on the line before.
        initStatusLayout(refreshLayout as View)
        // Loading stays visible until loadData, refreshUserInfo or onUserInfoLoaded calls
        // showContent.
        getStatusLayout().showLoading()
    }


    override fun getLayoutId(): Int {
        return com.qmtx.live.app.R.layout.fragment_mine_main_new
    }

    /**
     * Each row uses the single-click extension onSingleClick, so repeated taps do not open duplicate screens.
     */
    private fun initListener() {
        requireView().findViewById<View>(R.id.ll_user_info).onSingleClick { openUserInfo(it) }
        requireView().findViewById<View>(R.id.ll_follow).onSingleClick { openFollow(it) }
        requireView().findViewById<View>(R.id.ll_subscribe).onSingleClick { openSubscribe(it) }
        requireView().findViewById<View>(R.id.ll_message).onSingleClick { openMessage(it) }
        requireView().findViewById<View>(R.id.ll_setting).onSingleClick { openSetting(it) }
        requireView().findViewById<View>(R.id.ll_account_bind).onSingleClick { openAccountSetting(it) }
        requireView().findViewById<View>(R.id.ll_about).onSingleClick { openAbout(it) }
        requireView().findViewById<View>(R.id.iv_task).onSingleClick { openTask(it) }
        requireView().findViewById<View>(R.id.iv_award).onSingleClick { openAward(it) }
        // Read with a default of true, so with no saved value push shows as enabled. It is
        // assigned before the listener is attached, so this initial value is not written back.
        requireView().findViewById<SwitchCompat>(R.id.switch_recommend).isChecked =
            SpUtils.get("PUSH_SWITCH", true)
        requireView().findViewById<SwitchCompat>(R.id.switch_recommend)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                savePushSwitch(buttonView, isChecked)
            }
    }

    /**
     * Each open handler ignores its view argument and only starts its activity through
     * openActivity.
     */
    private fun openUserInfo(view: View) {
        openActivity(UserInfoActivity::class.java)
    }

    private fun openFollow(view: View) {
        openActivity(FollowActivity::class.java)
    }

    private fun openSubscribe(view: View) {
        openActivity(SubscribeActivity::class.java)
    }

    private fun openMessage(view: View) {
        openActivity(MessageActivity::class.java)
    }

    private fun openSetting(view: View) {
        openActivity(SettingActivity::class.java)
    }

    private fun openAccountSetting(view: View) {
        openActivity(AccountSettingActivity::class.java)
    }

    private fun openAbout(view: View) {
        openActivity(AboutActivity::class.java)
    }

    private fun openTask(view: View) {
        openActivity(TaskActivity::class.java)
    }

    private fun openAward(view: View) {
        openActivity(AwardActivity::class.java)
    }

    /**
     * Writes under the same key that initListener reads, so the switch keeps its state the next
     * time the page is built.
     */
    private fun savePushSwitch(button: CompoundButton?, isChecked: Boolean) {
        SpUtils.put("PUSH_SWITCH", isChecked)
    }

    /**
     * Pull to refresh always requests user info, without the login check that loadData applies.
     */
    override fun onRefresh() {
        getPresenter()?.loadUserInfo()
    }

    override fun getCtx(): Context? {
        return super.getCtx()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, priority = 1, threadMode = ThreadMode.MAIN)
    fun onEventGetUserRefresh(mineRefresh: GetUserEvent) {
        // Requests user info directly, skipping the login check in loadData.
        getPresenter()?.loadUserInfo()
    }

    @Subscribe(sticky = true, priority = 1, threadMode = ThreadMode.MAIN)
    fun onEventRefresh(mineRefresh: RefreshEvent) {
        // Goes through loadData, so a logged-out user only gets the content state.
        loadData()
    }

    @Subscribe(sticky = true, priority = 1, threadMode = ThreadMode.MAIN)
    fun onEventRefreshUser(loginEvent: LoginEvent) {
        // Redraws from the stored bean only; no request is made.
        refreshUserInfo()
    }

    /**
     * Logged-out users trigger no request; the content replaces the loading state shown in
     * readArguments.
     */
    override fun loadData() {
        // The loading state from readArguments is cleared either here for logged-out users or
        // later by the presenter callback.
        if (UserSession.isLoggedIn) {
            getPresenter()?.loadUserInfo()
        } else {
            getStatusLayout().showContent()
        }
    }

    private fun refreshUserInfo() {
        // Content is shown first, so the page leaves loading even when no bean is stored.
        getStatusLayout().showContent()
        // The cast is to a nullable type, so a missing object skips the block and leaves the card
        // showing whatever it showed before.
        val user = SpUtils.getObject("live_user_bean") as LiveUserBean?
        user?.let {
            requireView().findViewById<TextView>(R.id.tv_user_nick_name).text =
                user.userName ?: ""
            val userAvatar = user.avatarUrl
            GlideImageLoader.loadAvatarFromFragment(
                this,
                userAvatar,
                requireView().findViewById(R.id.iv_user_head)
            )
            // A null level is drawn as level 0.
            showLevel(user?.level ?: 0)
            requireView().findViewById<GradientTextView>(R.id.tv_coin)
                    .text = (user?.gold.toString())
            requireView().findViewById<GradientTextView>(R.id.tv_days          ).text = (user?.createDays.toString())
        }
    }

    /**
     * Labels are always written for level−2 through level+2, and only the visibility of rows
     * depends on the level. For example, level 3 gives V1 V2 V3 V4 V5, and level 0 writes V-2 and
     * V-1 into rows that stay hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun showLevel(level: Int) {
        // Both previous rows are hidden first and then re-shown by case, so drawing a lower level
        // after a higher one hides rows that no longer apply.
        requireView().findViewById<RelativeLayout>(R.id.rl_pre_1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_pre_2).visibility = View.GONE
        requireView().findViewById<GradientLevelTextView>(R.id.tv_pre2).text =
            "V" + (level - 2)
        requireView().findViewById<GradientLevelTextView>(R.id.tv_pre1).text =
            "V" + (level - 1)
        requireView().findViewById<GradientLevelTextView>(R.id.tv_level).text = "V" + level
        requireView().findViewById<GradientLevelTextView>(R.id.tv_next1).text =
            "V" + (level + 1)
        requireView().findViewById<GradientLevelTextView>(R.id.tv_next2).text =
            "V" + (level + 2)
        // The next rows are only set visible here, never hidden; level 0 shows them and no
        // previous rows.
        when (level) {
            // Level 0 has no previous rows, so only the two next rows are shown.
            0 -> {
                requireView().findViewById<RelativeLayout>(R.id.rl_next_1).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_next_2).visibility =
                    View.VISIBLE
            }
            // Level 1 shows one previous row, labelled V0, plus both next rows.
            1 -> {
                requireView().findViewById<RelativeLayout>(R.id.rl_pre_1).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_next_2).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_next_1).visibility =
                    View.VISIBLE
            }
            else -> {
                // Covers level 2 and above, and also negative levels, showing all four neighbour
                // rows.
                requireView().findViewById<RelativeLayout>(R.id.rl_pre_1).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_pre_2).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_next_2).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_next_1).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Redraws from the bean saved under "live_user_bean" rather than from a passed value, so the
     * card shows whatever is stored at that moment.
     */
    override fun onUserInfoLoaded() {
        getStatusLayout().showContent()
        refreshUserInfo()
    }

    /**
     * The host activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    override fun getBaseActivity(): BaseActivity<*> {
        return activity as BaseActivity<*>
    }
}
