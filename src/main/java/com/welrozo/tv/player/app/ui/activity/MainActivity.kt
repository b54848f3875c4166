/*
 * Hosts the app's main screen: a pager of fragments that does not swipe, driven by a bottom tab
 * layout. The pages, titles and icons come from three parallel branches chosen by ChannelChecker,
 * so all three must keep the same length and order. initialize may show a cached ad dialog, builds
 * the tabs and only then registers with EventBus, so the sticky refresh-user and avatar events can
 * move the tabs and reload the avatar views. The mine tab is last in every branch and needs a
 * login. The back key goes first to the visible fragment, then to a double-press exit check.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.TabEntityBean
import com.welrozo.tv.player.app.bean.UpdateEntity
import com.welrozo.tv.player.app.event.AvatarEvent
import com.welrozo.tv.player.app.event.RefreshEvent
import com.welrozo.tv.player.app.event.RefreshUserEvent
import com.welrozo.tv.player.app.ui.fragment.HaveMaterialFragment
import com.welrozo.tv.player.app.ui.fragment.HomeFragment
import com.welrozo.tv.player.app.ui.fragment.MatchMainFragment
import com.welrozo.tv.player.app.ui.fragment.MineFragment
import com.welrozo.tv.player.app.ui.fragment.NewsFragment
import com.welrozo.tv.player.app.ui.presenter.MainPresenter
import com.welrozo.tv.player.app.ui.view.UpdateCheckView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.UmengChannelStats
import com.welrozo.tv.player.app.utils.UserSession
import com.welrozo.tv.player.app.utils.VivoActivationTracker
import com.kongzue.dialog.util.DialogSettings
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BaseContext
import com.dorrivex.baselibrary.base.BaseFragmentAdapter
import com.dorrivex.baselibrary.utils.LogUtil
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import com.dorrivex.baselibrary.widget.NoScrollViewPager
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : RefreshActivity<MainPresenter>(), UpdateCheckView {
    // The set of tabs depends on the distribution channel
    private var fragments: ArrayList<Fragment> =

        if (ChannelChecker.isYingyongbaoChannel() || ChannelChecker.isOppoChannel()) {
            // Three pages, so the mine page is index 2; initTabs and selectMineTab hard-code that
            // index for this branch.
            arrayListOf(
                MatchMainFragment.newInstance(),
                HomeFragment.newInstance(),
                MineFragment.Factory.newInstance()
            )
        }
        else {
            if (ChannelChecker.shouldShowLiveStrict()) {
                // Five pages with the mine page at index 4; the extra fourth page pairs with the
                // follow icons in initTabs.
                arrayListOf(
                    MatchMainFragment.newInstance(),
                    NewsFragment.newInstance(),
                    HomeFragment.newInstance(),
                    HaveMaterialFragment.newInstance(),
                    MineFragment.Factory.newInstance()
                )
            }
            else {
                // Four pages with the mine page at index 3.
                arrayListOf(
                    MatchMainFragment.newInstance(),
                    NewsFragment.newInstance(),
                    HomeFragment.newInstance(),
                    MineFragment.Factory.newInstance()
                )
            }
        }


    /**
     * Set only by setAvatarView from outside this class; until then onAvatarEvent skips it through
     * its isInitialized check.
     */
    private lateinit var mainAvatar: ImageView

    /**
     * Second avatar view, registered with isFirst = false; it follows the same lazy rules as
     * mainAvatar.
     */
    private lateinit var haveAvatar: ImageView

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private var lastBackPressTime: Long = 0


    /**
     * Called only from onConfigurationChanged, so the design size changes only on later
     * configuration changes, not at first layout.
     */
    private fun updateAutoSizeDesign() {
        // The current configuration decides: portrait takes the 360 dp wide design, landscape the
        // 640 dp wide one.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AutoSizeConfig.getInstance()
                .setDesignWidthInDp(360)
                .setDesignHeightInDp(640)
        } else {
            AutoSizeConfig.getInstance()
                .setDesignWidthInDp(640)
                .setDesignHeightInDp(360)
        }
    }

    override fun initStatusBar() {
        // initStatusBar also runs on every onResume, so the status bar is set up again each time
        // this screen returns.
        val rlBackground = findViewById<RelativeLayout>(id.main_background)
        statusBarTranForView(rlBackground)
    }

    private fun initTabs() {
        val fragmentManager = supportFragmentManager
        val baseFragmentAdapter = BaseFragmentAdapter(fragmentManager, fragments)
        val mViewPager = findViewById<NoScrollViewPager>(id.mViewPager)
        // A limit equal to the page count keeps every fragment alive once created, so switching
        // tabs does not rebuild a page.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.adapter = baseFragmentAdapter

        // Titles, unselected icons and selected icons must each match fragments in length and
        // order, because the loop below indexes all three with the same i and the pager maps tab i
        // to fragment i.
        val mTitles: Array<String> =
            if (ChannelChecker.isYingyongbaoChannel() || ChannelChecker.isOppoChannel()) {
                arrayOf(
                    getString(R.string.string_main_schedule),
                    getString(R.string.string_main_home),
                    getString(R.string.string_main_mine)
                )
            } else {
                if (ChannelChecker.shouldShowLiveStrict()) {
                    arrayOf(
                        getString(R.string.string_main_schedule),
                        getString(R.string.string_main_news),
                        getString(R.string.string_main_home),
                        getString(R.string.string_main_have_material),
                        getString(R.string.string_main_mine)
                    )
                } else {
                    arrayOf(
                        getString(R.string.string_main_schedule),
                        getString(R.string.string_main_news),
                        getString(R.string.string_main_home),
                        getString(R.string.string_main_mine)
                    )
                }
            }

        val mUnSelectIcons: IntArray = if (ChannelChecker.isYingyongbaoChannel() || ChannelChecker.isOppoChannel()) {
            intArrayOf(
                R.mipmap.icon_main_match_normal,
                R.mipmap.icon_main_live_normal,
                R.mipmap.icon_main_mine_normal
            )
        } else if (ChannelChecker.shouldShowLiveStrict()) {
            intArrayOf(
                R.mipmap.icon_main_match_normal,
                R.mipmap.icon_main_news_normal,
                R.mipmap.icon_main_live_normal,
                R.mipmap.icon_main_follow_normal,
                R.mipmap.icon_main_mine_normal
            )

        } else {
            intArrayOf(
                R.mipmap.icon_main_match_normal,
                R.mipmap.icon_main_news_normal,
                R.mipmap.icon_main_live_normal,
                R.mipmap.icon_main_mine_normal
            )
        }
        val mSelectedIcons: IntArray = if (ChannelChecker.isYingyongbaoChannel() || ChannelChecker.isOppoChannel()) {
            intArrayOf(
                R.mipmap.icon_main_match_selected,
                R.mipmap.icon_main_live_selected,
                R.mipmap.icon_main_mine_selected
            )
        } else if (ChannelChecker.shouldShowLiveStrict()) {
            intArrayOf(
                R.mipmap.icon_main_match_selected,
                R.mipmap.icon_main_news_selected,
                R.mipmap.icon_main_live_selected,
                R.mipmap.icon_main_follow_selected,
                R.mipmap.icon_main_mine_selected
            )
        } else {
            intArrayOf(
                R.mipmap.icon_main_match_selected,
                R.mipmap.icon_main_news_selected,
                R.mipmap.icon_main_live_selected,
                R.mipmap.icon_main_mine_selected
            )
        }
        val mTabEntities = ArrayList<CustomTabEntity>()
        // The loop runs over the length of mTitles: a shorter icon array would throw, and extra
        // icons would be ignored.
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntityBean(mTitles[i], mSelectedIcons[i], mUnSelectIcons[i]))
        }

        findViewById<CommonTabLayout>(id.mTabLayout).setTabData(mTabEntities)
        findViewById<CommonTabLayout>(id.mTabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The mine page is always last: index 2 of 3 pages, 4 of 5 or 3 of 4, matching the
                // fragments branches.
                val mineIndex = if (ChannelChecker.isYingyongbaoChannel() || ChannelChecker.isOppoChannel()) {
                    2
                } else {
                    if (ChannelChecker.shouldShowLiveStrict()) 4 else 3
                }

                // The mine tab is only reachable after login
                if (position == mineIndex) {
                    com.mirkowu.statusbarutil.StatusBarUtil.setStatusBarDarkMode(this@MainActivity, 3)

                    // Here the login state is read straight from the user_login preference, while
                    // selectMineTab asks UserSession.
                    if (SpUtils.get(
                            "user_login",
                            false
                        ) == true
                    ) {
                        findViewById<NoScrollViewPager>(id.mViewPager).currentItem = position
                    } else {
                        // The tab layout has already moved to the tapped tab, so it is reset to
                        // the page shown before LoginActivity opens. The pager never changes.
                        findViewById<CommonTabLayout>(id.mTabLayout).currentTab =
                            findViewById<NoScrollViewPager>(id.mViewPager).currentItem
                        startActivity(LoginActivity::class.java)
                    }

                } else {
                    com.mirkowu.statusbarutil.StatusBarUtil.setStatusBarLightMode(this@MainActivity, 3)
                    findViewById<NoScrollViewPager>(id.mViewPager).currentItem = position
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Default page per channel: index 0 is the schedule page, while index 1 on the
        // isOppoChannel branch and index 2 otherwise both land on HomeFragment.
        if (ChannelChecker.isYingyongbaoChannel()) {
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 0
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 0
        } else if(ChannelChecker.isOppoChannel()) {
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 1
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 1
        } else {
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 2
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 2
        }
    }

    /**
     * Lets other screens jump to the first page without any login check.
     */
    fun selectFirstTab() {
        findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 0
        findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 0
    }

    /**
     * Unlike a tab tap, a logged-out user gets a login dialog here instead of LoginActivity, and
     * neither widget is moved.
     */
    fun selectMineTab() {
        if (UserSession.isLoggedIn()) {
            val targetIndex: Int
            if (ChannelChecker.isYingyongbaoChannel() || ChannelChecker.isOppoChannel()) {
                targetIndex = 2
            } else {
                targetIndex = if (ChannelChecker.shouldShowLiveStrict()) 4 else 3
            }
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = targetIndex
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = targetIndex
        }else{
            AppDialogs.showLoginDialog(this)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_main2
    }

    override fun initialize() {
        // Set before checkMainBanner, which may open a dialog.
        DialogSettings.modalDialog = true
        checkMainBanner()
        initTabs()
        // Registered last, so the sticky RefreshUserEvent and AvatarEvent delivered at
        // registration find the tabs already built.
        EventBus.getDefault().register(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.d("onConfigurationChanged\u8c03\u7528\u4e86")
        
        updateAutoSizeDesign()
    }

    /**
     * Back must be pressed twice within 5 seconds to leave the app.
     * @return true when only the hint was shown
     */
    private fun handleBackPress(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Worked example: with lastBackPressTime at 0, a press at 10000 ms gives 10000 > 5000, so
        // the hint shows and 10000 is stored. A press at 13000 ms then gives 3000, which reports
        // the exit and finishes. A gap of exactly 5000 also exits.
        if (currentTime - lastBackPressTime > 5000L) {
            lastBackPressTime = currentTime
            ToastUtil.show("\u518d\u6309\u4e00\u6b21\uff0c\u9000\u51fa\u5e94\u7528\uff01")
            return true
        } else {
            UmengChannelStats.reportProcessKill()
            finish()
            return false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Every page in fragments must implement BaseContext because this cast is
                // unchecked; the pager index doubles as the list index.
                val currentFragment = fragments[findViewById<NoScrollViewPager>(id.mViewPager).currentItem] as BaseContext<*>
                // The current page gets the back key first
                return if (currentFragment.onBackPressed()) {
                    true
                } else {
                    // Its result becomes the key event's result: true after the hint, false after
                    // finish.
                    handleBackPress()
                }
            }
        }

        // Swallow the menu key
        if (event.keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun loadData() {
        // The activation upload runs only when isVivoChannel holds, and it runs before the update
        // check.
        if (ChannelChecker.isVivoChannel()) {
            VivoActivationTracker.uploadActivationTag(this)
        }
        // presenter might be null if not initialized; guard accordingly
        presenter?.checkUpdate()
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    /**
     * Sticky, so a RefreshUserEvent posted before registration is still delivered once this
     * activity registers. It sends both widgets back to the same default page that initTabs chose.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventRefreshUser(event: RefreshUserEvent) {
        if (ChannelChecker.isYingyongbaoChannel()) {
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 0
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 0
        } else if (ChannelChecker.isOppoChannel()) {
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 1
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 1
        }else {
            findViewById<NoScrollViewPager>(id.mViewPager).currentItem = 2
            findViewById<CommonTabLayout>(id.mTabLayout).currentTab = 2
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    fun onAvatarEvent(avatarEvent: AvatarEvent?) {
        // Fetched once and shared by both views; when there is no user, loadAvatar gets a null
        // URL.
        val userBean = UserSession.getLiveUser()

        // Either view may still be unregistered because setAvatarView is called from outside;
        // without this check, reading the lateinit field would throw.
        if (::mainAvatar.isInitialized) {
            if (UserSession.isLoggedIn()) {
                GlideImageLoader.loadAvatar(this, userBean?.avatarUrl, mainAvatar)
            } else {
                GlideImageLoader.loadCircleAvatarResource(this, R.mipmap.icon_default_head_new, mainAvatar)
            }
        }

        if (::haveAvatar.isInitialized) {
            if (UserSession.isLoggedIn()) {
                GlideImageLoader.loadAvatar(this, userBean?.avatarUrl, haveAvatar)
            } else {
                GlideImageLoader.loadCircleAvatarResource(this, R.mipmap.icon_default_head_new, haveAvatar)
            }
        }
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    /**
     * The presenter decides whether to show the update; a false result does nothing.
     */
    override fun showUpdateCheck(show: Boolean, mUpdateEntity: UpdateEntity?) {
        if (show) {
            presenter?.showUpdate(mUpdateEntity)
        }
    }

    /**
     * Registers an avatar view and loads the current avatar into it.
     * @param view avatar view
     * @param isFirst true for the main avatar, false for the second one
     */
    fun setAvatarView(view: ImageView, isFirst: Boolean = true) {
        if (isFirst) {
            mainAvatar = view
        } else {
            haveAvatar = view
        }
        // Passing null loads the current avatar straight away into whichever views are registered,
        // without waiting for an AvatarEvent.
        onAvatarEvent(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of initialize.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        initStatusBar()
        // Posted on every resume, including the first one.
        EventBus.getDefault().post(RefreshEvent())

    }

    override fun onPause() {
        super.onPause()
        // Releases every video player when the screen leaves the foreground.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
    }

    // Shows the ad dialog when cached main banners exist
    private fun checkMainBanner() {
        // The cached value is cast without checking element types; only null or empty matters
        // here, and either one skips the dialog.
        val banners = SpUtils.getObject("main_banner") as ArrayList<*>?
        if (banners.isNullOrEmpty()) return
        
        AppDialogs.showAdDialog(this)
    }

    override fun getCtx(): Context {
        return this
    }

    companion object {

        /* Starts this activity */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
