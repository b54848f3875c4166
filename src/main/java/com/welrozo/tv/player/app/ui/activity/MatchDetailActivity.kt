/*
 * Shows one match's header and a two-column grid of its guides, where each guide opens
 * LiveActivity for its room. initialize finds the recycler view, sets up the adapter and reads the
 * match id from the intent. loadData passes that id to the presenter, and the result comes back
 * through showMatchDetail, which fills the header and hands the guides to the adapter.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.welrozo.tv.player.app.ui.adapter.LiveMatchItemAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchDetailPresenter
import com.welrozo.tv.player.app.ui.view.MatchDetailView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class MatchDetailActivity : RefreshActivity<MatchDetailPresenter>(), MatchDetailView {

    /**
     * Stays empty until initData reads the match_bean_id extra, and a missing extra also leaves it
     * empty; loadData sends this value to the presenter.
     */
    private var matchId = ""
    private var adapter: LiveMatchItemAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_match_detail
    }

    override fun initialize() {
        setStatusBarColor(R.color.match_detail)
        // Runs before initViews, which reaches recyclerView only through safe calls.
        findRecyclerView()
        initViews()
        initData()
    }

    private fun initData() {
        matchId = intent.getStringExtra("match_bean_id") ?: ""
        findViewById<ImageView>(id.back).setOnClickListener{ finish() }
    }

    override fun initViews() {
        // Two columns, with a 12-unit transparent divider between items.
        recyclerView?.layoutManager = GridLayoutManager(this, 2)
        adapter = LiveMatchItemAdapter(R.layout.item_match_live, this)

        recyclerView?.adapter = adapter
        recyclerView?.let { RecyclerViewUtil.addDivider(this, it, R.color.transparent, 12) }

        // Opens the live room of the tapped guide
        adapter?.setOnItemClickListener{ quickAdapter, _, position  ->
            val guide = quickAdapter.getItem(position) as MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean
            val intent = Intent(activity, LiveActivity::class.java)
            // The room id and the match cut image go to LiveActivity as room_id and room_cover.
            intent.putExtra("room_id", guide.roomId)
            intent.putExtra("room_cover", guide.matchCutImg)
            startActivity(intent)
        }
    }

    override fun loadData() {
        presenter?.loadMatchDetail(matchId)
    }

    override fun showMatchDetail(bean: MatchDetailBean?) {
        bean?.let {
            // A match date equal to today picks the first label; any other date picks the second.
            val day = if (AdUrlIntents.today() == bean.matchDate) "\u4eca\u5929" else "\u660e\u5929"
            val matchShortName = bean.matchShortName
            findViewById<TextView>(id.tv_short_name).text = matchShortName
            findViewById<TextView>(id.tv_time).text = "$day ${bean.matchTime}"
            val mHomeTeam = bean.homeTeam
            val mAwayTeam = bean.awayTeam
            findViewById<TextView>(id.tv_team_name).text = mHomeTeam.teamName
            findViewById<TextView>(id.tv_team_name_away).text = mAwayTeam.teamName
            GlideImageLoader.loadImage(this, mHomeTeam.teamIcon, findViewById(id.iv_team_icon))
            GlideImageLoader.loadImage(this, mAwayTeam.teamIcon, findViewById(id.iv_team_icon_away))
            // Copies the match's sport type into every guide before the adapter gets them.
            bean.guides?.forEach {
                it.sportType = bean.sportsType
            }
        }
        // This sits outside the let, so a null bean still calls setNewData with null.
        adapter?.setNewData(bean?.guides)
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }
}
