/*
 * Checks the match screens under Robolectric: schedule tabs per sport and status, day picking,
 * reservations made from the list and from the reservations page, the match detail header and each
 * detail tab. It also checks how several fragments redraw after a refresh or with edited data.
 * Lists and tabs are reached through helpers that pick fragments by argument or by type (tab(),
 * tabShows()), and row() locates a row by its shown text. reserved() reads reservation state back
 * from the server. Data-driven cases edit the matches.json document of BackendServer in place
 * before the fragment loads or refreshes, and several cases check that reused or rebound rows show
 * only the new row's data.
 */
package com.welrozo.tv.player.app.match

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorrivex.baselibrary.base.BaseActivity
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.ui.activity.NewMatchDetailActivity
import com.welrozo.tv.player.app.ui.activity.SubscribeActivity
import com.welrozo.tv.player.app.ui.fragment.*
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.RequestBodyUtils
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
class MatchTest : BackendTest() {

    /** The ids of the matches the signed-in user reserved, as the server keeps them. */
    private fun reserved(): List<String> = ApiClient.service().userGetReserveMatch().blockingFirst().data
        ?.matchLists.orEmpty().flatMap { l -> l.matchInfos.map { it.id } }

    /** The content list of the sport page (0 football) and status tab (0..3) of the schedule tab. */
    private fun MatchMainFragment.tab(sport: Int, status: Int): MatchContentFragment =
        getFragments()[sport].childFragmentManager.fragments.filterIsInstance<MatchContentFragment>()
            .single { it.requireArguments().getInt("MATCH_POSITION") == status }

