/*
 * Shows one category's news list, without a banner. initData sets up the refresh layout and
 * recycler view, then initView attaches the adapter and reads the category ID, and finally a
 * status layout wraps the refresh layout and shows loading. loadData requests the current page for
 * this category, and showNewsSummary passes the returned list to setRefreshData and shows the
 * content. Tapping an item opens NewsDetailActivity with the item's id as a string.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.bean.NewsListEntity
import com.welrozo.tv.player.app.ui.activity.NewsDetailActivity
import com.welrozo.tv.player.app.ui.adapter.NewsListAdapter
import com.welrozo.tv.player.app.ui.presenter.NewsNormalPresenter
import com.welrozo.tv.player.app.ui.view.NewsSummaryView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class NewsNormalFragment : BaseListFragment<NewsNormalPresenter>(), NewsSummaryView {

	private lateinit var mNewsAdapter: NewsListAdapter
	/**
	 * Stays "" when no ID argument is given, and loadData sends it unchanged.
	 */
	private var categoryId: String = ""

	override fun initView() {
		mNewsAdapter = NewsListAdapter()
		recyclerView?.setLayoutManager(LinearLayoutManager(requireContext()))
		// The !! assumes initRecyclerView has already set recyclerView, which initData ensures.
		activity?.let { RecyclerViewUtil.addDivider(it, recyclerView!!, R.color.transparent, 8) }
		recyclerView?.setAdapter(mNewsAdapter)
		mNewsAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
			// A non-NewsListEntity item or a null id still starts the detail screen, with a null
			// extra.
			val bean = adapter.getItem(position) as? NewsListEntity
			intent.putExtra("news_detail", bean?.id?.toString())
            startActivity(intent)
		}
		// The value is overwritten only when the argument exists.
		arguments?.getString(CategoryBean.ID)?.let { categoryId = it }
	}

	override fun loadData() {
		getP()?.getNewsList(categoryId,page)
	}

	override fun showNewsSummary(newsTitleBean: NewsDataBean?) {
		// A null response passes a null list to setRefreshData.
		setRefreshData(mNewsAdapter, newsTitleBean?.dataList)
		getStatusView().showContent()
	}

	override fun initData() {
		initRefreshLayout()
		initRecyclerView()
		initView()
		// The status layout wraps the whole refresh layout, so its loading and content states
		// cover the pull-to-refresh area.
		initStatusLayout(refreshLayout as View)
		getStatusView().showLoading()
	}


	override fun getLayoutId(): Int {
		return R.layout.fragment_news_normal
	}


	companion object {
		fun newInstance(categoryId: String?, title: String?): NewsNormalFragment {
			val fragment = NewsNormalFragment()
			val args = Bundle()
			args.putString(CategoryBean.ID, categoryId)
			args.putString(CategoryBean.TITLE, title)
			fragment.setArguments(args)
			return fragment
		}
	}
}
