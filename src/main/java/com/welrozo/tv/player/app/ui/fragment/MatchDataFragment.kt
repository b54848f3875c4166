/*
 * Shows a football match's data screen: team headers, a goal timeline, paired event statistics
 * with ring progress bars and a list, and a per-minute trend bar chart. newInstance packs the room
 * id, stats, goals and game info into the arguments, and initData reads them back before building
 * the views. loadData then requests event statistics and goals at once, and the trend one second
 * later, for the room id. The results arrive through the FootballStatsView show methods, which
 * rebuild their adapters and views on every call. The fields goals and gameStats are overwritten
 * by those callbacks, and two title taps switch between the goal list and the technical stats
 * layout.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.EventStatistics
import com.welrozo.tv.player.app.bean.FootballTrend
import com.welrozo.tv.player.app.bean.GameStat
import com.welrozo.tv.player.app.bean.MatchDataGoalEntity
import com.welrozo.tv.player.app.bean.MatchGameInfo
import com.welrozo.tv.player.app.bean.MatchGoals
import com.welrozo.tv.player.app.bean.TrendData
import com.welrozo.tv.player.app.ui.adapter.MatchDataAdapter
import com.welrozo.tv.player.app.ui.adapter.MatchTechAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchDataPresenter
import com.welrozo.tv.player.app.ui.view.FootballStatsView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.widget.RoundProgressBar
import com.mirkowu.basetoolbar.DisplayUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ScreenUtil
import kotlinx.android.synthetic.main.fragment_match_data.*
import java.math.BigDecimal

class MatchDataFragment : BaseListFragment<MatchDataPresenter>(), FootballStatsView {
    private lateinit var techAdapter: MatchTechAdapter
    private lateinit var adapter: MatchDataAdapter

    /**
     * An empty room id makes loadData show the empty state and send no requests.
     */
    private var roomId = ""
    /**
     * Replaced on every showMatchGoals call; buildGoalEntities reads it, so it must be set before
     * the list is built.
     */
    private var goals: ArrayList<MatchGoals>? = null
    /**
     * Starts from the arguments and is replaced by the list built in showEventStatistics.
     */
    private var gameStats: ArrayList<GameStat>? = null
    private var gameInfo: MatchGameInfo? = null

    companion object {
        /**
         * The safe casts mean a list that is not an ArrayList is stored as null, and the screen
         * then starts without that data.
         */
        fun newInstance(id: String, gameStats: List<GameStat>?, goals: List<MatchGoals>?, info: MatchGameInfo?): MatchDataFragment {
            val bundle = Bundle()
            val fragment = MatchDataFragment()
            bundle.putString("room_id", id)
            bundle.putSerializable("match_data_game", gameStats as? ArrayList<GameStat>)
            bundle.putSerializable("match_data_goal", goals as? ArrayList<MatchGoals>)
            bundle.putSerializable("match_data_info", info)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_match_data

    /**
     * The arguments are read before setupViews, so gameInfo is already set when the team names and
     * logos are filled in.
     */
    override fun initData() {
        arguments?.let {
            roomId = it.getString("room_id", "")
            gameStats = it.getSerializable("match_data_game") as? ArrayList<GameStat>
            goals = it.getSerializable("match_data_goal") as? ArrayList<MatchGoals>
            gameInfo = it.getSerializable("match_data_info") as? MatchGameInfo
        }
        initRefreshLayout()
        initRecyclerView()
        setupViews()
    }

    /**
     * Starts on the data tab: the goal list is shown and the technical layout is hidden.
     */
    private fun setupViews() {
        recyclerView?.isVisible = true
        ll_data_teach?.isVisible = false
        gameInfo?.apply {
            val home = teamInfo?.homeTeam
            val away = teamInfo?.awayTeam
            tv_data_team_name.text = home?.teamName
            tv_data_team_name_away.text = away?.teamName
            tv_data_team_1.text = home?.teamName
            tv_data_team_2.text = away?.teamName
            // Each logo is loaded twice, into the header views and into the second pair of icon
            // views, so both show the same team.
            GlideImageLoader.loadImageWithPlaceholder(this@MatchDataFragment.context, home?.teamLogo, iv_data_team_icon, R.mipmap.place_hodler_team_logo_large)
            GlideImageLoader.loadImageWithPlaceholder(this@MatchDataFragment.context, away?.teamLogo, iv_data_team_icon_away, R.mipmap.place_hodler_team_logo_large)
            GlideImageLoader.loadImageWithPlaceholder(this@MatchDataFragment.context, home?.teamLogo, iv_data_team_icon_1, R.mipmap.place_hodler_team_logo_large)
            GlideImageLoader.loadImageWithPlaceholder(this@MatchDataFragment.context, away?.teamLogo, iv_data_team_icon_away_1, R.mipmap.place_hodler_team_logo_large)
        }

        tv_title_data.setOnClickListener {
            showDataTab()
        }
        tv_title_teach.setOnClickListener {
            showTeachTab()
        }
    }

    /**
     * The tab background image is the only sign of which tab is selected, so it must change
     * together with the visibility.
     */
    private fun showDataTab() {
        recyclerView?.isVisible = true
        ll_data_teach?.isVisible = false

        ll_foot_data_tab.setBackgroundResource(R.mipmap.bg_foot_data_tab_1)
    }

    private fun showTeachTab() {
        ll_data_teach?.isVisible = true
        //修改recyclerview为false
        recyclerView?.isVisible = false

        ll_foot_data_tab.setBackgroundResource(R.mipmap.bg_foot_data_tab_2)
    }

    /**
     * A new layout manager and adapter are made on each call, so a repeated call replaces the list
     * instead of adding to it.
     */
    override fun showMatchGoals(data: MutableList<MatchGoals>?) {
        val resetData = arrayListOf<MatchGoals>()
        val matchGoals = data as ArrayList<MatchGoals>?
        goals = matchGoals

        recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        adapter = MatchDataAdapter(R.layout.item_match_data)
        recyclerView?.adapter = adapter

        adapter.setNewData(buildGoalEntities())

        // The timeline width is the screen width minus 35dp, in pixels; the marker positions below
        // are fractions of it.
        val width = DisplayUtil.getScreenWidth(requireActivity()) - DisplayUtil.dip2px(requireActivity(), 35f)

        // Markers from an earlier call are removed first; without this, each refresh would stack
        // duplicate balls.
        fl_home.removeAllViews()
        fl_away.removeAllViews()

        if(matchGoals != null){
            val markerOffset = DisplayUtil.dip2px(requireActivity(), 20f).toFloat()

            for (i in matchGoals.indices) {

                // Only events whose name contains "得分" get a marker; every other event is skipped
                // here.
                if( matchGoals[i]?.eventName?.contains("得分") != true ){
                    matchGoals[i]?.let{
                        resetData.add( it )
                    }
                    continue
                }

                // An event with no minute is skipped. For example, with a width of 1000px and an
                // offset of 60px, minute 45 gives 45 / 90 × 1000 − 60 = 440px, and minutes past 90
                // land beyond the width.
                val minute = matchGoals[i]?.minute?.toInt() ?: continue

                // horizontal position of the goal marker on a 90 minute scale
                val markerX = minute / 90f * width - markerOffset

                // Type 1 goes in the home lane and type 2 in the away lane; any other type gets no
                // marker.
                if (matchGoals[i]?.type == 1) {
                    val item = LayoutInflater.from(context).inflate(R.layout.item_ball, null)
                    item.x = markerX
                    item.y = DisplayUtil.dip2px(requireActivity(), 15f).toFloat()
                    fl_home.addView(item, FrameLayout.LayoutParams(DisplayUtil.dip2px(context, 20f), DisplayUtil.dip2px(context, 20f)))
                }
                if (matchGoals[i]?.type == 2) {
                    val item = LayoutInflater.from(context).inflate(R.layout.item_ball, null)
                    item.x = markerX
                    item.y = DisplayUtil.dip2px(requireActivity(), 15f).toFloat()
                    fl_away.addView(item, FrameLayout.LayoutParams(DisplayUtil.dip2px(context, 20f), DisplayUtil.dip2px(context, 20f)))
                }

            }
        }
    }

    /**
     * Builds one entity per goal, in order, copying its fields even when they are null; a null
     * goals list gives an empty result.
     */
    private fun buildGoalEntities(): List<MatchDataGoalEntity> {
        val entities = arrayListOf<MatchDataGoalEntity>()
        goals?.forEach {
            entities.add(MatchDataGoalEntity(it?.type, it?.minute, it?.eventName, it?.score, it?.pname))
        }
        return entities
    }

    /**
     * The refresh indicator is finished right after the request is sent, not when the trend data
     * arrives.
     */
    private fun refreshData() {
        presenter?.loadFootballTrend(roomId)
        finishRefresh()
    }

    override fun getBaseActivity() = activity as BaseActivity<*>

    /**
     * 进攻，红牌，黄牌，射正，射偏，危险进攻，控球
     */
    override fun showEventStatistics(data: EventStatistics?) {

        // If either side is missing, nothing is updated, so the rings and list keep their earlier
        // values.
        if (data == null || data.away == null || data.home == null) return
        val gameStats = arrayListOf<GameStat>()

        // The homeValue and awayValue variables are reused for every statistic. Each pair must
        // be added to gameStats before the next pair overwrites them.
        var homeValue = (data.home?.attack ?: 0.0).toString()//主队进攻
        var awayValue = (data.away?.attack ?: 0.0).toString()//客队进攻
        gameStats.add( GameStat( homeValue ,awayValue,"进攻" ))

        // A missing value on either side counts as 0 (here and for every statistic below), so
        // BigDecimal never sees "null".
        tv_jg_1.text = BigDecimal(homeValue).stripTrailingZeros().toPlainString()
        tv_jg_2.text = BigDecimal(awayValue).stripTrailingZeros().toPlainString()

        // Away is passed first to match the parameter order, so the ring shows the home team's
        // share.
        setRoundProgress(data.away?.attack?.toInt()?:0, data.home?.attack?.toInt()?:0, rpb_jg)

        homeValue = (data.home?.redCards ?: 0.0).toString()
        awayValue = (data.away?.redCards ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"红牌" ))

        homeValue = (data.home?.yelCards ?: 0.0).toString()
        awayValue = (data.away?.yelCards ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"黄牌" ))

        homeValue = (data.home?.shotsOT ?: 0.0).toString()
        awayValue = (data.away?.shotsOT ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"射正" ))

        homeValue = (data.home?.shotsOffTag ?: 0.0).toString()
        awayValue = (data.away?.shotsOffTag ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"射偏" ))

        homeValue = (data.home?.dangerousAttack ?: 0.0).toString()
        awayValue = (data.away?.dangerousAttack ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"危险\n进攻" ))
        tv_wxjg_1.text = BigDecimal(homeValue).stripTrailingZeros().toPlainString()
        tv_wxjg_2.text = BigDecimal(awayValue).stripTrailingZeros().toPlainString()

        setRoundProgress(data.away?.dangerousAttack?.toInt()?:0, data.home?.dangerousAttack?.toInt()?:0, rpb_wxjg)

        homeValue = (data.home?.possession ?: 0.0).toString()
        awayValue = (data.away?.possession ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"控球" ))
        tv_kql_1.text = BigDecimal(homeValue).stripTrailingZeros().toPlainString()
        tv_kql_2.text = BigDecimal(awayValue).stripTrailingZeros().toPlainString()

        setRoundProgress(data.away?.possession?.toInt()?:0, data.home?.possession?.toInt()?:0, rpb_kql)

        homeValue = (data.home?.redFlag ?: 0.0).toString()
        awayValue = (data.away?.redFlag ?: 0.0).toString()
        gameStats.add( GameStat( homeValue ,awayValue,"角球" ))

        // The field is replaced by the newly built list, and the old one is dropped.
        this.gameStats = gameStats
        recycler_tech?.layoutManager = LinearLayoutManager(requireActivity())

        // Each column gets half of the screen width less 98dp. At density 3 on a 1080px screen:
        // (1080 − 294) / 2 = 393px.
        val itemWidth:Int = ((ScreenUtil.getScreenWidth(activity as AppCompatActivity) - dp2px(98f)) / 2)

        techAdapter = MatchTechAdapter(R.layout.item_match_foot_tech, itemWidth)

        recycler_tech?.let{
            it.adapter = techAdapter
        }

        techAdapter.setNewData(gameStats)
    }

    /**
     * @param home 主
     * @param away 客
     * @param rpb
     */
    private fun setRoundProgress(away: Int, home: Int, rpb: RoundProgressBar) {
        // When both sides are nonzero the ring shows home's share. For example, home 60 and away
        // 40 give 60 / 100 × 100 = 60.
        when {

            // If exactly one side is zero, the bar is set to 100 when home is the nonzero side and to
            // 0 when away is. If both are zero, the progress is left as it was.
            home == 0 || away == 0 -> {
                if (home != 0 || away != 0) rpb.progress = if (home != 0) 100 else 0
            }else -> {
            rpb.progress = (home.toFloat() / (away + home).toFloat() * 100).toInt()
            }
        }
    }


    /**
     * Converts dp to pixels by density and rounds with +0.5. It throws if ctx is null.
     */
    protected fun dp2px(dpVal: Float): Int {
        return (ctx!!.getResources().getDisplayMetrics().density * dpVal + 0.5f).toInt()
    }

    /**
     * The trend request waits one second, posted on recyclerView; if recyclerView is null, it is
     * never scheduled.
     */
    override fun loadData() {
        if (roomId.isEmpty()) {
            statusView().showEmpty()
        } else {
            presenter?.loadEventStatistics(roomId)
            presenter?.loadMatchGoals(roomId)
            recyclerView?.postDelayed({
                refreshData()
            }, 1000)
        }
    }

    /**
     * A null result or an empty trend leaves ll_trend in its earlier visibility.
     */
    override fun showFootballTrend(data: FootballTrend?) {
        if(data == null){
            return;
        }

        val trend = data.trend
        if (trend == null || trend.isEmpty() || trend.size <= 0) {
            return
        }

        val trendDatas = arrayListOf<TrendData>()

        ll_trend.visibility = View.VISIBLE


        // Each row's third element is the bar height and its index is the x position. Index 45 is
        // labeled "HT", so every row needs at least three elements.
        for (i in trend.indices) {
            val minute = trend[i]

            //根据接口求得数据
            trendDatas.add(TrendData(i.toFloat(), minute[2], if(i == 45) "HT" else "${i}'"))

        }

        // Padding only adds bars; a trend longer than 90 rows is kept in full.
        var size = trendDatas.size

        // The series is padded with zero bars so the axis always spans the full match. With 30
        // real minutes, entries 30 through 89 are added.
        if(size < 90){
            while (size < 90){
                val i = size
                //在这里填充空白数据。
                trendDatas.add(TrendData(i.toFloat(), 0.0f, if(i == 45) "HT" else "${i}'"))
                size++
            }
        }

        val chart = this.chart

        chart.setBackgroundColor(Color.TRANSPARENT)

        //切除顶部修复那一堆空的留白
        chart.extraTopOffset = 0f; // Extra spacing for `top` axis label

        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)

        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        //是否缩放
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxisPosition.TOP
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // The x labels are hidden by a transparent color and zero text size, while the axis stays
        // on for spacing.
        xAxis.setTextColor(Color.TRANSPARENT)
        xAxis.setTextSize(0f)
        xAxis.setLabelCount(7)
        xAxis.setCenterAxisLabels(true)
        xAxis.setGranularity(1f)

        val leftAxis = chart.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setSpaceTop(1.0f)
        leftAxis.setSpaceBottom(1.0f)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawZeroLine(true)
        leftAxis.setZeroLineColor(Color.GRAY)
        leftAxis.setZeroLineWidth(0.7f)

        chart.axisRight.setEnabled(false)
        chart.legend.setEnabled(false)



        val red = Color.rgb(0xfa, 0x53, 0x53)
        val blue = Color.rgb(0x2a, 0x82, 0xe4)
        var color: Int
        val entries = ArrayList<BarEntry>()

        val colors = ArrayList<Int>()

        // A zero or positive value gives a blue bar and a negative value a red one. One color is
        // added per point, so colors stay matched to entries.
        for (trendData in trendDatas) {
            var entry: BarEntry? = null
            if (trendData.xValue != null && trendData.yValue != null) {
                entry = BarEntry(trendData.xValue!!, trendData.yValue!!)
            }
            if (entry != null) entries.add(entry)
            color = if (trendData.yValue!! >= 0) {
                blue
            } else {
                red
            }
            colors.add(color)
        }
        var set1: BarDataSet
        // An existing data set has its entries and colours swapped in place.
        if (chart.data != null && chart.data.getDataSetCount() > 0) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.setValues(entries)
            set1.setColors(colors)
            set1.setValueTextColors(colors)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // On the first call a new data set is made. A value text size of 0 hides the numbers,
            // and a bar width of 0.8 leaves gaps between the minutes.
            set1 = BarDataSet(entries, "Values")
            //设置正负颜色
            set1.setColors(colors)
            set1.setValueTextColors(colors)
            val data = BarData(set1)
            data.setValueTextSize(0f)
            data.setBarWidth(0.8f)
            chart.data = data
            chart.invalidate()

        }

    }

    /**
     * Returns the base class's context; dp2px relies on it through ctx.
     */
    override fun getCtx(): Context = super.getCtx()
}
