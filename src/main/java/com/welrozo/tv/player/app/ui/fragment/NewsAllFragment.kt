/*
 * Shows one category's news feed with a banner carousel above the list. initData sets up the base
 * refresh layout and recycler view, then runs initView, which reads the category ID, builds the
 * banner and attaches the list adapter, and finally shows the loading state. The banner's items
 * are read from SpUtils under "news_head_list", not loaded through the presenter. loadData asks
 * the presenter for the current page of this category, and the result comes back through
 * showNewsFeed, which passes it to setRefreshData and shows the content. Tapping a banner opens
 * its ad URL, and tapping a news item opens NewsDetailActivity.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.bean.NewsListEntity
import com.welrozo.tv.player.app.ui.activity.NewsDetailActivity
import com.welrozo.tv.player.app.ui.adapter.BannerAdapter
import com.welrozo.tv.player.app.ui.adapter.NewsListAdapter
import com.welrozo.tv.player.app.ui.presenter.NewsAllPresenter
import com.welrozo.tv.player.app.ui.view.NewsFeedView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.SpUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator
import com.zhpan.indicator.base.IIndicator

class NewsAllFragment : BaseListFragment<NewsAllPresenter>(), NewsFeedView {

	/**
	 * Stays "" until initView reads the argument, and loadData sends whatever value it holds.
	 */
	private var categoryId: String = ""
	private lateinit var newsAdapter: NewsListAdapter

	/**
	 * Builds a drawable indicator from the normal and selected icons, with sizes taken from
	 * dimension resources in pixels.
	 */
	private fun createBannerIndicator(): IIndicator {
		val dp5 = resources.getDimensionPixelOffset(R.dimen.dp_5)
		val dp13 = resources.getDimensionPixelOffset(R.dimen.dp_13)
		return DrawableIndicator(context).apply {
			setIndicatorGap(this@NewsAllFragment.resources.getDimensionPixelOffset(R.dimen.dp_2_5))
			setIndicatorDrawable(R.mipmap.icon_banner_normal, R.mipmap.icon_banner_selected)
			setIndicatorSize(dp5, dp5, dp13, dp5)
		}
	}

	private fun setupNewsList() {
		newsAdapter = NewsListAdapter()
		recyclerView?.setLayoutManager(LinearLayoutManager(requireContext()))
		// The divider is added only while attached to an activity. The !! relies on
		// initRecyclerView having already run, and initData guarantees that order.
		activity?.let { RecyclerViewUtil.addDivider(it, recyclerView!!, R.color.transparent, 8) }
		recyclerView?.adapter = newsAdapter
		newsAdapter.setOnItemClickListener { adapter, _, position ->
			val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
			// If the item is not a NewsListEntity or has no id, the detail screen still starts,
			// with a null "news_detail" extra.
			val bean = adapter.getItem(position) as? NewsListEntity
			intent.putExtra("news_detail", bean?.id?.toString())
			startActivity(intent)
		}
	}

	private fun setupBanner() {
		// May be null. In that case banner taps do nothing, because of the safe call below.
		val mBanners = SpUtils.getObject("news_head_list") as ArrayList<BannerBean>?
		val mBanner = requireView().findViewById<BannerViewPager<BannerBean>>(R.id.banner_view)
		mBanner.setLifecycleRegistry(lifecycle)
		mBanner.setIndicatorView(createBannerIndicator())
		mBanner.setIndicatorSlideMode(0)
		mBanner.setIndicatorVisibility(View.VISIBLE)
		mBanner.setIndicatorGravity(4)
		mBanner.setRoundCorner(8)
		mBanner.setOnPageClickListener { _, position ->
			val bean = mBanners?.get(position)
			val mUrl = bean?.adUrl
			// Banners with a null or empty adUrl ignore taps.
			if (!mUrl.isNullOrEmpty()) {
				startActivity(AdUrlIntents.createUrlIntent(mUrl))
			}
		}
		mBanner.setAdapter(BannerAdapter(true))
		// Called after every setter and the adapter, so the built banner uses that configuration.
		mBanner.create(mBanners)
	}

	override fun initView() {
		// A missing ID falls back to "".
		categoryId = arguments?.getString(CategoryBean.ID) ?: ""
		// setupBanner calls requireView, so initView must run only after the fragment's view
		// exists.
		setupBanner()
		setupNewsList()
	}

	override fun loadData() {
		getP()?.getNewsList(categoryId,page)
	}

	override fun showNewsFeed(newsHotInfo: NewsDataBean?) {
		// A null response passes a null list to setRefreshData.
		setRefreshData(newsAdapter, newsHotInfo?.dataList)
		getStatusView().showContent()
	}

	/**
	 * Order matters: initView needs recyclerView from initRecyclerView, and initStatusLayout wraps
	 * the same recyclerView with !!.
	 */
	override fun initData() {
		initRefreshLayout()
		initRecyclerView()
		initView()
		initStatusLayout(recyclerView!!)
		getStatusView().showLoading()
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_news_all
	}

	companion object {
		fun newInstance(categoryId: String?, title: String?): NewsAllFragment {
			val args = Bundle()
			val fragment = NewsAllFragment()
			args.putString(CategoryBean.ID, categoryId)
			args.putString(CategoryBean.TITLE, title)
			fragment.arguments = args
			return fragment
		}
	}
}
