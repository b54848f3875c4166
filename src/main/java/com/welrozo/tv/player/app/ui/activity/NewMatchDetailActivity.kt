/*
 * Shows one football or basketball match: a header with competition, time, teams, logos, score and
 * status, and under it a ViewPager2 of fragment tabs. initData reads the match id and sport type
 * from the intent. loadData asks the presenter for football detail and live data when the sport
 * type is 0, and for basketball detail otherwise. The presenter answers through showFootballLive
 * or showBasketballLive, which replace the loading layout, build that sport's tabs and fill the
 * header. Two ChannelChecker flags decide which tabs appear, and for each flag combination the
 * chosen title array lists its tabs in the same order as the fragments list.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.welrozo.tv.player.app.bean.MatchLiveBean
import com.welrozo.tv.player.app.ui.fragment.FootBallLineupFragment
import com.welrozo.tv.player.app.ui.fragment.MatchAnalysisFragment
import com.welrozo.tv.player.app.ui.fragment.MatchDataFragment
import com.welrozo.tv.player.app.ui.fragment.MatchIndexFragment
import com.welrozo.tv.player.app.ui.fragment.MatchLineupFragment
import com.welrozo.tv.player.app.ui.fragment.MatchLiveFragment
import com.welrozo.tv.player.app.ui.fragment.MatchNewsFragment
import com.welrozo.tv.player.app.ui.fragment.MatchTeamFragment
import com.welrozo.tv.player.app.ui.fragment.MatchTeamMsgFragment
import com.welrozo.tv.player.app.ui.fragment.RedListFragment
import com.welrozo.tv.player.app.ui.presenter.NewMatchDetailPresenter
import com.welrozo.tv.player.app.ui.view.LiveMatchView
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_new_match_detail.*

class NewMatchDetailActivity : RefreshActivity<NewMatchDetailPresenter>(), LiveMatchView {

    // 0 selects the football paths in loadData and in the header label and background; any other
    // value selects basketball.
    private var sportType: Int = 0
    // Pages for the pager in tab order; the setup methods append to it and hand this same list to
    // the adapter.
    private var fragments = ArrayList<Fragment>()
    // Falls back to an empty id when the intent has no match_bean_id extra; every fragment
    // receives this id.
    private var matchId = ""

    private fun setupBasketballTabs(bean: MatchBasketballEntity?) {
        val homeTeam = bean?.teamMatchInfo?.homeTeam
        val awayTeam = bean?.teamMatchInfo?.awayTeam
        val homeCompetition = bean?.homeCompetition
        val awayCompetition = bean?.awayCompetition

        // The team info and both competition objects are passed through unchanged; a null bean
        // gives null for each of them.
        fragments.add(MatchTeamFragment.newInstance(matchId, homeTeam, awayTeam, homeCompetition, awayCompetition))
        fragments.add(MatchLiveFragment.newInstance(matchId))

        // Index of the lineup page; the page after it opens first. For example, with
        // shouldShowLive true the pages run team 0, live 1, index 2, lineup 3, analysis 4, so 3 +
        // 1 opens analysis.
        var defaultIndex = 2
        if (ChannelChecker.shouldShowLive()) {
            defaultIndex = 3
            // This call passes 1 and the football setup passes 0; MatchIndexFragment decides what
            // the value means.
            fragments.add(MatchIndexFragment.newInstance(matchId, 1))
        }

        fragments.add(MatchLineupFragment.newInstance(matchId, bean?.teamMatchInfo))
        fragments.add(MatchAnalysisFragment.newInstance(matchId, sportType, false))

        // The red list page is left out on the Oppo channel, and the title arrays below leave out
        // its title in the same case.
        if (!ChannelChecker.isOppoChannel()) {
            fragments.add(RedListFragment.newInstance(matchId))
        }

        fragments.add(MatchNewsFragment.newInstance(matchId))

        // There are four cases, each with as many titles as fragments added above: 7 with both the
        // index and red list pages, 6 with index only, 5 with neither, and 6 with red list only.
        val mTitles = when {
            ChannelChecker.shouldShowLive() -> {
                if (ChannelChecker.isOppoChannel()) {
                    arrayOf(
                        getString(R.string.string_match_team),
                        getString(R.string.string_match_live),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_main_news)
                    )
                } else {
                    arrayOf(
                        getString(R.string.string_match_team),
                        getString(R.string.string_match_live),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_live_red_list),
                        getString(R.string.string_main_news)
                    )
                }
            }
            ChannelChecker.isOppoChannel() -> {
                arrayOf(
                    getString(R.string.string_match_team),
                    getString(R.string.string_match_live),
                    getString(R.string.string_match_player),
                    getString(R.string.string_match_analysis),
                    getString(R.string.string_main_news)
                )
            }
            else -> {
                arrayOf(
                    getString(R.string.string_match_team),
                    getString(R.string.string_match_live),
                    getString(R.string.string_match_player),
                    getString(R.string.string_match_analysis),
                    getString(R.string.string_live_red_list),
                    getString(R.string.string_main_news)
                )
            }
        }

        // Titles are paired with fragments by position, so any change to the add order above needs
        // the same change in every title array.
        val mAdapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(supportFragmentManager, fragments, mTitles, lifecycle)
        vp_match.adapter = mAdapter
        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not rebuild fragments.
        vp_match.offscreenPageLimit = fragments.size
        mTabLayout.setViewPager2(vp_match)
        // the analysis tab comes right after the lineup tab
        vp_match.currentItem = defaultIndex + 1

        // Tapping a tab moves the pager to it; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vp_match.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    private fun setupFootballTabs(bean: MatchFootballBeanKt?) {
        // The first page is built from gameStat, matchGoals and matchGameInfo; with a null bean,
        // each of these arguments is null.
        fragments.add(MatchDataFragment.newInstance(
            matchId,
            bean?.gameStat,
            bean?.matchGoals,
            bean?.matchGameInfo
        ))

        fragments.add(MatchLiveFragment.newInstance(matchId))

        // Same rule as the basketball tabs: lineup sits at 2, or at 3 when the index page is
        // added, and the page after lineup opens first.
        var defaultIndex = 2
        if (ChannelChecker.shouldShowLive()) {
            defaultIndex = 3
            fragments.add(MatchIndexFragment.newInstance(matchId, 0))
        }

        fragments.add(FootBallLineupFragment.newInstance(matchId, bean?.matchGameInfo))
        fragments.add(MatchAnalysisFragment.newInstance(matchId, sportType, false))
        // Football adds a team message page after analysis, so each football title array has one
        // more entry than the basketball array for the same flags.
        fragments.add(MatchTeamMsgFragment.newInstance(matchId, bean?.matchGameInfo))

        if (!ChannelChecker.isOppoChannel()) {
            fragments.add(RedListFragment.newInstance(matchId))
        }

        fragments.add(MatchNewsFragment.newInstance(matchId))

        // Titles per case: 7 with index on Oppo, 8 with index elsewhere, 6 without index on Oppo,
        // and 7 without index elsewhere.
        val mTitles = when {
            ChannelChecker.shouldShowLive() -> {
                if (ChannelChecker.isOppoChannel()) {
                    arrayOf(
                        getString(R.string.string_match_team),
                        getString(R.string.string_match_live),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_team_msg),
                        getString(R.string.string_main_news)
                    )
                } else {
                    arrayOf(
                        getString(R.string.string_match_team),
                        getString(R.string.string_match_live),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_team_msg),
                        getString(R.string.string_live_red_list),
                        getString(R.string.string_main_news)
                    )
                }
            }
            ChannelChecker.isOppoChannel() -> {
                arrayOf(
                    getString(R.string.string_match_team),
                    getString(R.string.string_match_live),
                    getString(R.string.string_match_player),
                    getString(R.string.string_match_analysis),
                    getString(R.string.string_team_msg),
                    getString(R.string.string_main_news)
                )
            }
            else -> {
                arrayOf(
                    getString(R.string.string_match_team),
                    getString(R.string.string_match_live),
                    getString(R.string.string_match_player),
                    getString(R.string.string_match_analysis),
                    getString(R.string.string_team_msg),
                    getString(R.string.string_live_red_list),
                    getString(R.string.string_main_news)
                )
            }
        }

        val mAdapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(supportFragmentManager, fragments, mTitles, lifecycle)
        vp_match.adapter = mAdapter
        vp_match.offscreenPageLimit = fragments.size
        mTabLayout.setViewPager2(vp_match)
        // the analysis tab comes right after the lineup tab
        vp_match.currentItem = defaultIndex + 1

        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vp_match.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    // Only 1, 2 and 3 change the badge; any other value, or null, leaves its background and text
    // as they were.
    private fun updateMatchStatus(status: Int?) {
        when(status) {
            // 2 selects the not-started drawable, 1 the live drawable and 3 the ended drawable.
            2 -> {
                tv_status.background = getDrawable(R.drawable.shape_match_status_not_start)
                tv_status.text = "未开始"
            }
            1 -> {
                tv_status.background = getDrawable(R.drawable.shape_match_status_live)
                tv_status.text = "直播中"
            }
            3 -> {
                tv_status.background = getDrawable(R.drawable.shape_match_status_end)
                tv_status.text = "已结束"
            }
        }
    }

    private fun initData() {
        matchId = intent.getStringExtra("match_bean_id") ?: ""
        iv_back.setOnClickListener {
            finish()
        }
        // Defaults to 0, so an intent without a sport_type extra is handled as football.
        sportType = intent.getIntExtra("sport_type", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_match_detail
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

    override fun initPage() {
        statusBarTranForView(ll_root_detail, false)
        initData()
        initStatusLayout(ll_root_detail)
        // The loading layout stays up until one of the show callbacks calls showSuccessLayout.
        statusLayoutManager.showLoadingLayout()
    }

    override fun loadData() {
        // Football makes two presenter requests; basketball makes one.
        if (sportType == 0) {
            presenter?.loadFootballDetail(matchId)
            presenter?.loadFootballLive(matchId)
        } else {
            presenter?.loadBasketballDetail(matchId)
        }
    }

    // Builds the football tabs first, then fills the header only when matchGameInfo is present;
    // with a null bean the tabs still appear, built from null data.
    override fun showFootballLive(bean: MatchFootballBeanKt?) {
        statusLayoutManager.showSuccessLayout()
        setupFootballTabs(bean)

        // The background and the sport label follow sportType, not which callback was called.
        if (sportType == 0) {
            cl_top.setBackgroundResource(R.mipmap.bg_match_detail)
        } else {
            cl_top.setBackgroundResource(R.mipmap.bg_match_basketball_detail)
        }

        bean?.matchGameInfo?.let { matchGameInfo ->
            var typeString = "篮球"
            if (sportType == 0) {
                typeString = "足球"
            }
            tv_short_name.text = "$typeString ${matchGameInfo.competitionShortName}"
            tv_time.text = "${matchGameInfo.matchDay} ${matchGameInfo.matchTime}"
            val homeTeam = matchGameInfo.teamInfo?.homeTeam
            val awayTeam = matchGameInfo.teamInfo?.awayTeam
            tv_team_name.text = homeTeam?.teamName
            tv_team_name_away.text = awayTeam?.teamName
            // A missing team or score shows as 0; for example, a home score of 2 with no away team
            // gives "2 - 0".
            tv_score.text = "${homeTeam?.score ?: 0} - ${awayTeam?.score ?: 0}"
            // Logos load through Glide, with the large team-logo placeholder shown while loading
            // or when no logo is available.
            GlideImageLoader.loadImageWithPlaceholder(this, homeTeam?.teamLogo, iv_team_icon, R.mipmap.place_hodler_team_logo_large)
            GlideImageLoader.loadImageWithPlaceholder(this, awayTeam?.teamLogo, iv_team_icon_away, R.mipmap.place_hodler_team_logo_large)
            // Here the status comes from matchGameInfo, whereas the basketball callback reads it
            // from the bean itself.
            updateMatchStatus(matchGameInfo.status)
        }
    }

    override fun showBasketballLive(bean: MatchBasketballEntity?) {
        statusLayoutManager.showSuccessLayout()
        setupBasketballTabs(bean)

        // Unlike the football header, the time and status are read from bean, while only the short
        // name, team names, logos and scores come from teamMatchInfo.
        bean?.teamMatchInfo?.let { matchInfo ->
            var typeString = "足球"
            if (sportType == 0) {
                typeString = "足球"
            } else {
                typeString = "篮球"
            }
            tv_short_name.text = "$typeString ${matchInfo.matchShortName}"
            tv_time.text = "${bean.matchDay} ${bean.matchTime}"

            val homeTeam = matchInfo.homeTeam
            val awayTeam = matchInfo.awayTeam
            tv_team_name.text = homeTeam?.teamName
            tv_team_name_away.text = awayTeam?.teamName
            tv_score.text = "${homeTeam?.score ?: 0} - ${awayTeam?.score ?: 0}"
            GlideImageLoader.loadImageWithPlaceholder(this, homeTeam?.teamLogo, iv_team_icon, R.mipmap.place_hodler_team_logo_large)
            GlideImageLoader.loadImageWithPlaceholder(this, awayTeam?.teamLogo, iv_team_icon_away, R.mipmap.place_hodler_team_logo_large)
            updateMatchStatus(bean.status)
        }
    }

    // Required by LiveMatchView; this screen does nothing with the list.
    override fun showLiveMatches(list: MutableList<MatchLiveBean>?) {
    }
}
