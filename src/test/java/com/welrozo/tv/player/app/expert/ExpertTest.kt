/*
 * Tests of the expert and pick screens against the stub backend. They cover the material tab on
 * the main screen (experts, schedule and per-sport picks), search, following on the expert page,
 * the pick detail page, and opening a pick from a match's red list. The open helper builds an
 * activity with setup and returns it. toasted waits for a toast and then moves the clock on a
 * second.
 */
package com.welrozo.tv.player.app.expert

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.SpecialistBean
import com.welrozo.tv.player.app.ui.activity.*
import com.welrozo.tv.player.app.ui.fragment.HaveMaterialFragment
import com.welrozo.tv.player.app.ui.fragment.HaveMaterialListFragment
import com.welrozo.tv.player.app.ui.fragment.RedListFragment
import com.welrozo.tv.player.app.utils.ChannelChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExpertTest : BackendTest() {

    /**
     * setup() takes the activity to resumed; the intent is empty unless one is given.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A = Robolectric.buildActivity(cls, intent).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits for the toast, then lets a second of the clock pass so that the next tap on the same view counts. */
    private fun toasted(text: String) {
        waitFor { ShadowToast.getTextOfLatestToast() == text }
        // The second passes on the main looper's clock only; nothing waits in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun materialTabShowsExpertsScheduleAndPicksOfEachSport() {
        // Turned off before MainActivity is built. The test then moves the pager to page 3 and
        // expects exactly one HaveMaterialFragment.
        ChannelChecker.setLiveConfigShown(false)
        val main = open(MainActivity::class.java)
        main.findViewById<ViewPager>(R.id.mViewPager).currentItem = 3
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HaveMaterialFragment>().single()
        // The lambda reads the adapter again on each call, so every waitFor poll sees current
        // data.
        val experts = { (tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter as BaseQuickAdapter<*, *>).data.map { (it as SpecialistBean).anchorName } }
        waitFor { experts().size == 5 && tab.requireView().findViewById<View>(R.id.recycler_schedule).texts().contains("皇家马德里") }
        assertEquals(listOf("足坛老炮", "篮球博士", "数据流小王", "连红哥", "冷门猎手"), experts())
        tab.requireView().findViewById<View>(R.id.tv_continue_red).performClick()
        // The streak button leaves four of the five experts, in a new order.
        waitFor { experts() == listOf("连红哥", "数据流小王", "足坛老炮", "篮球博士") }
        // Finds the child page by its category ID argument. As the asserted texts show, "0" holds
        // the football picks and "1" the basketball ones.
        fun page(sport: String) = tab.childFragmentManager.fragments.filterIsInstance<HaveMaterialListFragment>()
            .single { it.requireArguments().getString(CategoryBean.ID) == sport }.requireView().texts()
        waitFor { page("0").containsAll(listOf("英超焦点：阿森纳主胜稳了", "阿森纳")) }
        tab.requireView().findViewById<View>(R.id.ll_basketball_normal).performClick()
        waitFor { page("1").containsAll(listOf("NBA：勇士客场赢球", "湖人")) }
        // The basketball page must not carry the football page's team.
        assertFalse(page("1").contains("阿森纳"))
    }

    @Test
    fun searchShowsMatchingPicksAndOpensOne() {
        val search = open(SearchSpecialistActivity::class.java)
        search.findViewById<EditText>(R.id.et_search).setText("篮球博士")
        search.findViewById<View>(R.id.tv_search).performClick()
        val list = search.findViewById<RecyclerView>(R.id.mRecyclerView)
        // childCount of 2 means exactly the two matching picks are shown.
        waitFor { list.childCount == 2 && list.texts().containsAll(listOf("NBA：勇士客场赢球", "凯尔特人主场大胜")) }
        (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_type) }.forEach { tag -> // the expert's first tag
            assertEquals("名家" to View.VISIBLE, tag.text.toString() to tag.visibility)
        }
        // Tapping the second row must start MaterialDetailActivity with red_detail_id 906.
        list.getChildAt(1).performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(MaterialDetailActivity::class.java.name to 906, next.component?.className to next.getIntExtra("red_detail_id", 0))
    }

    @Test
    fun expertPageShowsPicksAndFollowsOnlyWhenSignedIn() {
        val page = open(SpecialistDetailActivity::class.java, Intent().putExtra("SPECIALIST_ID", "701"))
        waitFor { page.text(R.id.tv_name) == "足坛老炮" && page.window.decorView.texts().contains("英超焦点：阿森纳主胜稳了") }
        // The count is 1280 before following. After a follow it becomes 1281, and it returns to
        // 1280 after unfollowing.
        assertEquals("1280", page.text(R.id.tv_follow_num))
        page.findViewById<View>(R.id.tv_follow).performClick()
        // Following while signed out opens a dialog with a login button instead of following.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_login))
        signIn()
        // A second passes on the clock so the next tap on the follow button counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.tv_follow).performClick()
        toasted("关注成功")
        assertEquals("1281", page.text(R.id.tv_follow_num))
        // A second page for the same expert loads 1281, so the follow was stored on the server,
        // not only shown in the view.
        open(SpecialistDetailActivity::class.java, Intent().putExtra("SPECIALIST_ID", "701")).let { a -> waitFor { a.text(R.id.tv_follow_num) == "1281" } }
        page.findViewById<View>(R.id.tv_follow).performClick()
        toasted("取消关注成功")
        assertEquals("1280", page.text(R.id.tv_follow_num))
    }

    @Test
    fun pickPageShowsMatchAndContentAndFollowsItsExpert() {
        signIn()
        val pick = open(MaterialDetailActivity::class.java, Intent().putExtra("red_detail_id", 901))
        waitFor { pick.text(R.id.tv_title) == "英超焦点：阿森纳主胜稳了" }
        // Eight labels are read in one list; the last one is the follow button's text before
        // following.
        assertEquals(listOf("足坛老炮", "阿森纳", "切尔西", "2", "1", "竞足", "胜", "关注"), listOf(R.id.tv_name, R.id.tv_team_home,
            R.id.tv_team_away, R.id.tv_score, R.id.tv_score_away, R.id.tv_type, R.id.iv_win, R.id.tv_follow).map { pick.text(it) })
        // The pick's content is loaded into the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(pick.findViewById<WebView>(R.id.mWebView)).lastLoadDataWithBaseURL.data.contains("阿森纳主场状态火热"))
        pick.findViewById<View>(R.id.ll_follow).performClick()
        toasted("关注成功")
        assertEquals("已关注", pick.text(R.id.tv_follow))
        // Another pick, 904, also opens as followed, so its follow state comes from the server.
        open(MaterialDetailActivity::class.java, Intent().putExtra("red_detail_id", 904)).let { a -> waitFor { a.text(R.id.tv_follow) == "已关注" } }
    }

    @Test
    fun matchRedListRowOpensItsPick() {
        val match = open(NewMatchDetailActivity::class.java, Intent().putExtra("match_bean_id", "1001").putExtra("sport_type", 0))
        waitFor { match.supportFragmentManager.fragments.any { it is RedListFragment } }
        val red = match.supportFragmentManager.fragments.filterIsInstance<RedListFragment>().single()
        // FragmentStateAdapter tags its fragments "f" plus the item id, which is taken here as the
        // page index to show.
        match.findViewById<ViewPager2>(R.id.vp_match).currentItem = red.tag!!.removePrefix("f").toInt()
        val list = { red.requireView().findViewById<RecyclerView>(R.id.mRecyclerView) }
        waitFor { list().texts().contains("大球值得期待") }
        (0 until list().childCount).map { list().getChildAt(it) }.first { it.texts().contains("大球值得期待") }.performClick()
        // The detail is built from the intent the row tap started, so the extras set by the row
        // reach the new screen.
        val pick = Robolectric.buildActivity(MaterialDetailActivity::class.java, shadowOf(match).nextStartedActivity).setup().get()
        waitFor { pick.text(R.id.tv_title) == "大球值得期待" }
        assertEquals("数据流小王", pick.text(R.id.tv_name))
    }
}
