/*
 * Fragment that shows the two teams' names and logos and, once the presenter delivers a lineup,
 * splits each side's players into starters and substitutes across four lists. initData reads the
 * room id and match info from the arguments before it sets up refreshing, the list and the header.
 * A refresh asks the presenter for the lineup by room id. The presenter answers through
 * showBasketballLineup, which stores the lineup in a field that the four filter methods then read.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.FootBallLineup
import com.welrozo.tv.player.app.bean.Lineup
import com.welrozo.tv.player.app.bean.TeamMatchInfoEntity
import com.welrozo.tv.player.app.ui.adapter.MatchLineupAdapter
import com.welrozo.tv.player.app.ui.presenter.LineupPresenter
import com.welrozo.tv.player.app.ui.view.LineupView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_match_basket_lineup.*

class MatchLineupFragment : BaseListFragment<LineupPresenter>(), LineupView {

    override fun getCtx(): Context {
        return super.getCtx()
    }

    // Keeps away players whose first flag is exactly false. A null flag matches neither false nor
    // true, so such a player appears in neither away list. For flags true, false and null, bench
    // gets one player, starters get one and one is dropped. A null lineup or away list gives an
    // empty list.
    private fun awayBench(): MutableList<Lineup> {
        val newData = mutableListOf<Lineup>()
        if (lineup != null && lineup!!.away != null) {
            val players = lineup!!.away!!
            for (player in players) {
                if (player.first == false)
                    newData.add(player)
            }
        }
        return newData
    }

    // Same filter as awayBench with the opposite test: only first == true counts as a starter.
    private fun awayStarters(): MutableList<Lineup> {
        val newData = mutableListOf<Lineup>()
        if (lineup != null && lineup!!.away != null) {
            val players = lineup!!.away!!
            for (player in players) {
                if (player.first == true)
                    newData.add(player)
            }
        }
        return newData
    }

    // Home-side counterpart of awayBench, with the same null and empty rules.
    private fun homeBench(): MutableList<Lineup> {

        val newData = mutableListOf<Lineup>()
        if (lineup != null && lineup!!.home != null) {
            val players = lineup!!.home!!
            for (player in players) {
                if (player.first == false)
                    newData.add(player)
            }
        }
        return newData
    }

    private fun homeStarters(): MutableList<Lineup> {
        val newData = mutableListOf<Lineup>()
        if (lineup != null && lineup!!.home != null) {
            val players = lineup!!.home!!
            for (player in players) {
                if (player.first == true)
                    newData.add(player)
            }
        }
        return newData
    }

    companion object Factory {
        /**
         * The keys written here must match those read in initData. A null matchInfo is stored as
         * is and leaves the header unfilled.
         */
        fun newInstance(id: String, matchInfo: TeamMatchInfoEntity?): MatchLineupFragment {
            val args = Bundle()
            val fragment = MatchLineupFragment()
            args.putString("room_id", id)
            args.putSerializable("match_data_info", matchInfo)
            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var homeAdapter: MatchLineupAdapter

    private lateinit var awayAdapter: MatchLineupAdapter


    private lateinit var homeAdapterFirst: MatchLineupAdapter

    private lateinit var awayAdapterFirst: MatchLineupAdapter

    // The refresh indicator is closed after a fixed 3000 ms whether or not the request has
    // answered. If recyclerView is null, nothing is posted and the indicator is not closed here.
    override fun onRefresh3() {
        mPresenter?.requestBasketballLineup(roomId)
        recyclerView?.postDelayed({
            finishRefresh()
        }, 3000)
    }

    override fun getBaseActivity(): BaseActivity<*> {
        // Requires a host activity that is a BaseActivity; any other host makes this cast throw.
        return activity as BaseActivity<*>
    }


    private var matchInfo: TeamMatchInfoEntity? = null

    private var lineup: FootBallLineup? = null

    private var roomId: String = ""

    // Arguments must be read before initView runs, because the header is built from matchInfo.
    override fun initData() {
        arguments?.let {
            // An absent room id becomes an empty string, which is then passed unchanged to
            // requestBasketballLineup.
            roomId = it.getString("room_id", "")
            // The safe cast yields null when the entry is missing or of another type.
            matchInfo = it.getSerializable("match_data_info") as? TeamMatchInfoEntity
        }

        initRefreshLayout()
        initRecyclerView()
        initView()

    }

    override fun initView() {

        // Without match info the header views keep their layout defaults. A null logo falls back
        // to the placeholder image.
        matchInfo?.let {
            val homeTeam = it.homeTeam
            val awayTeam = it.awayTeam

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

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_basket_lineup
    }


    // The lineup is stored first, because the four filter methods read the field rather than the
    // parameter. Each call builds new layout managers and adapters, so earlier lists are fully
    // replaced. Home adapters get true and away adapters get false. The plain lists hold
    // substitutes and the _first lists hold starters.
    override fun showBasketballLineup(lineup: FootBallLineup?) {
        this.lineup = lineup
        rv_home?.layoutManager = LinearLayoutManager(requireActivity())
        homeAdapter = MatchLineupAdapter(true)
        rv_home?.adapter = homeAdapter
        homeAdapter.setNewData(homeBench())


        rv_home_first?.layoutManager = LinearLayoutManager(requireActivity())
        homeAdapterFirst = MatchLineupAdapter(true)
        rv_home_first?.adapter = homeAdapterFirst
        homeAdapterFirst.setNewData(homeStarters())


        rv_away?.layoutManager = LinearLayoutManager(requireActivity())
        awayAdapter = MatchLineupAdapter(false)
        rv_away?.adapter = awayAdapter
        awayAdapter.setNewData(awayBench())

        rv_away_first?.layoutManager = LinearLayoutManager(requireActivity())
        awayAdapterFirst = MatchLineupAdapter(false)
        rv_away_first?.adapter = awayAdapterFirst
        awayAdapterFirst.setNewData(awayStarters())
    }

    // Left empty: showBasketballLineup already fills both the home and away lists.
    override fun showFootballLineup(lineup: FootBallLineup?) {
    }
}
