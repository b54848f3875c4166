/*
 * Shows a specialist's profile with follow and unfollow actions, and two tabs below it. initPage
 * reads the specialist id from the intent and shows the loading layout. loadData asks the
 * presenter for the detail, and showSpecialistDetail fills the header, sets the follow state and
 * builds the tabs. Follow clicks go to the presenter's focus or cancelFocus. The onFollowed and
 * onUnfollowed callbacks change the shown follower count by one and repaint the button. The
 * followed flag is the state that click handling, the callbacks and the button icon share.
 */
package com.welrozo.tv.player.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import cc.taylorzhang.singleclick.onSingleClick
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.SpecialistDetailEntity
import com.welrozo.tv.player.app.bean.TitleSortBean
import com.welrozo.tv.player.app.ui.view.SpecialistDetailView
import com.welrozo.tv.player.app.ui.fragment.NewsListFragment
import com.welrozo.tv.player.app.ui.fragment.SpecialistMaterialFragment
import com.welrozo.tv.player.app.ui.presenter.SpecialistDetailPresenter
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_specialist_detial.*

class SpecialistDetailActivity : RefreshActivity<SpecialistDetailPresenter>(),
    SpecialistDetailView {
    // Empty until initPage reads the "SPECIALIST_ID" extra, and stays empty when that extra is
    // missing.
    private var specialistId = ""
    private var followed: Boolean = false
    private var fragments = ArrayList<Fragment>()
    // Filled from the detail response and handed to the "专家" tab's fragment when the tabs are
    // built.
    private var records: ArrayList<String>? = ArrayList()

    private fun createTabs(): List<TitleSortBean> {
        // Both tabs carry the same specialist id; setupTabs tells them apart only by sportsName.
        return listOf(
            TitleSortBean().apply {
                sportsName = "专家"
                sportsId = specialistId
            },
            TitleSortBean().apply {
                sportsName = "资讯"
                sportsId = specialistId
            }
        )
    }

    private fun onFollowClicked(v: View?) {
        // Without the "user_login" flag the login dialog opens and no presenter call is made;
        // otherwise the current followed state picks cancelFocus or focus.
        if (SpUtils["user_login", false] == true) {
            if (followed) {
                getPresenter()?.cancelFocus(specialistId);
            } else {
                getPresenter()?.focus(specialistId);
            }
        } else {
            AppDialogs.showLoginDialog(this)
        }
    }


    private fun setupTabs(tabs: List<TitleSortBean>) {
        // Clearing first means a second detail response rebuilds the list instead of adding
        // duplicate fragments.
        fragments.clear()
        val titles = arrayOfNulls<String>(tabs.size)

        tabs.forEachIndexed { index, tab ->
            titles[index] = tab.sportsName
            // A tab named exactly "专家" gets the material fragment with the records; every other
            // name gets a news list.
            if (tab.sportsName == "专家") {
                fragments.add(
                    SpecialistMaterialFragment.newInstance(
                        tab.sportsId, tab.sportsName!!,
                        records
                    )
                )
            } else {
                fragments.add(NewsListFragment.newInstance(tab.sportsId, tab.sportsName!!))
            }
        }

        // A new adapter is set on each call, and the tab layout is bound to the pager after it.
        vp_specialist.adapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(
            supportFragmentManager, fragments, titles, lifecycle
        )

        tabLayout_material.setViewPager2(vp_specialist)
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    private fun updateFollowButton() {
        // Followed shows the unfollow icon and not-followed shows the follow icon, so the button
        // offers the opposite action.
        if (followed) {
            tv_follow.setBackgroundResource(R.mipmap.icon_speciallist_unfollow)
        } else {
            tv_follow.setBackgroundResource(R.mipmap.icon_speciallist_follow)
        }
    }

    private fun initListener() {
        tv_follow.onSingleClick { v ->
            // 添加点击监听器以处理关注/取消关注逻辑
            onFollowClicked(v)
        }
    }


    override fun showSpecialistDetail(bean: SpecialistDetailEntity?) {
        getStatusLayoutManager().showSuccessLayout()
        // A null bean or a null follow field counts as not followed.
        followed = bean?.follow == true
        updateFollowButton()
        GlideImageLoader.loadAvatar(
            this, bean?.anchorIcon, iv_avatar,
        )

        tv_name.text = bean?.anchorName
        tv_describe.text = bean?.anchorDesc
        tv_follow_num.text = bean?.follows?.toString() ?: "0"
        // Records must be stored before setupTabs, because the material fragment receives them at
        // creation.
        records = bean?.record
        setupTabs(createTabs())
    }

    override fun onFollowed() {
        ToastUtil.show("关注成功")
        // The count comes from the shown text rather than from the server, e.g. "12" becomes "13".
        followed = true
        // 获取当前文本视图中的值，解析为整数
        var currentFollowers = tv_follow_num.text.toString().toInt()
        // 增加1
        currentFollowers++
        // 更新文本视图
        tv_follow_num.text = currentFollowers.toString()
        updateFollowButton() // 更新按钮状态

    }

    override fun onUnfollowed() {
        ToastUtil.show("取消关注成功")
        // 减去1
        var currentFollowers = tv_follow_num.text.toString().toInt()
        // Mirrors onFollowed, e.g. "13" becomes "12".
        currentFollowers--
        // 更新文本视图
        tv_follow_num.text = currentFollowers.toString()
        followed = false
        updateFollowButton() // 更新按钮状态

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initPage() {
        iv_left_icon.setOnClickListener { view -> onBackClicked(view) }
        tv_title_middle.text = "精选专家"
        // The loading layout stays visible until showSpecialistDetail switches to the success
        // layout.
        specialistId = intent.getStringExtra("SPECIALIST_ID") ?: ""
        statusBarTranForView(ll_root)
        initListener()
        initStatusLayout(cl_top)
        getStatusLayoutManager().showLoadingLayout()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_specialist_detial
    }

    override fun loadData() {
        getPresenter()?.loadDetail(specialistId)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: a transparent status bar, with the dark-mode setting passed
        // as 3.
        com.mirkowu.statusbarutil.StatusBarUtil.setStatusBarColor(this, getColor(R.color.transparent))
        com.mirkowu.statusbarutil.StatusBarUtil.setStatusBarDarkMode(this, 3)
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }
}
