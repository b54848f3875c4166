/*
 * Shows a two-column grid of live streams for one match and opens LiveActivity when one is tapped.
 * newInstance stores the match id and initView sets up the grid and reads that id. loadData asks
 * MatchDetailPresenter for the detail, and showMatchSummary fills the grid from the guides of the
 * returned bean.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.ui.adapter.MatchDetailLiveAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchDetailPresenter
import com.welrozo.tv.player.app.ui.view.MatchDetailSummaryView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class MatchLiveFragment : BaseListFragment<MatchDetailPresenter>(), MatchDetailSummaryView {

    companion object {
        fun newInstance(id: String): MatchLiveFragment {
            val args = Bundle()
            val fragment = MatchLiveFragment()
            args.putString("match_bean_id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_match_live
    /**
     * Stays empty if the argument is absent, and is passed to loadMatchDetail unchanged.
     */
    private var matchId = "";
    private var liveAdapter: MatchDetailLiveAdapter? = null
    override fun initView() {
        liveAdapter = MatchDetailLiveAdapter()
        recyclerView?.adapter = liveAdapter
        recyclerView?.layoutManager = GridLayoutManager(activity, 2)
        activity?.let { RecyclerViewUtil.addDivider(it, recyclerView!!, R.color.transparent, 12) }
        // Each grid item is a guide, and its room id and cut image are passed to LiveActivity.
        liveAdapter?.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.getItem(position) as MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean
            var intent = Intent(activity, LiveActivity::class.java)
            intent.putExtra("room_id", bean.roomId)
            intent.putExtra("room_cover", bean.matchCutImg)
            startActivity(intent)
        }
        arguments?.getString("match_bean_id")?.let { matchId = it }
    }

    override fun loadData() {
        presenter?.loadMatchDetail(matchId, page)
    }

    /**
     * If bean is null, a null list is passed to setRefreshData.
     */
    override fun showMatchSummary(bean: MatchDetailBean?) {
        statusLayoutManager.showSuccessLayout()
        liveAdapter?.let { setRefreshData(it, bean?.guides, 9) }
    }

    /**
     * initView runs after initRecyclerView so the adapter can be attached to the prepared
     * recycler. The loading layout stays until showMatchSummary switches to success.
     */
    override fun initData() {
        initRefreshLayout()
        initRecyclerView()
        initView()
        initStatusLayout(refreshLayout as View)
        statusLayoutManager.showLoadingLayout()
    }
}
