/*
 * Shows match messages for the home and away teams in two lists, each filtered by its own row of
 * three tabs. initData reads the room id and match info from the arguments, prepares the refresh
 * layout and list, then fills the team headers and wires the tabs. loadData asks the presenter for
 * messages, and showTeamMessage stores the result and builds a fresh adapter for each list. A tab
 * click records the new filter and refills only that team's adapter from the stored result, so
 * switching tabs makes no new request.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.MatchGameInfo
import com.welrozo.tv.player.app.bean.MatchTeamMsg
import com.welrozo.tv.player.app.ui.adapter.MatchTeamMsgAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchTeamPresenter
import com.welrozo.tv.player.app.ui.view.TeamMessageView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_match_team_msg.*

class MatchTeamMsgFragment : BaseListFragment<MatchTeamPresenter>(), TeamMessageView {
    // Stays empty until initData reads "room_id"; loadData passes whatever is here straight to the
    // presenter.
    private var roomId: String = ""
    // Replaced in showTeamMessage; the tab listeners read this field when clicked, so they always
    // refill the adapter currently attached to rv_home.
    private var homeAdapter = MatchTeamMsgAdapter()
    private var awayAdapter = MatchTeamMsgAdapter()
    private var matchGameInfo: MatchGameInfo? = null
    // Latest presenter result; while it is null, getHomeMessages and getAwayMessages return empty
    // lists.
    private var matchTeamMsg: MatchTeamMsg? = null
    // Selected message type per team: 1 = good, 2 = neutral, 3 = bad
    private var homeFilter = 1
    private var awayFilter = 1

    companion object {
        /**
         * The match info may be null; initData reads it back with a safe cast, so a missing value
         * leaves matchGameInfo null.
         */
        fun newInstance(id: String, matchGameInfo: MatchGameInfo?): MatchTeamMsgFragment {
            val args = Bundle()
            val fragment = MatchTeamMsgFragment()
            args.putString("room_id", id)
            args.putSerializable("match_data_info", matchGameInfo)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initViews() {
        // Both first tabs start selected to agree with the initial filter value of 1 on each side.
        tv_yl.isSelected = true
        tv_yl_away.isSelected = true
        // With no match info, the team names and logos keep their layout defaults.
        matchGameInfo?.let { info ->
            val homeTeam = info.teamInfo?.homeTeam
            val awayTeam = info.teamInfo?.awayTeam
            tv_data_team_name.text = homeTeam?.teamName
            tv_data_team_name_away.text = awayTeam?.teamName
            GlideImageLoader.loadImageWithPlaceholder(
                context,
                homeTeam?.teamLogo,
                iv_data_team_icon,
                R.mipmap.place_hodler_team_logo_large
            )
            GlideImageLoader.loadImageWithPlaceholder(
                context,
                awayTeam?.teamLogo,
                iv_data_team_icon_away,
                R.mipmap.place_hodler_team_logo_large
            )
        }
        // Each home tab sets homeFilter, selects itself and clears the other two, then refills
        // from the stored result; for example, tapping tv_bl sets homeFilter to 3 and shows
        // homeMsg.badMsg.
        tv_yl.setOnClickListener {
            homeFilter = 1
            tv_yl.isSelected = true
            tv_zl.isSelected = false
            tv_bl.isSelected = false
            homeAdapter.setNewData(getHomeMessages())
        }
        tv_zl.setOnClickListener {
            homeFilter = 2
            tv_yl.isSelected = false
            tv_zl.isSelected = true
            tv_bl.isSelected = false
            homeAdapter.setNewData(getHomeMessages())
        }
        tv_bl.setOnClickListener {
            homeFilter = 3
            tv_yl.isSelected = false
            tv_zl.isSelected = false
            tv_bl.isSelected = true
            homeAdapter.setNewData(getHomeMessages())
        }
        // The away tabs mirror the home ones but touch only awayFilter and awayAdapter, so the two
        // sides filter independently.
        tv_yl_away.setOnClickListener {
            awayFilter = 1
            tv_yl_away.isSelected = true
            tv_zl_away.isSelected = false
            tv_bl_away.isSelected = false
            awayAdapter.setNewData(getAwayMessages())
        }
        tv_zl_away.setOnClickListener {
            awayFilter = 2
            tv_yl_away.isSelected = false
            tv_zl_away.isSelected = true
            tv_bl_away.isSelected = false
            awayAdapter.setNewData(getAwayMessages())
        }
        tv_bl_away.setOnClickListener {
            awayFilter = 3
            tv_yl_away.isSelected = false
            tv_zl_away.isSelected = false
            tv_bl_away.isSelected = true
            awayAdapter.setNewData(getAwayMessages())
        }
    }

    // The views are safe-called because the result can arrive after the view is gone; a new
    // adapter each time drops the previous list before the current filter's messages are set.
    override fun showTeamMessage(matchTeamMsg: MatchTeamMsg?) {
        this.matchTeamMsg = matchTeamMsg
        rv_home?.layoutManager = LinearLayoutManager(requireActivity())
        homeAdapter = MatchTeamMsgAdapter()
        rv_home?.adapter = homeAdapter
        homeAdapter.setNewData(getHomeMessages())

        rv_away?.layoutManager = LinearLayoutManager(requireActivity())
        awayAdapter = MatchTeamMsgAdapter()
        rv_away?.adapter = awayAdapter
        awayAdapter.setNewData(getAwayMessages())
    }

    // Copies into a new list so the adapter never holds the bean's own list; a null group, a null
    // message list or a filter outside 1..3 gives an empty list.
    private fun getAwayMessages(): List<String> {
        val messages = arrayListOf<String>()
        matchTeamMsg?.apply {
            when (awayFilter) {
                1 -> awayMsg?.goodMsg?.apply {
                    messages.addAll(this)
                }
                2 -> awayMsg?.neutralMsg?.apply {
                    messages.addAll(this)
                }
                3 -> awayMsg?.badMsg?.apply {
                    messages.addAll(this)
                }
            }
        }
        return messages
    }

    // Same selection as getAwayMessages, using homeFilter and homeMsg.
    private fun getHomeMessages(): List<String> {
        val messages = arrayListOf<String>()
        matchTeamMsg?.apply {
            when (homeFilter) {
                1 -> homeMsg?.goodMsg?.apply {
                    messages.addAll(this)
                }
                2 -> homeMsg?.neutralMsg?.apply {
                    messages.addAll(this)
                }
                3 -> homeMsg?.badMsg?.apply {
                    messages.addAll(this)
                }
            }
        }
        return messages
    }

    override fun loadData() {
        mPresenter?.loadMatchTeam(roomId)
        // Stop the refresh indicator after three seconds
        recyclerView?.postDelayed({
            finishRefresh()
        }, 3000L)
    }

    override fun initData() {
        // The arguments are read before initViews so the headers can use matchGameInfo.
        arguments?.apply {
            roomId = getString("room_id", "")
            matchGameInfo = getSerializable("match_data_info") as? MatchGameInfo
        }
        initRefreshLayout()
        initRecyclerView()
        initViews()
    }

    override fun getLayoutId() = R.layout.fragment_match_team_msg

    override fun getBaseActivity(): BaseActivity<*> {
        // The cast throws if the hosting activity is not a BaseActivity or the fragment is
        // detached.
        return activity as BaseActivity<*>
    }

    override fun getCtx(): Context {
        return super.getCtx()
    }
}
