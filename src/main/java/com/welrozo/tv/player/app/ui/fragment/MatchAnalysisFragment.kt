/*
 * Shows pre-match analysis for a football or basketball match: each team's standings rows and the
 * recent head-to-head records. newInstance stores the match id, sport type and live-page flag in
 * arguments, and onInit reads them back and shows the loading state. requestData asks the
 * presenter to load the match by sport, and the presenter reports back through showFootballDetail
 * or showBasketballDetail. Both callbacks copy teams, integrals and recent matches into fields and
 * then call initView. initView chooses which sections are visible, and the has/show flags carry
 * results from the list builders back into that choice.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.Integral
import com.welrozo.tv.player.app.bean.MatchAnalysisEntity
import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.welrozo.tv.player.app.bean.MatchRecentDto
import com.welrozo.tv.player.app.bean.Team
import com.welrozo.tv.player.app.ui.adapter.MatchAnalysisAdapter
import com.welrozo.tv.player.app.ui.adapter.MatchAnalysisDataAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchAnalysisPresenter
import com.welrozo.tv.player.app.ui.view.MatchInfoView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_match_analysis.*

class MatchAnalysisFragment : BaseListFragment<MatchAnalysisPresenter>(), MatchInfoView {

    companion object {
        /**
         * 返回一个MatchAnalysisFragment实例
         */
        fun newInstance(
            id: String,
            sportType: Int,
            fromLivePage: Boolean
        ): MatchAnalysisFragment {
            // These keys must match the ones read back in onInit and in setupAnalysisList, or the
            // values silently fall back to their defaults.
            val args = Bundle()
            val fragment = MatchAnalysisFragment()
            args.putString("match_bean_id", id)
            args.putInt("sport_type", sportType)
            args.putBoolean("from_live_page", fromLivePage)
            fragment.arguments = args
            return fragment
        }
    }

    private var homeIntegral: Integral? = null
    private var awayIntegral: Integral? = null
    private var homeTeam: Team? = null
    private var awayTeam: Team? = null
    private var matchId = ""
    private var sportType = 0
    // Starts empty, but the detail callbacks can replace it with null. initView and
    // bindRecentRecords treat null the same as empty.
    private var recentMatches: ArrayList<MatchRecentDto>? = ArrayList()
    private lateinit var homeAdapter: MatchAnalysisAdapter
    private lateinit var awayAdapter: MatchAnalysisAdapter
    private lateinit var analysisDataAdapter: MatchAnalysisDataAdapter
    // hasHomeData 和 hasAwayData 用来记录主客数据状态
    private var hasHomeData = true
    private var hasAwayData = true
    // showAnalysis 和 showScore 用来表示是否需要展示数据----用于隐藏
    private var showScore = true
    private var showAnalysis = true

    override fun onInit() {
        initRefreshLayout()
        //获取赛事详情的ID
        matchId = arguments?.getString("match_bean_id", "") ?: ""
        sportType = arguments?.getInt("sport_type", 0) ?: 0
        // The loading state stays until a detail callback calls showContent.
        initStatusLayout(refreshLayout as View)
        loadingHelper().showLoading()
    }

    // Both sport callbacks fill the same fields and call initView, so the rest of the view logic
    // does not depend on the sport. Only the adapters receive sportType.
    override fun showFootballDetail(entity: MatchFootballBeanKt?) {
        loadingHelper().showContent()
        homeTeam = entity?.matchGameInfo?.teamInfo?.homeTeam
        awayTeam = entity?.matchGameInfo?.teamInfo?.awayTeam
        homeIntegral = entity?.teamIntegralDto?.homeIntegral
        awayIntegral = entity?.teamIntegralDto?.awayIntegral
        recentMatches = entity?.matchRecentDtos
        initView()
    }

    override fun showBasketballDetail(entity: MatchBasketballEntity?) {
        loadingHelper().showContent()
        homeTeam = entity?.teamMatchInfo?.homeTeam
        awayTeam = entity?.teamMatchInfo?.awayTeam
        homeIntegral = entity?.teamIntegralDto?.homeIntegral
        awayIntegral = entity?.teamIntegralDto?.awayIntegral
        recentMatches = entity?.matchRecentDtos
        initView()
    }

    override fun getBaseActivity(): BaseActivity<*> {
        // The host activity must be a BaseActivity; any other host makes this cast throw.
        return activity as BaseActivity<*>
    }

    override fun getCtx(): Context? {
        return super.getCtx()
    }

    override fun initView() {
        //判断是否展示暂无数据的
        if (homeIntegral != null || awayIntegral != null || !recentMatches.isNullOrEmpty()) {
            ll_empty.visibility = View.GONE
            nestedScroll.visibility = View.VISIBLE
        } else {
            ll_empty.visibility = View.VISIBLE
            nestedScroll.visibility = View.GONE
            return
        }
        //积分榜部分如果为null,则为隐藏状态
        when {
            // If at least one integral is present, both team lists are set up. The null side
            // builds an empty list and hides only its own block.
            homeIntegral == null && awayIntegral == null -> {
                ll_score.visibility = View.GONE
                showScore =false
            }
            else -> {
                ll_score.visibility = View.VISIBLE
                initData()
                initRecyclerView()
                setupHomeList()
                setupAwayList();
            }
        }
        // 判断是否显示历史交锋数据
        if (!recentMatches.isNullOrEmpty()) {
            ll_analysis.visibility = View.VISIBLE
            setupAnalysisList()
        } else {
            ll_analysis.visibility = View.GONE
            showAnalysis = false
        }
        // 主客积分榜都为空时隐藏积分榜
        if (!hasHomeData && !hasAwayData) {
            showScore = false
            ll_score.visibility = View.GONE
        }
        // 积分榜和数据分析都不展示时显示暂无数据
        if (!showScore && !showAnalysis) {
            ll_empty.visibility = View.VISIBLE
            nestedScroll.visibility = View.GONE
        }
        bindTabs()
    }

    //将参赛双方信息设置到对应控件上
    override fun initData() {
        GlideImageLoader.loadAvatarFromFragment(this, homeTeam?.teamLogo, iv_home_logo)
        GlideImageLoader.loadAvatarFromFragment(this, awayTeam?.teamLogo, iv_away_logo)
        tv_home_name.text = homeTeam?.teamName
        tv_away_name.text = awayTeam?.teamName
    }


    //设置主队数据
    private fun setupHomeList() {
        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())

        homeAdapter = MatchAnalysisAdapter(R.layout.item_match_analysis, sportType)
        mRecyclerView?.adapter = homeAdapter

        // The list is empty when the integral is null or when none of its home, away or sum rows
        // parse. The home block is then hidden.
        val entityList = buildAnalysisEntities(homeIntegral)
        if (entityList.isNullOrEmpty()) {
            ll_home.visibility = View.GONE
            hasHomeData = false
        } else {
            homeAdapter.setNewData(buildAnalysisEntities(homeIntegral))
        }
    }
    //设置客队的数据
    private fun setupAwayList() {
        // The same steps as setupHomeList, applied to the away team, its RecyclerView and its
        // block.
        mRecyclerView_away?.layoutManager = LinearLayoutManager(requireContext())

        awayAdapter = MatchAnalysisAdapter(R.layout.item_match_analysis, sportType)
        mRecyclerView_away?.adapter = awayAdapter
        val entityList = buildAnalysisEntities(awayIntegral)
        if (entityList.isNullOrEmpty()) {
            ll_away.visibility= View.GONE
            hasAwayData = false
        } else {
            awayAdapter.setNewData(buildAnalysisEntities(awayIntegral))
        }
    }
    //设置历史交锋数据
    private fun setupAnalysisList() {
        recycler_analysis.layoutManager = LinearLayoutManager(requireContext())
        analysisDataAdapter = MatchAnalysisDataAdapter(
            R.layout.item_analysis_data,homeTeam?.teamLogo,awayTeam?.teamLogo,this,arguments?.getBoolean("from_live_page",false)?:false
        )
        recycler_analysis.adapter = analysisDataAdapter
        analysisDataAdapter.setNewData(recentMatches)
        // Fills the record text views from the same recentMatches list that the adapter shows.
        bindRecentRecords()
    }

    // Maps a raw row by its length. A 10-item row maps one to one. A 9-item row inserts "" as the
    // fifth value. A 7-item row [a,b,c,d,e,f,g] becomes (a,"",b,c,d,e,f,"","",g). A null row or
    // any other length gives null, and the row is dropped.
    private fun toAnalysisEntity(list: List<String>?): MatchAnalysisEntity? {
        return when {
            list?.size == 9 -> {
                MatchAnalysisEntity(
                    list[0], list[1], list[2], list[3],"", list[4], list[5], list[6], list[7], list[8]
                )
            }

            list?.size == 10 -> {
                MatchAnalysisEntity(
                    list[0], list[1], list[2], list[3], list[4], list[5], list[6], list[7], list[8], list[9]
                )
            }
            list?.size==7-> {
                MatchAnalysisEntity(
                    list[0], "", list[1], list[2],list[3], list[4], list[5], "", "", list[6]
                )
            }
            else -> {
                null
            }
        }
    }

    private fun buildAnalysisEntities(integral: Integral?): MutableList<MatchAnalysisEntity> {
        val entityList: MutableList<MatchAnalysisEntity> = mutableListOf()
        // Only the home, away and sum rows count as data; the header alone does not. Example:
        // header and sum parse but home does not. The home miss sets false, the sum sets true, and
        // the result is [header, sum].
        var hasData = false
        toAnalysisEntity(integral?.header)?.let { //表头
            entityList.add(it)
        }
        val homeEntity = toAnalysisEntity(integral?.integralHome)
        homeEntity?.let {//主场
            entityList.add(it)
            hasData = true
        } ?: run {
            hasData = false
        }
        toAnalysisEntity(integral?.integralAway)?.let { //客场
            entityList.add(it)
            hasData = true
        }
        toAnalysisEntity(integral?.integralSum)?.let { //总计
            entityList.add(it)
            hasData = true
        }
        // If only the header parsed, it is discarded and the list comes back empty.
        if (!hasData)
            return mutableListOf() // 主场、客场、总计都没有数据时直接返回空列表
        else return entityList
    }

    // Clears the selection and bold style on both tabs, so each selection starts from a neutral
    // state.
    private fun resetTabs() {
        tv_sjfx.isSelected = false
        tv_jfb.isSelected = false
        tv_sjfx.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        tv_jfb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    // The first tab starts selected and ll_point starts hidden. recycler_analysis keeps whatever
    // visibility it already has until a tab is clicked.
    private fun bindTabs() {
        resetTabs()
        tv_sjfx.isSelected = true
        ll_point.visibility = View.GONE
        tv_sjfx.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        tv_sjfx.setOnClickListener {
            resetTabs()
            tv_sjfx.isSelected = true
            tv_sjfx.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            recycler_analysis.visibility = View.VISIBLE
            ll_point.visibility = View.GONE
        }
        // The two tabs switch between showing recycler_analysis and ll_point. Only one is visible
        // after any click.
        tv_jfb.setOnClickListener {
            resetTabs()
            tv_jfb.isSelected = true
            tv_jfb.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            recycler_analysis.visibility = View.GONE
            ll_point.visibility = View.VISIBLE
        }
    }

    private fun bindRecentRecords() {
        // A null list returns at once. Only records whose name equals the literal are used, and if
        // several match, the last one wins.
        for (item in recentMatches ?: return) {
            if (item?.teamRecordName == "历史交锋") {
                // The text is laid out as name, " : ", win, space, tie, space, lost. The span
                // offsets below depend on this exact layout.
                val text = "${item.teamRecordName} : ${item.teamRecordWin.orEmpty()} ${item.teamRecordTie.orEmpty()} ${item.teamRecordLost.orEmpty()}"
                val spannableText = SpannableStringBuilder(text)
                // Colors the win text and its trailing space, from nameEnd up to winEnd.
                spannableText.setSpan(
                    ForegroundColorSpan(
                        requireContext().getColor(R.color.color_FC7436)
                    ),
                    nameEnd(item),
                    winEnd(item),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableText.setSpan(
                    ForegroundColorSpan(
                        requireContext().getColor(R.color.color_317EB4)
                    ),
                    winEnd(item),
                    tieEnd(item),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The last span runs to text.length, so it covers the lost text whatever its
                // length.
                spannableText.setSpan(
                    ForegroundColorSpan(
                        requireContext().getColor(R.color.color_46AD23)
                    ),
                    tieEnd(item),
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_history.text=spannableText
                // The styled text is set on tv_history but the view is hidden. The counts are
                // shown in tv_s, tv_p and tv_f instead.
                tv_history.visibility=View.GONE
                // The result letter is stripped so only the count shows, for example "3胜" becomes
                // "3". A null field shows empty.
                tv_s.text = item.teamRecordWin.orEmpty().replace("胜", "")
                tv_p.text = item.teamRecordTie.orEmpty().replace("平", "")
                tv_f.text = item.teamRecordLost.orEmpty().replace("负", "")
            }
        }
    }

    private fun nameEnd(record: MatchRecentDto): Int {
        // Adds 3 for the " : " separator. With a 4-character name the win span starts at 7. A null
        // name gives 0, but only records matched by name reach this call.
        return record.teamRecordName?.let { it.length + 3 } ?: 0
    }

    // Win ends one space past the win text. With win "3胜" and a 4-character name, the end is 2 + 1
    // + 7 = 10, which is also where the tie span starts. A null win counts as empty, as in the text.
    private fun winEnd(record: MatchRecentDto): Int {
        return record.teamRecordWin.orEmpty().let { it.length + 1 + nameEnd(record) }
    }

    // Tie ends one space past the tie text, chained from winEnd. With tie "1平" that gives 2 + 1 +
    // 10 = 13, and the lost span runs from 13 to text.length. A null tie counts as empty.
    private fun tieEnd(record: MatchRecentDto): Int {
        return record.teamRecordTie.orEmpty().let {
            it.length + 1 + winEnd(record)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_match_analysis
    }


    override fun requestData() {
        // With an empty id no request is sent. A sport type of 0 loads football, and any other
        // value loads basketball.
        if (matchId.isEmpty()) loadingHelper().showEmpty()
        else {
            if (sportType == 0) presenter?.loadFootballMatch(matchId) else presenter?.loadBasketballMatch(
                matchId
            )
        }
    }
}
