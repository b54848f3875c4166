/*
 * Shows the user's task centre: an avatar and gold balance read from SpUtils, a daily sign-in
 * strip, a default-address line and a two-page ViewPager2 of new-user and daily tasks. initView
 * registers with EventBus, fills the header from the stored user bean and wires the click
 * handlers. loadData asks UserTaskPresenter for tasks, sign info and addresses, and results arrive
 * through the UserTaskView callbacks showTask, showSignInfo, showSignState and showUserAddresses.
 * signCount is shared by the sign-in callbacks and updateSignState, and updateTabStyle styles the
 * tabs from the pager's current item.
 */
package com.welrozo.tv.player.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.clickWithTrigger
import com.blankj.utilcode.util.SpanUtils
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.bean.TaskEntity
import com.welrozo.tv.player.app.bean.TaskItemEntity
import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.welrozo.tv.player.app.bean.UserSignInfoEntity
import com.welrozo.tv.player.app.event.AddressUpdateEvent
import com.welrozo.tv.player.app.ui.fragment.TaskFragment
import com.welrozo.tv.player.app.ui.presenter.UserTaskPresenter
import com.welrozo.tv.player.app.ui.view.UserTaskView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.basetoolbar.DisplayUtil
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskActivity : RefreshActivity<UserTaskPresenter>(), UserTaskView {


    /**
     * Consecutive sign-in days shown in tv_sign_days; showSignInfo overwrites it from the server
     * and showSignState adds one locally.
     */
    private var signCount = 0

    /**
     * Holds exactly the two TaskFragment pages; setupPager clears it first, so a repeated showTask
     * replaces the pages instead of adding more.
     */
    private val fragments = ArrayList<Fragment>()

    private fun onSignClick(v: View?) {
        // The button is made unclickable once signed (see updateSignState), so this request is
        // only triggered from the unsigned state.
        presenter?.loadCheckInStatus()
    }

    private fun onNewTaskClick(v: View?) {
        findViewById<ViewPager2>(id.vp_task).setCurrentItem(0)
        // The page-change callback in initListener also restyles the tabs, which is what covers
        // onDayTaskClick.
        updateTabStyle()
    }

    private fun onDayTaskClick(v: View?) {
        findViewById<ViewPager2>(id.vp_task).setCurrentItem(1)
    }

    private fun onAddressClick(v: View?) {

        // Address edits come back through AddressUpdateEvent, handled in onEvent.
        startActivity(AddressActivity::class.java)
    }

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun getLayoutId() = R.layout.activity_task

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null


    /**
     * A null result leaves the agent code and the pager untouched.
     */
    override fun showTask(result: TaskEntity?) {
        if (result != null) {
            // Caches the agent code under AGENT_CODE in SpUtils.
            SpUtils.put("AGENT_CODE", result.agentCode)
            setupPager(result.newTask, result.dailyTask)
        }
    }

    private fun setupPager(newTask: ArrayList<TaskItemEntity>, dailyTask: ArrayList<TaskItemEntity>) {

        fragments.clear()
        // Both titles stay null because the tabs are the layout's tv_new_task and tv_day_task
        // views, not adapter titles.
        val titles = arrayOfNulls<String>(2)
        fragments.add(TaskFragment.newInstance("NEW_TASK", newTask))
        fragments.add(TaskFragment.newInstance("DAY_TASK", dailyTask))

        // Binds the fragments to this activity's lifecycle; index 0 is NEW_TASK and index 1 is
        // DAY_TASK, matching the tab handlers.
        val adapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(supportFragmentManager, fragments, titles, lifecycle)
        findViewById<ViewPager2>(id.vp_task).adapter = adapter

        // Re-syncs tab styling with whatever item the pager now shows.
        updateTabStyle()
    }

    @SuppressLint("SetTextI18n")
    override fun showSignInfo(result: UserSignInfoEntity?) {
        if (result != null) {
            signCount=result.signs
            updateSignState(result.todaySign)
            // daysGold is read by day count: entries 7 and 14 become "+N元宝", while entry 30 is
            // shown as-is, or blank when it is missing.
            findViewById<TextView>(id.tv_7_award).text = "+${result.daysGold[7]}元宝"
            findViewById<TextView>(id.tv_14_award).text = "+${result.daysGold[14]}元宝"
            findViewById<TextView>(id.tv_30_award).text = result.daysGold[30] ?: ""
        }
    }

    override fun showSignState(result: Boolean?) {
        ToastUtil.show("签到成功")
        // The count is bumped locally rather than refetched; a null result is treated as not
        // signed.
        signCount +=1
        updateSignState(result?:false)
    }

    override fun showUserAddresses(result: List<UserAddressEntity>?) {
        // A null or empty list leaves the address line and edit button as they were.
        if (result.isNullOrEmpty()) return
        // Only the first address is shown, as address followed directly by addressDesc.
        findViewById<TextView>(id.tv_address).text = result[0].address + result[0].addressDesc
        findViewById<TextView>(id.tv_edit).visibility = View.VISIBLE
    }


    /**
     * Redraws the streak text and the button; for example signCount 3 and isSigned true give
     * "已连续签到3天" with the 3 in color_FA5353, and a selected, unclickable button reading 已签到.
     */
    private fun updateSignState(isSigned: Boolean) {

        SpanUtils.with(findViewById<TextView>(id.tv_sign_days)).apply {
            append("已连续签到")
            append(signCount.toString()).setForegroundColor(getColor(R.color.color_FA5353))
            append("天")
            // create() applies the built spans to tv_sign_days.
            create()
        }
        findViewById<TextView>(id.tv_sign_button).apply {
            isSelected = isSigned
        }
        findViewById<TextView>(id.tv_sign_button).apply {
            // Clearing clickability stops the signed button from reacting to taps.
            isClickable = !isSigned
        }
        findViewById<LinearLayout>(id.ll_days_sign).apply {
            isSelected = isSigned
        }

        findViewById<TextView>(id.tv_sign_button).text = if (isSigned) "已签到" else "立即签到"


    }


    override fun initView() {
        // Paired with the unregister in onDestroy; without it onEvent never receives
        // AddressUpdateEvent.
        EventBus.getDefault().register(this)
        val rootBox = findViewById<LinearLayout>(id.ll_root)
        statusBarTranForView(rootBox)
        initTitleBar()

        loadUserInfo()

        initListener()
    }

    /**
     * The three requests are independent, and each one updates its own part of the screen through
     * its own callback.
     */
    override fun loadData() {
        presenter?.loadTasks()
        presenter?.loadSignInfo()
        presenter?.loadAddresses()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddressUpdateEvent) {
        presenter?.loadAddresses()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the header keeps a transparent, light-mode status bar after
        // returning from another screen.
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.transparent))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }

    private fun loadUserInfo() {
        // With no stored user bean the avatar and gold count keep their layout defaults.
        val userInfo = SpUtils.get("live_user_bean") as LiveUserBean?
        userInfo?.let {
            // 设置用户头像
            GlideImageLoader.loadAvatar(this, it.avatarUrl, findViewById<ImageView>(id.iv_avatar))
            findViewById<TextView>(id.tv_number).text = it.gold.toString()
        }
    }

    override fun initTitleBar() {
        findViewById<TextView>(id.tv_title_middle).text = "我的任务"
        findViewById<TextView>(id.tv_title_middle).setTextColor(resources.getColor(R.color.white))
        findViewById<ImageView>(id.iv_left_icon).setImageResource(R.mipmap.icon_back_white)
        findViewById<ImageView>(id.iv_left_icon).setOnClickListener { onTitleBackClick(it) }
    }

    private fun onTitleBackClick(v: View?) {
        finish()
    }

    /**
     * Resets both tabs to 75dp wide, unselected and 12sp, then widens the current one to 85dp,
     * selected and 13sp; with currentItem 1, tv_day_task ends at 85dp/13sp and tv_new_task at
     * 75dp/12sp.
     */
    private fun updateTabStyle() {
        findViewById<TextView>(id.tv_new_task).apply {
            val params = layoutParams
            params.width = DisplayUtil.dip2px(this@TaskActivity, 75f)
            // Reassigning layoutParams is what applies the new width.
            layoutParams = params
            isSelected = false
        }
        findViewById<TextView>(id.tv_day_task).apply {
            val params = layoutParams
            params.width = DisplayUtil.dip2px(this@TaskActivity, 75f)
            layoutParams = params
            isSelected = false
        }

        findViewById<TextView>(id.tv_new_task).setTextSize(12f)
        findViewById<TextView>(id.tv_day_task).setTextSize(12f)

        when (findViewById<ViewPager2>(id.vp_task).currentItem) {
            0 -> {
                findViewById<TextView>(id.tv_new_task).apply {
                    val params = layoutParams
                    params.width = DisplayUtil.dip2px(this@TaskActivity, 85f)
                    layoutParams = params
                    isSelected = true
                }
                // 新手任务标签选中状态
                findViewById<TextView>(id.tv_new_task).setTextSize(13f)
            }

            1 -> {
                findViewById<TextView>(id.tv_day_task).apply {
                    val params = layoutParams
                    params.width = DisplayUtil.dip2px(this@TaskActivity, 85f)
                    layoutParams = params
                    isSelected = true
                }
                // 日常任务标签选中状态
                findViewById<TextView>(id.tv_day_task).setTextSize(13f)
            }
        }
    }


    private fun initListener() {
        findViewById<TextView>(id.tv_sign_button).clickWithTrigger(onClick = ::onSignClick)
        findViewById<TextView>(id.tv_new_task).clickWithTrigger(onClick = ::onNewTaskClick)
        findViewById<TextView>(id.tv_day_task).clickWithTrigger(onClick = ::onDayTaskClick)

        // Keeps the tab styling right when the user swipes between pages, not only on tab taps.
        findViewById<ViewPager2>(id.vp_task).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyle()
            }
        })
        findViewById<LinearLayout>(id.ll_address).clickWithTrigger(onClick = ::onAddressClick)
    }
}
