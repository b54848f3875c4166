/*
 * Lists the RedListData items of one match page by page and opens a detail screen when a row is
 * tapped. newInstance stores the match id under "match_bean_id". initData reads the id back,
 * builds the list, wraps the refresh layout in a status layout and shows its loading state.
 * loadData asks the presenter for the current page of that match. showRedList hides the loading
 * state and hands the rows to setRecyclerData.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.RedListData
import com.welrozo.tv.player.app.ui.activity.MaterialDetailActivity
import com.welrozo.tv.player.app.ui.adapter.RedListAdapter
import com.welrozo.tv.player.app.ui.presenter.RedListPresenter
import com.welrozo.tv.player.app.ui.view.RedListView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

/**
 * 功能: 直播间红包列表
 */
class LiveRedListFragment : BaseListFragment<RedListPresenter>(), RedListView {

    private var adapter: RedListAdapter? = null

    /**
     * Used both as the key for the list request and as the "sport_type" extra of the detail
     * screen.
     */
    private var matchId = ""

    companion object {
        fun newInstance(id: String): LiveRedListFragment {
            var fragment = LiveRedListFragment()
            var bundle = Bundle()
            bundle.putString("match_bean_id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_red_list
    }

    override fun initData() {
        // The elvis fallback turns a missing argument into an empty id instead of null.
        matchId = arguments?.getString("match_bean_id") ?: ""
        initRefreshLayout()
        initRecyclerView()
        setupRecyclerView()
        // Runs after setupRecyclerView, so the status layout wraps a refresh layout whose list
        // already has its adapter.
        initStatusLayout(refreshLayout as View)
        loadingView.showLoading()
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        adapter = RedListAdapter(R.layout.item_red_list, this)
        recyclerView?.adapter = adapter
        // Adds transparent spacing between rows rather than a visible line.
        RecyclerViewUtil.addDivider(requireActivity(), recyclerView!!, R.color.transparent, 10f)
        // The lambda's adapter parameter shadows the field, so getItem reads from the adapter that
        // was clicked.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(requireActivity(), MaterialDetailActivity::class.java)
            // The cast assumes every row is a RedListData.
            intent.putExtra("red_detail_id", (adapter.getItem(position) as RedListData).id)
            // The detail screen receives the match id under the "sport_type" key, not the sport
            // type.
            intent.putExtra("sport_type", matchId)
            startActivity(intent)
        }
    }

    override fun loadData() {
        // page comes from the list base class, so the same match id is sent with whichever page is
        // being loaded.
        presenter?.loadRedList(matchId, page)
    }

    override fun showRedList(list: MutableList<RedListData>?) {
        loadingView.hideLoading()
        // adapter!! throws if a result arrives before setupRecyclerView has created the adapter.
        setRecyclerData(adapter!!, list, 10)
    }

    override fun getCtx(): Context {
        return super.getCtx()
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return activity as BaseActivity<*>
    }
}
