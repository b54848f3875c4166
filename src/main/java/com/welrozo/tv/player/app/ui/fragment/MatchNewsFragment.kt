/*
 * Shows a paged list of news for one match and opens a detail screen when an item is tapped.
 * newInstance stores the match id in the arguments, and readArguments builds the views and puts up
 * the loading state. loadData asks NewsPresenter for the current page with that id. The
 * presenter's result arrives in showNewsItem, which replaces the loading state with content and
 * hands the rows to setRefreshData.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.bean.NewsListEntity
import com.welrozo.tv.player.app.ui.activity.NewsDetailActivity
import com.welrozo.tv.player.app.ui.adapter.NewsListAdapter
import com.welrozo.tv.player.app.ui.presenter.NewsPresenter
import com.welrozo.tv.player.app.ui.view.NewsItemView
import com.qmtx.live.app.R

class MatchNewsFragment : BaseListFragment<NewsPresenter>(), NewsItemView {

    private var matchId = ""
    private lateinit var newsAdapter: NewsListAdapter

    companion object Factory {
        fun newInstance(id: String): MatchNewsFragment {
            val bundle = Bundle()
            val instance = MatchNewsFragment()
            bundle.putString("match_bean_id", id)
            instance.arguments = bundle
            return instance
        }
    }

    override fun readArguments() {
        initRefreshLayout()
        // initView copies the match id from the arguments into matchId, which every later loadData
        // request sends; a missing id leaves it empty.
        initView()
        initRecyclerView()
        initNewsAdapter()
        initStatusLayout(refreshLayout as View)
        getLoadingHelper().showLoading()
    }

    private fun initNewsAdapter() {
        newsAdapter = NewsListAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = newsAdapter

        newsAdapter.setOnItemClickListener { adapter, _, i ->
            val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
            // The extra is null when the tapped item is not a NewsListEntity or has no id.
            intent.putExtra("news_detail", (adapter.getItem(i) as? NewsListEntity)?.id?.toString())
            startActivity(intent)
        }
    }

    override fun initView() { arguments?.let { matchId = it.getString("match_bean_id") ?: "" } }

    override fun getLayoutId(): Int = R.layout.fragment_news_match

    /**
     * With no presenter nothing is requested and Unit is returned.
     */
    override fun loadData() = mPresenter?.requestNews(matchId, page) ?: Unit

    override fun showNewsItem(bean: NewsDataBean?) {
        getLoadingHelper().showContent()
        setRefreshData(newsAdapter, bean?.dataList)
    }
}
