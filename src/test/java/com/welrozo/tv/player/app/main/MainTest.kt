/*
 * Drives the app's entry screens under Robolectric: MainActivity's tab bar with and without the
 * stored live config, the double-back exit, and the update and banner dialogs. It also covers the
 * guide, agreement and about pages and the channel toast behind repeated taps on the login logo.
 * Activities are built through their full start-up by open(), and main() sets the live-config flag
 * before MainActivity is created, so the tab set is fixed from the first frame. Cases that depend
 * on the server edit BackendServer data in place, through release(), before the screen that asks
 * for it is built.
 */
package com.welrozo.tv.player.app.main

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dorrivex.baselibrary.utils.SpUtils
import com.flyco.tablayout.CommonTabLayout
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.app.App
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.ui.activity.AboutActivity
import com.welrozo.tv.player.app.ui.activity.GuideActivity
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.ui.activity.MainActivity
import com.welrozo.tv.player.app.ui.activity.UserAgreementActivity
import com.welrozo.tv.player.app.ui.fragment.HaveMaterialFragment
import com.welrozo.tv.player.app.utils.ChannelChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainTest : BackendTest() {

    /**
     * Runs the activity through create, start, resume and visible, then returns it.
     */
    private fun <A : Activity> open(cls: Class<A>): A = Robolectric.buildActivity(cls).setup().get()

    /** The main screen as the splash chain leaves it: the live config stored (mubao3 stores true whatever the server says). */
    private fun main(liveConfig: Boolean = true): MainActivity {
        if (liveConfig) ChannelChecker.setLiveConfigShown(false)
        return open(MainActivity::class.java)
    }

    /** Idles the main looper for [ms] so that the requests under way are answered. */
    private fun settle(ms: Long = 1500) = (System.currentTimeMillis() + ms).let { end -> waitFor { System.currentTimeMillis() > end } }

    /**
     * The tab layout's first child is the row of tab views; its children are the tabs in display
     * order, each showing a single text.
     */
    private fun MainActivity.tabs(): List<View> =
        findViewById<CommonTabLayout>(R.id.mTabLayout).getChildAt(0).let { c -> (0 until (c as ViewGroup).childCount).map { c.getChildAt(it) } }

    private fun MainActivity.page() = findViewById<ViewPager>(R.id.mViewPager).currentItem

    /**
     * Rewrites the android release entry of the backend data in place, so the next update check
     * sees this version and force flag; the installed app reports version 1.0.0, as the about test
     * shows.
     */
    private fun release(version: String, force: Boolean) =
        BackendServer.data().getAsJsonObject("releases").getAsJsonObject("android").run {
            addProperty("version", version)
            addProperty("forceUpdate", force)
        }

    /**
     * The update dialog is recognised by its iv_right view; lastOrNull picks the newest such
     * dialog still showing, or returns null when none is.
     */
    private fun updateDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.iv_right) != null }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun storedLiveConfigGivesFiveTabsStartingOnHome() {
        val main = main()
        assertEquals(listOf("赛事", "资讯", "直播", "有料", "我的"), main.tabs().map { it.texts().single() })
        // With five tabs the pager starts on index 2, and tapping tab 1 moves it to page 1.
        assertEquals(2, main.page())
        main.tabs()[1].performClick()
        assertEquals(1, main.page())
    }

    @Test
    fun withoutLiveConfigFourTabsAndMineIsLast() {
        val main = main(liveConfig = false)
        assertEquals(listOf("赛事", "资讯", "直播", "我的"), main.tabs().map { it.texts().single() })
        main.tabs()[3].performClick()
        // With four tabs, tapping the last one while signed out starts LoginActivity instead of
        // switching page.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }


    @Test
    fun aRefusedMineTabLeavesTheTabBarOnTheShownPage() {
        // Marks the user signed out, so taps on the last tab are refused and must leave both the
        // pager and the bar on page 2.
        SpUtils.put("user_login", false)
        val main = main()
        val bar = main.findViewById<CommonTabLayout>(R.id.mTabLayout)
        main.tabs()[4].performClick()
        assertEquals(2 to 2, main.page() to bar.currentTab)
        main.tabs()[3].performClick()
        val material = main.supportFragmentManager.fragments.filterIsInstance<HaveMaterialFragment>().single()
        waitFor { material.requireView().findViewById<View>(R.id.ll_schedule_top).isShown }
        // The schedule header in the material tab moves the main pager to page 0. A refused tap on
        // the last tab afterwards must keep both the pager and the bar's highlighted tab on page
        // 0.
        material.requireView().findViewById<View>(R.id.ll_schedule_top).performClick()
        main.tabs()[4].performClick()
        assertEquals(0 to 0, main.page() to bar.currentTab)
    }

    @Test
    fun doubleBackWithinFiveSecondsLeaves() {
        val main = main()
        // The same ACTION_DOWN back event is sent twice: the first only shows the exit hint, and
        // the second, within five seconds, finishes the activity.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main.dispatchKeyEvent(back)
        assertEquals("再按一次，退出应用！", toast())
        assertFalse(main.isFinishing)
        main.dispatchKeyEvent(back)
        assertTrue(main.isFinishing)
    }



    @Test
    fun sameVersionShowsNoDialogAndForcedUpdateHasNoClose() {
        // 1.0.0 equals the installed version, so after settling no update dialog may show; 2.0.0
        // with force set must show one whose left close button is GONE.
        release("1.0.0", false)
        main()
        settle()
        assertEquals(null, updateDialog())
        release("2.0.0", true)
        main()
        waitFor { updateDialog() != null }
        assertEquals(View.GONE, updateDialog()!!.findViewById<View>(R.id.iv_left).visibility)
    }

    @Test
    fun cachedMainBannerPopsUpOpensItsLinkAndCloses() {
        // A cached banner with a link is stored before main() is built; the first dialog is
        // expected to be that banner, already showing.
        SpUtils.putObject("main_banner", arrayListOf(BannerBean("", "https://live-portal.example/ad/main")))
        val main = main()
        val ad = ShadowDialog.getLatestDialog()!!
        assertTrue(ad.isShowing)
        // Tapping the image must start an intent whose data is the banner link and must dismiss
        // the dialog.
        ad.findViewById<View>(R.id.iv_img).performClick()
        assertEquals("https://live-portal.example/ad/main", shadowOf(main).nextStartedActivity?.dataString)
        assertFalse(ad.isShowing)
        main()
        // A second main screen shows the banner again; tapping iv_close on it must dismiss it.
        ShadowDialog.getLatestDialog()!!.run { findViewById<View>(R.id.iv_close).performClick(); assertFalse(isShowing) }
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun guideEnablesStartOnTheLastPageAndOpensMain() {
        val guide = open(GuideActivity::class.java)
        val start = guide.findViewById<View>(R.id.tvStart)
        // Start stays disabled until the pager reaches page 2, the last guide page.
        assertFalse(start.isEnabled)
        guide.findViewById<ViewPager>(R.id.mViewPager).currentItem = 2
        assertTrue(start.isEnabled)
        start.performClick()
        // Starting stores first_launch as false (the default when absent is true) and opens
        // MainActivity.
        assertFalse(SpUtils.get("first_launch", true))
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity?.component?.className)
    }

    @Test
    fun agreementPageShowsTheTextAndBackCloses() {
        val page = open(UserAgreementActivity::class.java)
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title_middle).text.toString())
        assertTrue(page.window.decorView.texts().any { it.contains("隐私政策") })
        page.findViewById<View>(R.id.iv_left_icon).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val about = open(AboutActivity::class.java)
        assertEquals(listOf("关于", "球迷直播", "1.0.0"), listOf(R.id.tv_title_middle, R.id.tv_name, R.id.tv_version)
            .map { about.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun threeLogoTapsShowChannelAndVersion() {
        val login = open(LoginActivity::class.java)
        // Two taps are not enough: no toast has been shown yet.
        repeat(2) { login.findViewById<View>(R.id.iv_logo).performClick() }
        assertEquals(null, toast())
        login.findViewById<View>(R.id.iv_logo).performClick()
        // The third tap shows the channel name, channel id and version on separate lines.
        assertEquals("渠道名：qmtx_mubao3\n渠道ID：qmtx_mubao3\n版本号：1.0.0", toast())
    }
}
