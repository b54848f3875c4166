/*
 * Shows one room's ranking as a vertical list inside a refreshable list fragment. initData
 * prepares the refresh layout and the list, creates the adapter and then reads the room id from
 * the arguments. loadData passes that id to the presenter, which answers through showLiveRank, and
 * the rows go into the adapter through setRefreshData.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.LiveRankBean
import com.welrozo.tv.player.app.ui.adapter.LiveRankAdapter
import com.welrozo.tv.player.app.ui.presenter.LiveRankPresenter
import com.welrozo.tv.player.app.ui.view.LiveRankView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity

/**
 * 功能: 直播排行榜
 */

class LiveRankFragment : BaseListFragment<LiveRankPresenter>(), LiveRankView {

    private var adapter: LiveRankAdapter? = null

    /**
     * Filled from the "room_id" argument in initData and sent unchanged with every rankings
     * request.
     */
    private var roomId = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_rank
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(getCtx())
        adapter = LiveRankAdapter(R.layout.item_live_rank, this)
        recyclerView?.adapter = adapter
    }

    override fun initData() {
        initRefreshLayout()
        initRecyclerView()
        setupRecyclerView()
        arguments?.let {
            // The default keeps roomId non-null when the key is absent, so the presenter then
            // receives an empty id.
            roomId = it.getString("room_id", "")
        }
    }

    override fun showLiveRank(ranks: List<LiveRankBean>?) {
        // If a result arrives before setupRecyclerView has made the adapter, it is dropped.
        adapter?.let { setRefreshData(it, ranks) }
    }

    override fun loadData() {
        // Each refresh repeats the same request, because the room id does not change after
        // initData.
        presenter?.loadRankings(roomId)
    }

    override fun getCtx(): Context {
        return super.getCtx()
    }

    override fun getBaseActivity(): BaseActivity<*> {
        // Throws if the fragment is not attached to an activity or the host is not a BaseActivity.
        return activity as BaseActivity<*>
    }
}
