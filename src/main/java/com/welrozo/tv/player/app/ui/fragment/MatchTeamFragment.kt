/*
 * Shows team statistics for one match in two lists. The top list has a row for each side with its
 * name, logo and a six-part score summary. The main list has fifteen per-statistic rows under a
 * header with both team logos. All data comes from the Team and CompetitionEntity objects passed
 * through newInstance as Serializable arguments. readArguments reads them, then either shows the
 * empty layout or builds both adapters. Pull-to-refresh only asks the presenter to clear a
 * selection for the room and ends the refresh after a fixed delay.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.CompetitionEntity
import com.welrozo.tv.player.app.bean.MatchTeamBean
import com.welrozo.tv.player.app.bean.MatchTopItemEntity
import com.welrozo.tv.player.app.bean.RoomInfoBean
import com.welrozo.tv.player.app.bean.Team
import com.welrozo.tv.player.app.ui.adapter.MatchTeamAdapter
import com.welrozo.tv.player.app.ui.adapter.MatchTeamTopAdapter
import com.welrozo.tv.player.app.ui.presenter.ItemSelectPresenter
import com.welrozo.tv.player.app.ui.view.RoomInfoView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_team_new.*

class MatchTeamFragment : BaseListFragment<ItemSelectPresenter>(), RoomInfoView {

    private lateinit var teamAdapter: MatchTeamAdapter
    private lateinit var topAdapter: MatchTeamTopAdapter

    private var homeTeam: Team? = null
    private var awayTeam: Team? = null
    private var homeCompetition: CompetitionEntity? = null
    private var awayCompetition: CompetitionEntity? = null
    // Sent to the presenter on every refresh; stays empty when the argument is absent.
    private var roomId = ""

    companion object Factory {
        fun newInstance(
            id: String,
            home: Team?,
            away: Team?,
            homeScore: CompetitionEntity?,
            awayScore: CompetitionEntity?,
        ): MatchTeamFragment {
            val bundle = Bundle()
            val instance = MatchTeamFragment()
            // Null teams or competitions are stored as null and read back as null, which then
            // decides between the empty view and the lists.
            bundle.putSerializable("home_team", home)
            bundle.putSerializable("away_team", away)
            bundle.putSerializable("home_team_competition", homeScore)
            bundle.putSerializable("away_team_competition", awayScore)
            bundle.putString("room_id", id)
            instance.arguments = bundle
            return instance
        }
    }

    override fun readArguments() {
        arguments?.let {
            roomId = it.getString("room_id", "")
            // The safe casts leave a field null when its key is missing or holds another type,
            // instead of throwing.
            homeTeam = it.getSerializable("home_team") as? Team
            awayTeam = it.getSerializable("away_team") as? Team
            homeCompetition = it.getSerializable("home_team_competition") as? CompetitionEntity
            awayCompetition = it.getSerializable("away_team_competition") as? CompetitionEntity
        }

        // With no statistics for either side only the empty layout is shown, and returning here
        // leaves teamAdapter and topAdapter uninitialised.
        if (null == homeCompetition && null == awayCompetition) {
            ll_empty.visibility = View.VISIBLE
            return
        }

        // If only one side has statistics the lists are still built: the missing side's values
        // fall back to 0 and its top row is left out.
        ll_empty.visibility = View.GONE

        initRefreshLayout()
        initRecyclerView()
        initTopAdapter()
        initTeamAdapter()
    }

    private fun initTeamAdapter() {
        teamAdapter = MatchTeamAdapter(R.layout.item_match_team)
        recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView?.adapter = teamAdapter

        // The header is inflated without a parent and attached as the adapter's header, so it
        // appears above the stat rows.
        val header = View.inflate(requireContext(), R.layout.item_match_team_header, null)
        val ivHome = header.findViewById<ImageView>(R.id.iv_home)
        val ivAway = header.findViewById<ImageView>(R.id.iv_away)

        GlideImageLoader.loadAvatarFromFragment(this, homeTeam?.teamLogo, ivHome)
        GlideImageLoader.loadAvatarFromFragment(this, awayTeam?.teamLogo, ivAway)

        teamAdapter.addHeaderView(header)
        teamAdapter.setNewData(buildTeamStats())
    }

    private fun initTopAdapter() {
        recycler_team.layoutManager = LinearLayoutManager(requireContext())
        topAdapter = MatchTeamTopAdapter(R.layout.item_match_team_top, homeTeam?.teamLogo, awayTeam?.teamLogo)
        val headView = View.inflate(requireContext(), R.layout.item_match_team_top_header, null)
        headView.findViewById<TextView>(R.id.tv_data_team_1).text = homeTeam?.teamName
        headView.findViewById<TextView>(R.id.tv_data_team_2).text = awayTeam?.teamName
        topAdapter.addHeaderView(headView)
        recycler_team.adapter = topAdapter
        topAdapter.setNewData(buildTopItems())
    }

    // Builds fifteen rows in a fixed order, each pairing a label with home and away values. A null
    // competition or null field reads as 0, so a missing away side with a home score of 98 gives
    // the score row (label, 98, 0).
    private fun buildTeamStats(): List<MatchTeamBean> {
        val list = arrayListOf<MatchTeamBean>()
        list.add(MatchTeamBean("得分", homeCompetition?.score ?: 0, awayCompetition?.score ?: 0))
        list.add(MatchTeamBean("投篮", homeCompetition?.shots ?: 0, awayCompetition?.shots ?: 0))
        list.add(MatchTeamBean("投篮命中", homeCompetition?.shootNum ?: 0, awayCompetition?.shootNum ?: 0))
        list.add(MatchTeamBean("三分", homeCompetition?.threeShots ?: 0, awayCompetition?.threeShots ?: 0))
        list.add(MatchTeamBean("三分命中", homeCompetition?.threeShotNum ?: 0, awayCompetition?.threeShotNum ?: 0))
        list.add(MatchTeamBean("罚球", homeCompetition?.freeThrows ?: 0, awayCompetition?.freeThrows ?: 0))
        list.add(MatchTeamBean("罚球命中", homeCompetition?.freeThrowNum ?: 0, awayCompetition?.freeThrowNum ?: 0))
        list.add(MatchTeamBean("助攻", homeCompetition?.assists ?: 0, awayCompetition?.assists ?: 0))
        list.add(MatchTeamBean("进攻篮板", homeCompetition?.attackBoard ?: 0, awayCompetition?.attackBoard ?: 0))
        list.add(MatchTeamBean("防守篮板", homeCompetition?.defensiveBoard ?: 0, awayCompetition?.defensiveBoard ?: 0))
        list.add(MatchTeamBean("抢断", homeCompetition?.steals ?: 0, awayCompetition?.steals ?: 0))
        list.add(MatchTeamBean("失误", homeCompetition?.error ?: 0, awayCompetition?.error ?: 0))
        list.add(MatchTeamBean("盖帽", homeCompetition?.blocks ?: 0, awayCompetition?.blocks ?: 0))
        list.add(MatchTeamBean("犯规", homeCompetition?.foul ?: 0, awayCompetition?.foul ?: 0))
        list.add(MatchTeamBean("篮板", homeCompetition?.totalBoards ?: 0, awayCompetition?.totalBoards ?: 0))
        return list
    }

    private fun buildTopItems(): List<MatchTopItemEntity> {
        val list = arrayListOf<MatchTopItemEntity>()
        // scoreSettle must split on commas into exactly six parts. For example, "1,2,3,4,5,6"
        // gives six strings that are passed through unchanged. Any other count drops that team's
        // row, including the single empty part from a null value. The list therefore holds zero,
        // one or two items.
        val homeStr = homeCompetition?.scoreSettle ?: ""
        val homeList = homeStr.split(",")
        if(homeList.size == 6){
            // The first argument marks this as the home row (1); the away row below uses 2.
            val bean = MatchTopItemEntity(1, homeTeam?.teamName, homeList[0], homeList[1], homeList[2], homeList[3], homeList[4], homeList[5])
            list.add(bean)
        }
        val awayStr = awayCompetition?.scoreSettle ?: ""
        val awayList = awayStr.split(",")
        if(awayList.size == 6){
            val bean = MatchTopItemEntity(2, awayTeam?.teamName, awayList[0], awayList[1], awayList[2], awayList[3], awayList[4], awayList[5])
            list.add(bean)
        }
        return list
    }

    // finishRefresh runs 3000 ms later whatever the presenter does, and is not scheduled at all
    // when recyclerView is null.
    override fun loadData() {
        mPresenter?.clearSelection(roomId)
        recyclerView?.postDelayed({
            finishRefresh()
        }, 3000)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_team_new
    }

    // Throws unless the fragment is attached to a host activity that is a BaseActivity.
    override fun getBaseActivity(): BaseActivity<*> {
        return activity as BaseActivity<*>
    }

    override fun getCtx(): Context {
        return super.getCtx()
    }

    override fun showRoomInfo(bean: RoomInfoBean?) {
    }
}
