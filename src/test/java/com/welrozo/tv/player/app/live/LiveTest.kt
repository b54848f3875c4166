/*
 * Exercises the live-streaming screens under Robolectric against the BackendServer data: the home
 * grid and its reservation strip, a LiveActivity room with its player, follow button and tabs, the
 * share and contact actions, the gift leaderboard and the follow list. Most tests build a room
 * through room(), which starts LiveActivity with a room id and waits for its pager adapter. They
 * then read the shown texts through the texts() helpers and assert on toasts, dialogs, the
 * clipboard or the next started intent. Signing in and following go through signIn() and follow(),
 * so state stored on the server by one step is what a freshly built room or list reads back. Steps
 * that click the same view twice idle the main looper between the clicks.
 */
package com.welrozo.tv.player.app.live

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.ui.activity.FollowActivity
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.ui.fragment.AnchorFragment
import com.welrozo.tv.player.app.ui.fragment.FollowUserListFragment
import com.welrozo.tv.player.app.ui.fragment.HomeFragment
import com.welrozo.tv.player.app.ui.fragment.LiveRankFragment
import com.welrozo.tv.player.app.widget.danmuku.DanmakuVideoPlayer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveTest : BackendTest() {

    /**
     * Collects the texts under the activity window's decor view; dialogs live in their own
     * windows, so their texts are not included here.
     */
    private fun Activity.texts() = window.decorView.texts()

    /**
     * Texts of the most recently created dialog, or an empty list when no dialog exists yet, so a
     * contains() check fails instead of throwing.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.window?.decorView?.texts().orEmpty()

    /**
     * Reads the first item of the app's primary clip as text; the result is null when nothing has
     * been copied.
     */
    private fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    /**
     * Follows the anchor of room [roomId] through the HTTP endpoint with the given session token
     * rather than through the UI, so a screen built afterwards finds the follow already stored;
     * the response is closed without being read.
     */
    private fun follow(token: String, roomId: String) {
        val body = RequestBody.create(MediaType.get("application/json"), "{\"id\":\"$roomId\"}")
        OkHttpClient().newCall(Request.Builder().url(BackendServer.baseUrl() + "match/userFollowAnchor")
            .header("token", token).post(body).build()).execute().close()
    }

    /** Opens a room as the home grid does, and waits until its tabs are built. */
    private fun room(id: String): LiveActivity =
        Robolectric.buildActivity(LiveActivity::class.java, Intent().putExtra("room_id", id).putExtra("room_cover", ""))
            .setup().get().also { a -> waitFor { a.findViewById<ViewPager2>(R.id.vp_live).adapter != null } }

    /**
     * single() throws unless exactly one AnchorFragment exists; the wait on a non-empty name field
     * marks the anchor data as loaded before the tab is used.
     */
    private fun LiveActivity.anchorTab(): AnchorFragment {
        val tab = supportFragmentManager.fragments.filterIsInstance<AnchorFragment>().single()
        waitFor { tab.requireView().findViewById<TextView>(R.id.tv_name).text.isNotEmpty() }
        return tab
    }

    /**
     * Counts the rows in the adapter's data list rather than the laid-out children, so rows off
     * screen count too; the adapter must be a BaseQuickAdapter or the cast throws.
     */
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data.size

    private fun LiveActivity.text(id: Int) = findViewById<TextView>(id).text.toString()



    @Test
    fun homeTabShowsBannersStripAndRoomsAndReservesFromTheStrip() {
        // Two banners are cached before the fragment is created; the assertion below expects the
        // banner pager to hold exactly these two pages.
        SpUtils.putObject("banner_list", arrayListOf(BannerBean("", ""), BannerBean("", "")))
        val home = show(HomeFragment.newInstance())
        waitFor { home.requireView().texts().containsAll(listOf("阿森纳", "英超焦点：阿森纳vs切尔西", "夜猫子说球")) }
        assertEquals(2, (home.requireView().findViewById<ViewGroup>(R.id.banner_view).getChildAt(0) as ViewPager2).adapter!!.itemCount)
        val strip = home.requireView().findViewById<RecyclerView>(R.id.mRecyclerView_top)
        // Scrolling first makes sure a view holder exists for position 2, the strip card that is
        // reserved below.
        strip.scrollToPosition(2)
        // A lambda rather than a stored view, because the holder at position 2 can be rebound or
        // replaced after each reload.
        val card = { strip.findViewHolderForAdapterPosition(2)!!.itemView }
        waitFor { card().texts().contains("皇家马德里") }
        // The first click happens while signed out, so the expected result is the login dialog,
        // not a reservation.
        card().findViewById<View>(R.id.ll_status).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_login) != null }
        signIn()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click interval
        // The second click, now signed in, reserves the match; afterwards the server's reservation
        // list must hold only match 1002.
        card().findViewById<View>(R.id.ll_status).performClick()
        waitFor { card().findViewById<TextView>(R.id.tv_status).text == "已预约" }
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1002"), ApiClient.service().userGetReserveMatch().blockingFirst().data?.matchLists.orEmpty().flatMap { l -> l.matchInfos.map { it.id } })
    }

    @Test
    fun liveRoomPlaysItsStreamWithTitleAndHeat() {
        val live = room("301")
        val player = live.findViewById<DanmakuVideoPlayer>(R.id.player)
        // The stream url is built from the backend base url and the room id: room 301 plays
        // "<base>live/301.flv".
        assertEquals(BackendServer.baseUrl() + "live/301.flv", player.url)
        assertTrue(player.texts().toString(), player.texts().containsAll(listOf("英超焦点：阿森纳vs切尔西", "热度 12580")))
    }

    @Test
    fun followersTabListsTheAnchorsFollowersAndANewOne() {
        // The token is kept so that follow() acts as the same signed-in user.
        val token = signIn()
        val before = room("301").supportFragmentManager.fragments.filterIsInstance<FollowUserListFragment>().single()
        waitFor { before.requireView().texts().containsAll(listOf("铁杆红军", "蓝月亮")) }
        // No follower name starts with this prefix before the follow below adds one.
        assertFalse(before.requireView().texts().any { it.startsWith("球迷") })
        follow(token, "301")
        // A second room is built after following, so its follower list is loaded from the server
        // again.
        val after = room("301").supportFragmentManager.fragments.filterIsInstance<FollowUserListFragment>().single()
        waitFor { after.requireView().texts().any { it.startsWith("球迷") } }
    }

    @Test
    fun closedRoomShowsTheEmptyStateAndNoPlayer() {
        // Room 304 is the closed room: the empty-state image and back button show, and no stream
        // url is set on the player.
        val live = room("304")
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.iv_live_empty).visibility)
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.iv_back).visibility)
        assertNull(live.findViewById<DanmakuVideoPlayer>(R.id.player).url)
    }

    @Test
    fun followNeedsLogin() {
        val live = room("301")
        // Tapped while signed out: a login dialog must appear and the follow label must stay
        // unchanged.
        live.findViewById<View>(R.id.ll_follow).performClick()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertTrue(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_login) != null)
        assertEquals("关注主播", live.text(R.id.tv_follow))
    }

    @Test
    fun followInTheRoomAndUnfollowOnTheAnchorTabStayInStep() {
        signIn()
        val live = room("301")
        // The anchor tab has its own follow button. A follow made in the room must show here, and
        // an unfollow made here must show on the room's button, so both read the same follow
        // state.
        val anchor = live.anchorTab().requireView().findViewById<TextView>(R.id.tv_anchor_follow)
        assertEquals("关注", anchor.text.toString())
        live.findViewById<View>(R.id.ll_follow).performClick()
        waitFor { live.text(R.id.tv_follow) == "已关注" }
        assertEquals("已关注主播", ShadowToast.getTextOfLatestToast())
        assertEquals("已关注", anchor.text.toString())
        anchor.performClick()
        waitFor { anchor.text.toString() == "关注" }
        assertEquals("已取消关注主播", ShadowToast.getTextOfLatestToast())
        assertEquals("关注主播", live.text(R.id.tv_follow))
    }

    @Test
    fun anchorTabShowsInfoAndPastBroadcasts() {
        val live = room("301")
        val tab = live.anchorTab().requireView()
        // Waits on one broadcast title so the list has loaded before the remaining texts are
        // checked.
        waitFor { tab.texts().contains("英超：纽卡vs维拉") }
        assertTrue(tab.texts().containsAll(listOf("老K说球", "每晚八点英超直播", "2026-12-10", "2026-12-08", "英超：热刺vs曼联")))
        assertTrue(tab.texts().any { it.contains("301") })
        // The outer list groups broadcasts by date, and each of its rows holds an inner list.
        // Tapping the first inner item's cover must start a room with id 301.
        val dates = tab.findViewById<RecyclerView>(R.id.mRecyclerView)
        dates.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.mRecyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_cover).performClick()
        assertEquals("301", shadowOf(live).nextStartedActivity.getStringExtra("room_id"))
    }


    @Test
    fun pushedOrdersShowTheirOptionText() {
        val live = room("301")
        // Opens the pushed-orders dialog; each order must show its match and play type together
        // with the chosen option text.
        live.findViewById<View>(R.id.iv_push_order).performClick()
        waitFor { dialogTexts().contains("阿森纳vs切尔西 全场") }
        assertTrue(dialogTexts().containsAll(listOf("主胜", "热刺vs曼联 大小球", "大球")))
    }

    @Test
    fun shareCopiesTheRoomLink() {
        val live = room("301")
        live.findViewById<View>(R.id.iv_share).performClick()
        // The share link is the room id appended to a fixed base, so room 301 gives "...rid=301".
        val link = "http://live.example/#/room?rid=301"
        assertTrue(dialogTexts().contains(link))
        // The first share target reports by toast that its app is missing, since the Robolectric
        // environment installs no such app.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.iv_weixin).performClick()
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast())
        // Copy-link puts the bare link on the clipboard and toasts the link followed by a fixed
        // suffix.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_copy_link).performClick()
        assertEquals(link, clipboard())
        assertEquals("$link，已复制成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactBannerCopiesTheAnchorsWeChat() {
        // The SHOW_LIVE_CONFIG flag is stored before the room is built; the contact banner is then
        // expected to show the anchor's contact id after a fixed prefix.
        SpUtils.put("SHOW_LIVE_CONFIG", true)
        val live = room("301")
        assertEquals("主播推荐微信：laok_qiu", live.text(R.id.tv_content))
        live.findViewById<View>(R.id.rl_contact).performClick()
        // The tap copies only the id, without the prefix shown in the banner.
        assertEquals("laok_qiu", clipboard())
        assertEquals("主播微信已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun giftLeaderboardListsGiversByGold() {
        // The leaderboard fragment takes the room id from its arguments, so here it is shown on
        // its own, without a room.
        val rank = show(LiveRankFragment().apply { arguments = Bundle().apply { putString("room_id", "301") } })
        val list = rank.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // Room 301 has three givers; the rows must come in descending gold order.
        waitFor { list.items() == 3 }
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("蓝月亮", "铁杆红军", "路人甲"), rows)
        assertTrue(rank.requireView().texts().contains("贡献1314元宝"))
    }

    @Test
    fun myFollowsOpenOnlyALiveAnchor() {
        val token = signIn()
        // One live room (301) and one closed room (304) are followed, so the grid is expected to
        // hold two anchors.
        follow(token, "301")
        follow(token, "304")
        val follows = Robolectric.buildActivity(FollowActivity::class.java).setup().get()
        val grid = follows.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { grid.items() == 2 }
        assertTrue(follows.texts().containsAll(listOf("我的关注", "老K说球", "夜猫子")))
        // Position 1 is the anchor of the closed room, and tapping it only toasts. Position 0 must
        // start LiveActivity for room 301.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("您关注的主播未开播", ShadowToast.getTextOfLatestToast())
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("301", shadowOf(follows).nextStartedActivity.getStringExtra("room_id"))
    }
}
