/*
 * Shows a paged, pull-to-refresh list of news items inside the live room and opens a detail screen
 * when an item is tapped. initView sets up the list, the refresh layout and the adapter, then
 * wraps the refresh layout in a status view that shows loading. loadData asks the presenter for
 * category "0" at the base class's current page. showNewsData switches to content and passes the
 * items to setRefreshData.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.bean.NewsListEntity
import com.welrozo.tv.player.app.ui.activity.NewsDetailActivity
import com.welrozo.tv.player.app.ui.adapter.NewsListAdapter
import com.welrozo.tv.player.app.ui.presenter.NewsDetailPresenter
import com.welrozo.tv.player.app.ui.view.NewsDetailView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

/**
 * 直播间，新闻列表Fragment
 */
class NewsListFragment : BaseListFragment<NewsDetailPresenter>(), NewsDetailView {

    /**
     * It is assigned only inside recyclerView?.apply, so reading it while recyclerView is null
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: NewsListAdapter

    override fun initView() {
        // initRecyclerView must run before initNewsList, which works on recyclerView.
        initRecyclerView()
        initRefreshLayout()
        initNewsList()
        arguments?.getString(CategoryBean.ID)

        initStatusLayout(refreshLayout as View)
        // Loading stays visible until the first showNewsData call.
        mState.showLoading()
    }

    override fun loadData() {
        mPresenter?.loadNews("0", page)
    }

    override fun showNewsData(dataBean: NewsDataBean?) {
        mState.showContent()
        // A null dataBean passes a null list to setRefreshData.
        setRefreshData(mAdapter, dataBean?.dataList)
    }

    override fun getLayoutId() = R.layout.fragment_specialist_news

    private fun initNewsList() {
        recyclerView?.apply {
            mAdapter = NewsListAdapter().apply {
                setOnItemClickListener { adapter, view, pos -> onItemClicked(adapter, view, pos) }
            }
            adapter = mAdapter
            // Adds transparent 8-unit dividers, which act only as spacing between items.
            RecyclerViewUtil.addDivider(requireActivity(), this, R.color.transparent, 8)
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // Casts the tapped item to NewsListEntity and passes its id as a string under
        // "news_detail".
        startActivity(Intent(requireContext(), NewsDetailActivity::class.java).apply {
            putExtra(
                "news_detail",
                (adapter.getItem(pos) as NewsListEntity).id.toString()
            )
        })
    }

    companion object {
        /**
         * Stores the id and title under the CategoryBean keys.
         */
        fun newInstance(id: String, title: String): NewsListFragment {
            val args = Bundle()
            val fragment = NewsListFragment()
            args.putString(CategoryBean.ID, id)
            args.putString(CategoryBean.TITLE, title)
            fragment.setArguments(args)
            return fragment
        }
    }
}
