/*
 * Shows a refreshable list of users for one anchor, whose id and notice text come from the
 * fragment arguments. readArguments prepares the refresh layout, list and notice, shows loading,
 * then asks the presenter for the current page. loadData repeats that request on refresh. The
 * presenter answers through showFollows, which switches to content and passes the rows to
 * setRefreshData together with the adapter.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseMvpFragment
import com.welrozo.tv.player.app.bean.FollowsUserBean
import com.welrozo.tv.player.app.ui.adapter.FollowUserItemAdapter
import com.welrozo.tv.player.app.ui.presenter.FollowsUserPresenter
import com.welrozo.tv.player.app.ui.view.FollowsView
import com.welrozo.tv.player.app.widget.MarqueeTextView

class FollowUserListFragment : BaseMvpFragment<FollowsUserPresenter>(), FollowsView {
    companion object Factory {
        fun newInstance(id: String, notice: String): FollowUserListFragment {
            val args = Bundle()
            val fragment = FollowUserListFragment()
            args.putString("anchor_id", id)
            args.putString("live_notice", notice)
            fragment.arguments = args
            return fragment
        }
    }

    private var anchorId: String = ""
    private var adapter: FollowUserItemAdapter? = null

    override fun loadData() {
        getPresenter()?.loadFollowsUsers(page, anchorId)
    }

    override fun showFollows(data: List<FollowsUserBean>?) {
        getStatusLayout().showContent()
        // The adapter is null only before initAdapter has run; in that case the rows are dropped.
        adapter?.let {
            setRefreshData(it, data)
        }
    }

    override fun readArguments() {
        initRefreshLayout()
        initRecyclerView()
        // initView must run before the request below, because it is what assigns anchorId from the
        // arguments; otherwise the presenter would get the empty default.
        initView()
        initStatusLayout(refreshLayout as View)
        getStatusLayout().showLoading()
        getPresenter()?.loadFollowsUsers(page, anchorId)
    }

    override fun getLayoutId(): Int {
        return com.qmtx.live.app.R.layout.fragment_follow_user_list
    }

    override fun initView() {
        initAdapter()
        arguments?.let {
            // A missing anchor_id leaves anchorId as the empty string.
            it.getString("anchor_id")?.let { id -> anchorId = id }
        }
        requireView().findViewById<MarqueeTextView>(R.id.tv_notice).text = getString(
            com.qmtx.live.app.R.string.string_live_notice,
            arguments?.getString("live_notice")
        )
    }

    private fun initAdapter() {
        adapter = FollowUserItemAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(getAttachedContext())
    }
}
