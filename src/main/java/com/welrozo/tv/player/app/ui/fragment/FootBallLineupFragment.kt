/*
 * Shows a football match's lineups for one room. The two team headers come from the MatchGameInfo
 * passed in the arguments, and the players come from the LineupPresenter, which answers
 * requestFootballLineup through showFootballLineup. initData reads the arguments, sets up
 * refreshing and the list, then fills the headers; each refresh asks the presenter again when a
 * room id is known. For each lineup, starting players are inflated as views placed by percentage
 * coordinates on the home and away pitch areas, while the remaining players become the data of the
 * two RecyclerView adapters.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.FootBallLineup
import com.welrozo.tv.player.app.bean.Lineup
import com.welrozo.tv.player.app.bean.MatchGameInfo
import com.welrozo.tv.player.app.ui.adapter.MatchLineupAdapter
import com.welrozo.tv.player.app.ui.presenter.LineupPresenter
import com.welrozo.tv.player.app.ui.view.LineupView
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.mirkowu.basetoolbar.DisplayUtil
import com.dorrivex.baselibrary.base.BaseActivity

class FootBallLineupFragment : BaseListFragment<LineupPresenter>(), LineupView {
    /**
     * Stays empty when the arguments carry no room id; then no lineup is requested and the content
     * scroll view is hidden.
     */
    private var roomId = ""

    private lateinit var homeAdapter: MatchLineupAdapter
    private lateinit var awayAdapter: MatchLineupAdapter
    private var matchGameInfo: MatchGameInfo? = null
    /**
     * Last lineup handed to showFootballLineup; both view builders read their team from this
     * field.
     */
    private var footBallLineup: FootBallLineup? = null

    companion object {

        /**
         * The two argument keys must match the ones initData reads back; matchData may be null, in
         * which case initView leaves the team headers untouched.
         */
        fun newInstance(id: String, matchData: MatchGameInfo?): FootBallLineupFragment {
            val args = Bundle()
            val fragment = FootBallLineupFragment()
            args.putString("room_id", id)
            args.putSerializable("match_data_info", matchData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_match_foot_lineup


    /**
     * The refresh indicator is closed after three seconds whether or not a request was sent, so an
     * empty room id still ends the refresh.
     */
    override fun requestRefresh() {
        if (roomId.isNotEmpty()){
            presenter?.requestFootballLineup(roomId)
        }
        //防止刷新无反应 3秒后自动关闭刷新状态
        recyclerView?.postDelayed({ finishRefresh() }, 3000)
    }

    override fun showFootballLineup(lineup: FootBallLineup?) {
        val homeLineups = lineup?.home
        val awayLineups = lineup?.away
        val nsv = view!!.findViewById<NestedScrollView>(R.id.nsv_content)
        // Either side being null or empty hides the whole content, yet the adapters below are
        // still rebuilt, so old starter views are cleared even while hidden.
        if (homeLineups.isNullOrEmpty() || awayLineups.isNullOrEmpty()) {
            nsv.visibility = View.GONE
        }else {
            nsv.visibility = View.VISIBLE
        }
        val screenW = DisplayUtil.getScreenWidth(context)
        LogUtils.i("screenW:$screenW")
        // The pitch container is given the screen width and twice that height; on a 1080 px wide
        // screen it becomes 1080 × 2160 px, whatever its layout file says.
        view!!.findViewById<LinearLayout>(R.id.ll_foot_area).layoutParams= LinearLayout.LayoutParams(screenW,screenW * 2)
        // Must be assigned before the builders below, which take the players from this field
        // rather than from the parameter.
        this.footBallLineup = lineup
        view?.findViewById<RecyclerView>(R.id.rv_home)?.layoutManager= LinearLayoutManager(requireActivity())
        // Adapters are rebuilt on every call; each builder first removes the player views of the
        // previous call from its area.
        homeAdapter = MatchLineupAdapter(true)
        view?.findViewById<RecyclerView>(R.id.rv_home)?.adapter = homeAdapter
        homeAdapter.setNewData( addHomeLineupViews())

        view?.findViewById<RecyclerView>(R.id.rv_away)?.layoutManager= LinearLayoutManager(requireActivity())
        awayAdapter = MatchLineupAdapter(false)
        view?.findViewById<RecyclerView>(R.id.rv_away)?.adapter = awayAdapter
        awayAdapter.setNewData( addAwayLineupViews())
    }

    override fun showBasketballLineup(lineup: FootBallLineup?) {
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return activity as BaseActivity<*>
    }

    override fun getCtx(): Context {
        return super<BaseListFragment>.getCtx()
    }

    override fun initData() {

        // Arguments are read before initView, which needs matchGameInfo to fill the headers.
        arguments?.apply {
            roomId = getString("room_id", "")
            matchGameInfo = getSerializable("match_data_info") as? MatchGameInfo
        }

        initRefreshLayout()
        initRecyclerView()

        initView()
        if (roomId.isEmpty()) {
            view!!.findViewById<NestedScrollView>(R.id.nsv_content).visibility = View.GONE
        }
    }

    /**
     * Team names and logos come from matchGameInfo; a missing logo falls back to the large team
     * placeholder image.
     */
    override fun initView() {
        matchGameInfo?.apply {
            val homeInfo = teamInfo?.homeTeam
            val awayInfo = teamInfo?.awayTeam

            view!!.findViewById<TextView>(R.id.tv_data_team_name).text = homeInfo?.teamName
            view!!.findViewById<TextView>(R.id.tv_data_team_name_away).text = awayInfo?.teamName
            GlideImageLoader.loadImageWithPlaceholder(context,homeInfo?.teamLogo, view?.findViewById<ImageView>(R.id.iv_data_team_icon), R.mipmap.place_hodler_team_logo_large)
            GlideImageLoader.loadImageWithPlaceholder(context,awayInfo?.teamLogo, view?.findViewById<ImageView>(R.id.iv_data_team_icon_away), R.mipmap.place_hodler_team_logo_large)
        }
    }

    // 首发球员画到场地上，替补球员作为列表数据返回
    private fun addHomeLineupViews(): MutableList<Lineup> {
        val footerLineup = mutableListOf<Lineup>()
        val screenW = DisplayUtil.getScreenWidth(context)
        val itemOffsetX = DisplayUtil.dip2px(context,11.5f)
        // Clearing first keeps repeated lineup updates from stacking old player views on the
        // pitch.
        view!!.findViewById<FrameLayout>(R.id.ll_foot_area_home).removeAllViews()
        footBallLineup?.home?.forEach {
            // Only an explicit false marks a substitute; a null value counts as a starter and is
            // drawn.
            if (it.first == false) {
                footerLineup.add(it)
                return@forEach
            }
            val item: View = LayoutInflater.from(context).inflate(R.layout.item_foot_user_1, null)
            // Home starters get the red shirt image in their icon slot; the call is given the
            // pitch area view rather than the item.
            GlideImageLoader.loadCircleAvatarViewResource(view?.findViewById<View>(R.id.ll_foot_area_home), R.mipmap.icon_clothes_red,item.findViewById<ImageView>(R.id.iv_icon))
            item.findViewById<TextView>(R.id.tv_number).text = "${it.shirtNo}"
            item.findViewById<TextView>(R.id.tv_name).text = it.playerName
            // Both axes scale by screen width: with screenW 1080, positionX 50 and positionY 30
            // give x = 540 minus the 11.5 dp offset and y = 324; a null coordinate becomes 0, so x
            // ends 11.5 dp left of the area's edge.
            item.x =  ((it.positionX?.times(screenW)?.div(100))?.toFloat() ?: 0.0f )- itemOffsetX
            item.y =  (it.positionY?.times(screenW)?.div(100))?.toFloat() ?: 0.0f //坐标取值范围0-100，按百分比换算
            LogUtils.i("positionX:${it.positionX}, item.x:${item.x}, positionY:${it.positionY}, item.y:${item.y}")
            // Each player view is a fixed 56 × 56 dp square, placed in the FrameLayout at the x
            // and y set above.
            view!!.findViewById<FrameLayout>(R.id.ll_foot_area_home).addView(item,FrameLayout.LayoutParams(DisplayUtil.dip2px(context,56f), DisplayUtil.dip2px(context,56f)))
        }
        return footerLineup
    }
    /**
     * Works like addHomeLineupViews for the away side: the same clearing, starter and substitute
     * split and coordinate maths, drawing into the away area with the blue shirt image.
     */
    private fun addAwayLineupViews(): MutableList<Lineup> {
        val footerLineup = mutableListOf<Lineup>()
        val screenW = DisplayUtil.getScreenWidth(context)
        val itemOffsetX = DisplayUtil.dip2px(context,11.5f)
        view!!.findViewById<FrameLayout>(R.id.ll_foot_area_away).removeAllViews()
        footBallLineup?.away?.forEach {
            if (it.first == false) {
                footerLineup.add(it)
                return@forEach
            }
            val item: View  = LayoutInflater.from(context).inflate(R.layout.item_foot_user_1, null)
            GlideImageLoader.loadCircleAvatarViewResource(view?.findViewById<View>(R.id.ll_foot_area_away),R.mipmap.icon_clothes_blue,item.findViewById<ImageView>(R.id.iv_icon))
            item.findViewById<TextView>(R.id.tv_number).text = "${it.shirtNo}"
            item.findViewById<TextView>(R.id.tv_name).text = it.playerName
            item.x =  ((it.positionX?.times(screenW)?.div(100))?.toFloat() ?: 0.0f )- itemOffsetX
            item.y =  (it.positionY?.times(screenW)?.div(100))?.toFloat() ?: 0.0f
            view!!.findViewById<FrameLayout>(R.id.ll_foot_area_away).addView(item,FrameLayout.LayoutParams(DisplayUtil.dip2px(context,56f), DisplayUtil.dip2px(context,56f)))
        }
        return footerLineup
    }
}