    /**
     * Searches only the children currently attached to the list, so the row must be laid out; the
     * result is null when no child shows [text].
     */
    private fun Fragment.row(text: String): View? {
        val list = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.texts().contains(text) }
    }

    /**
     * A standalone schedule list for sport 0 whose two status arguments are both [status]; the
     * tests use 2 for the schedule and 3 for results.
     */
    private fun content(status: Int) = show(MatchContentFragment.newInstance("0", "", status, status))

    @Test
    fun scheduleTabListsMatchesOfEachSport() {
        val main = show(MatchMainFragment.newInstance())
        // Waits for both sport pages and the football data before reading the status-0 list of
        // sport 0; basketball teams must be missing from it and appear only after switching sport.
        waitFor { main.getFragments().size == 2 && main.requireView().texts().contains("阿森纳") }
        val texts = main.tab(0, 0).requireView().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("阿森纳", "切尔西")))
        assertFalse(texts.contains("湖人"))
        main.requireView().findViewById<View>(R.id.tv_basketball).performClick()
        waitFor { main.tab(1, 0).view?.texts()?.contains("湖人") == true }
    }

    @Test
    fun scheduleAndResultsStartWithTodayOnly() {
        val schedule = content(2)
        waitFor { schedule.requireView().texts().contains("皇家马德里") }
        assertFalse(schedule.requireView().texts().contains("国际米兰")) // 3 days ahead
        val results = content(3)
        // Waits for the adapter first, so the empty-state text is checked only once the list is
        // set up.
        waitFor { results.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter != null }
        waitFor { results.requireView().texts().contains("暂无数据") }
        assertFalse(results.requireView().texts().contains("上海海港")) // yesterday
    }

    @Test
    fun pickingADayShowsThatDaysResults() {
        val results = content(3)
        waitFor { results.requireView().texts().contains("暂无数据") }
        val days = results.requireView().findViewById<RecyclerView>(R.id.recycler_schedule_head)
        // The day strip holds seven days.
        assertEquals(7, days.adapter!!.itemCount)
        days.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // yesterday
        waitFor { results.requireView().texts().contains("上海海港") }
        // Picking a day must load that day's results and mark the picked view as selected.
        assertTrue(days.findViewHolderForAdapterPosition(5)!!.itemView.isSelected)
    }

    @Test
    fun reservingFromTheListAndCancellingAgain() {
        signIn()
        val main = show(MatchMainFragment.newInstance())
        waitFor { main.getFragments().size == 2 && main.tab(0, 0).view?.texts()?.contains("皇家马德里") == true }
        val all = main.tab(0, 0)
        // The row is looked up again before each click, because the list can rebind after the
        // toast; on the server, the reservations go from [1002] to empty.
        all.row("皇家马德里")!!.findViewById<View>(R.id.iv_subscribe).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "预约成功" }
        assertEquals(listOf("1002"), reserved())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click interval
        all.row("皇家马德里")!!.findViewById<View>(R.id.iv_subscribe).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "取消成功" }
        assertEquals(emptyList<String>(), reserved())
    }

    @Test
    fun reservingWhenSignedOutAsksToLogIn() {
        val main = show(MatchMainFragment.newInstance())
        waitFor { main.getFragments().size == 2 && main.tab(0, 0).view?.texts()?.contains("皇家马德里") == true }
        main.tab(0, 0).row("皇家马德里")!!.findViewById<View>(R.id.iv_subscribe).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog is the login prompt, recognised by its tv_login view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_login))
    }

    @Test
    fun myReservationsListsAndCancels() {
        signIn()
        // Match 2002 is reserved through the API before the page is built, so the page lists it on
        // its first load.
        ApiClient.service().matchReserve(RequestBodyUtils.encode(mapOf("id" to "2002"))).blockingFirst()
        val activity = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { list.childCount == 1 && activity.window.decorView.texts().contains("广东宏远") }
        list.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(NewMatchDetailActivity::class.java.name, detail.component?.className)
        // The row opens the detail with id 2002 and sport type 1; getIntExtra returns 0 when the
        // extra is missing.
        assertEquals("2002" to 1, detail.getStringExtra("match_bean_id") to detail.getIntExtra("sport_type", 0))
        list.getChildAt(0).findViewById<View>(R.id.iv_subscribe).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "取消成功" }
        assertEquals(emptyList<String>(), reserved())
        // Cancelling removes the reservation on the server and empties the page's adapter.
        assertEquals(0, list.adapter!!.itemCount)
    }

    /** The home and away score texts of a match row. */
    private fun View.scores() = listOf(R.id.tv_home_score, R.id.tv_away_score).map { findViewById<TextView>(it).text.toString() }

    @Test
    fun scrollingDownShowsNoScoreBeforeKickOff() {
        val main = show(MatchMainFragment.newInstance())
        waitFor { main.getFragments().size == 2 && main.tab(0, 0).view?.texts()?.contains("阿森纳") == true }
        // The checked row's match has not kicked off, so after the scroll rebinds views, both
        // score texts must be empty rather than left over.
        main.tab(0, 0).requireView().findViewById<RecyclerView>(R.id.mRecyclerView).scrollBy(0, 5000) // the last rows reuse the first ones' views
        // Idling runs the layout and binding the scroll queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("", ""), main.tab(0, 0).row("巴黎圣日耳曼")!!.scores())
    }

    @Test
    fun myReservationsRefreshedShowNoScoreBeforeKickOff() {
        signIn()
        val body = { id: String -> RequestBodyUtils.encode(mapOf("id" to id)) }
        ApiClient.service().matchReserve(body("1001")).blockingFirst()
        val activity = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { list.childCount == 1 && list.texts().contains("阿森纳") }
        // The reservation on the server is swapped from 1001 to 1002; autoRefresh reloads the
        // page, and the single row, now a match not yet started, must show no scores.
        ApiClient.service().matchCancelReserve(body("1001")).blockingFirst()
        ApiClient.service().matchReserve(body("1002")).blockingFirst()
        activity.autoRefresh()
        waitFor { list.childCount == 1 && list.texts().contains("皇家马德里") }
        assertEquals(listOf("", ""), list.getChildAt(0).scores())
    }

    /** The match detail page as a list row opens it, once its header is filled. */
    private fun detail(id: String, sport: Int, score: String) = Robolectric.buildActivity(NewMatchDetailActivity::class.java,
        Intent().putExtra("match_bean_id", id).putExtra("sport_type", sport)).setup().get()
        .also { a -> waitFor { a.findViewById<TextView?>(R.id.tv_score)?.text == score } }

    /**
     * Opens the detail page's tab of type [T] (page "f<position>") and waits until it shows [text]. The pager resumes
     * its current page once its scroll settles; here that settle is sometimes never reported (the pager stays
     * SETTLING with every page only STARTED), so the page is resumed as the settle would.
     */
    private inline fun <reified T : Fragment> NewMatchDetailActivity.tabShows(vararg text: String) {
        // single() requires exactly one fragment of type T.
        val tab = supportFragmentManager.fragments.filterIsInstance<T>().single()
        // The pager's fragment tags are "f" followed by the page position, so a tag such as "f3"
        // selects page 3.
        findViewById<ViewPager2>(R.id.vp_match).currentItem = tab.tag!!.removePrefix("f").toInt()
        shadowOf(Looper.getMainLooper()).idle()
        if (!tab.isResumed) supportFragmentManager.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.RESUMED).commitNow()
        waitFor { tab.view?.texts()?.containsAll(text.toList()) == true }
    }

    @Test
    fun footballDetailShowsHeaderAndTabs() {
        // detail() has already waited for the score; all seven football tab titles must be
        // present.
        val texts = detail("1001", 0, "2 - 1").window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("足球 英超", "阿森纳", "切尔西", "直播中", "赛况", "直播", "阵容", "分析", "球队", "红单", "资讯")))
    }

    @Test
    fun basketballDetailShowsHeaderAndTabs() {
        // Basketball shows three tabs, and one of the football tab titles must be missing.
        val texts = detail("2003", 1, "112 - 104").window.decorView.texts()
        assertTrue(texts.containsAll(listOf("篮球 NBA", "凯尔特人", "热火", "已结束", "赛况", "阵容", "分析")))
        assertFalse(texts.contains("球队"))
    }

    @Test
    fun footballEventsAndStats() {
        val page = detail("1001", 0, "2 - 1")
        page.tabShows<MatchDataFragment>("萨卡", "帕尔默", "哈弗茨")
        val data = page.supportFragmentManager.fragments.filterIsInstance<MatchDataFragment>().single().requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the trend is asked for a second after the events
        // The chart data arrives separately from the events, so it is waited for on its own.
        waitFor { data.findViewById<BarChart>(R.id.chart).data != null }
        val trend = data.findViewById<BarChart>(R.id.chart).data
        // At least 90 trend bars, with values on both sides of zero, since a bar's sign marks its
        // side.
        assertTrue(trend.entryCount >= 90 && trend.yMin < 0 && trend.yMax > 0)
        // Event marker views: two on the home side and one away.
        assertEquals(2 to 1, data.findViewById<ViewGroup>(R.id.fl_home).childCount to data.findViewById<ViewGroup>(R.id.fl_away).childCount)
    }

    @Test
    fun analysisShowsRecordsAndStandingsOfBothTeams() {
        val page = detail("1001", 0, "2 - 1")
        page.tabShows<MatchAnalysisFragment>("数据分析", "积分榜")
        val analysis = page.supportFragmentManager.fragments.filterIsInstance<MatchAnalysisFragment>().single()
        val rows = { id: Int -> analysis.requireView().findViewById<RecyclerView>(id).adapter!!.itemCount }
        // Two record rows, and non-empty standings lists for both the home and away teams.
        waitFor { rows(R.id.recycler_analysis) == 2 && rows(R.id.mRecyclerView) > 0 && rows(R.id.mRecyclerView_away) > 0 }
    }

    @Test
    fun teamIntelligenceOfBothSides() {
        val page = detail("1001", 0, "2 - 1")
        page.tabShows<MatchTeamMsgFragment>("主场近5场不败", "锋线状态火热")
        val team = page.supportFragmentManager.fragments.filterIsInstance<MatchTeamMsgFragment>().single().requireView()
        team.findViewById<View>(R.id.tv_bl).performClick()
        team.findViewById<View>(R.id.tv_bl_away).performClick()
        // Tapping each side's switch shows the other set of items, so the first home item must be
        // gone.
        waitFor { team.texts().containsAll(listOf("边后卫伤缺", "客场战绩一般")) && !team.texts().contains("主场近5场不败") }
    }

    @Test
    fun matchNewsRowsOpenTheirOwnArticle() {
        val page = detail("1001", 0, "2 - 1")
        page.tabShows<MatchNewsFragment>("阿森纳主场迎战切尔西前瞻", "伦敦德比：两队历史交锋回顾")
        val news = page.supportFragmentManager.fragments.filterIsInstance<MatchNewsFragment>().single()
        // No field may show the literal text "null" for a missing value.
        assertFalse(news.requireView().texts().contains("null"))
        news.row("伦敦德比：两队历史交锋回顾")!!.performClick()
        // The second news row must open its own article id, 115.
        assertEquals("115", shadowOf(page).nextStartedActivity.getStringExtra("news_detail"))
    }

    @Test
    fun basketballTeamStats() = detail("2001", 1, "88 - 90").tabShows<MatchTeamFragment>("22", "25", "得分")

    @Test
    fun anchorsStreamingTheMatch() = detail("1001", 0, "2 - 1").tabShows<MatchLiveFragment>("老K说球")

    /**
     * let makes the live-config flag be stored before the detail page is built.
     */
    @Test
    fun footballOdds() = ChannelChecker.setLiveConfigShown(true).let { detail("1001", 0, "2 - 1") }.tabShows<MatchIndexFragment>("Bet365", "威廉希尔")

    @Test
    fun lineups() {
        // Football lineups use FootBallLineupFragment and basketball lineups MatchLineupFragment.
        detail("1001", 0, "2 - 1").tabShows<FootBallLineupFragment>("萨卡", "哈弗茨")
        detail("2001", 1, "88 - 90").tabShows<MatchLineupFragment>("詹姆斯", "库里")
    }

    /** The stand-in's data of match [id] (matches.json as the running server answers from it). */
    private fun match(id: String): JsonObject = BackendServer.data("matches.json").getAsJsonArray("matches").map { it.asJsonObject }.single { it["id"].asString == id }

    /** Pulls [fragment] to refresh and waits until the view at [id] shows something new (its adapter or chart data replaced). */
    private fun refreshed(fragment: BaseListFragment<*>, id: Int, current: (View) -> Any?) {
        // The check compares by identity (!==), so only a replaced adapter, chart data set or
        // values list counts as a refresh.
        val before = current(fragment.requireView().findViewById(id))
        // onRefresh is called directly; no swipe gesture is simulated.
        fragment.onRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the trend is asked for a second after a load
        waitFor { current(fragment.requireView().findViewById(id)) !== before }
    }

    @Test
    fun refreshedLineupDrawsEachStarterOnce() {
        val lineup = show(FootBallLineupFragment.newInstance("1001", null))
        waitFor { lineup.requireView().texts().contains("萨卡") }
        refreshed(lineup, R.id.rv_home) { (it as RecyclerView).adapter }
        // After the refresh, each pitch area must still hold two child views, so the starters are
        // not added a second time.
        assertEquals(2 to 2, lineup.requireView().run { findViewById<ViewGroup>(R.id.ll_foot_area_home).childCount to findViewById<ViewGroup>(R.id.ll_foot_area_away).childCount })
    }

    @Test
    fun refreshedBasketballOddsListEachCompanyOnce() {
        val odds = show(MatchIndexFragment.newInstance("2001", 1))
        waitFor { odds.requireView().texts().contains("Bet365") }
        // A refresh replaces vp_index's adapter.
        refreshed(odds, R.id.vp_index) { (it as ViewPager2).adapter }
        // Waits until a table page is resumed so that its list is bound before the rows are
        // counted.
        waitFor { odds.childFragmentManager.fragments.any { it is MatchIndexFragment2 && it.isResumed } }
        val rows = odds.childFragmentManager.fragments.filterIsInstance<MatchIndexFragment2>() // one company in each table
            .mapNotNull { (it.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as BaseQuickAdapter<*, *>?)?.data?.size }
        // Every bound table must hold exactly one row, so the refresh does not append companies
        // again.
        assertTrue(rows.toString(), rows.isNotEmpty() && rows.all { it == 1 })
    }

    @Test
    fun statsWithAMissingValueShowItAsZero() {
        // The away attack value is removed from the stored detail before the fragment loads.
        match("1001").getAsJsonObject("detail").getAsJsonObject("footballEventStatistics").getAsJsonObject("away").remove("attack")
        val data = show(MatchDataFragment.newInstance("1001", null, null, null)).requireView()
        waitFor { data.findViewById<TextView>(R.id.tv_kql_1).text == "58" } // possession, shown after attack
        // The home value stays 98, and the missing away value must show as "0".
        assertEquals("98" to "0", data.findViewById<TextView>(R.id.tv_jg_1).text.toString() to data.findViewById<TextView>(R.id.tv_jg_2).text.toString())
    }

    @Test
    fun trendBarsKeepTheColourOfTheirSideAfterARefresh() {
        val data = show(MatchDataFragment.newInstance("1001", null, null, null))
        // The chart exists only after a one-second idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { data.requireView().findViewById<BarChart>(R.id.chart).data != null }
        // Element 2 of the first trend entry becomes -0.5 after the first draw, so the refresh has
        // to recolour that bar.
        match("1001").getAsJsonObject("detail").getAsJsonObject("footballTrend").getAsJsonArray("trend")[0].asJsonArray.set(2, JsonParser.parseString("-0.5")) // minute 0 changes side
        refreshed(data, R.id.chart) { (it as BarChart).data.getDataSetByIndex(0).values }
        val bars = data.requireView().findViewById<BarChart>(R.id.chart).data.getDataSetByIndex(0)
        // The first bar must have y -0.5 and colour rgb(0xfa, 0x53, 0x53); a colour kept from the
        // earlier draw would fail this.
        assertEquals(-0.5f to Color.rgb(0xfa, 0x53, 0x53), bars.values[0].y to bars.getColor(0))
    }

    @Test
    fun headToHeadRecordWithoutAWinCount() {
        // A record is appended with tie and loss texts but no win field.
        match("1001").getAsJsonArray("matchRecentDtos").add(JsonParser.parseString("""{"teamRecordName": "历史交锋", "teamRecordTie": "1平", "teamRecordLost": "2负"}"""))
        val analysis = show(MatchAnalysisFragment.newInstance("1001", 0, false)).requireView()
        waitFor { analysis.findViewById<TextView>(R.id.tv_p).text == "1" }
        // The tie and loss texts show as their numbers, 1 and 2, and the missing win count shows
        // as an empty text.
        assertEquals(listOf("", "1", "2"), listOf(R.id.tv_s, R.id.tv_p, R.id.tv_f).map { analysis.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun teamTabPickedBeforeTheIntelligenceArrives() {
        val team = show(MatchTeamMsgFragment.newInstance("1001", null)).requireView()
        // The side is picked straight after the view is created, before the data loads; once the
        // data arrives the pick must still hold, so the first home item never shows.
        team.findViewById<View>(R.id.tv_bl).performClick()
        waitFor { team.texts().contains("边后卫伤缺") }
        assertFalse(team.texts().contains("主场近5场不败"))
    }

}
