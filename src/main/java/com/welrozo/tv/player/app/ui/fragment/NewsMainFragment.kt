/*
 * Builds the top-level news screen as one swipeable page per news tag, with a sliding tab strip.
 * initData puts a status layout on ll_root and shows loading, and loadData asks the presenter for
 * the tags. showNewsTags either shows the empty state or builds the pages and their titles in tag
 * order. One tag name gets NewsAllFragment and every other tag gets NewsNormalFragment, and then
 * the pager and tabs are wired together.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.utils.ViewPager2FragmentAdapter
import com.welrozo.tv.player.app.base.BaseMvpFragment
import com.welrozo.tv.player.app.bean.NewsTagItemEntity
import com.welrozo.tv.player.app.ui.presenter.NewsMainPresenter
import com.welrozo.tv.player.app.ui.view.NewsTagView
import com.qmtx.live.app.R

class NewsMainFragment : BaseMvpFragment<NewsMainPresenter>(), NewsTagView {

	override fun loadData() {
		getP()?.getNewsTags()
	}

	override fun showNewsTags(newsTabBean: List<NewsTagItemEntity>?) {
		// A null or empty list shows the empty state.
		if (newsTabBean.isNullOrEmpty()) {
			getStatusView().showEmpty()
			return
		}
		getStatusView().showContent()
		val mFragments = ArrayList<Fragment>()
		// Titles are stored at the same index as their fragments, so tab i labels page i.
		val mTabTitles = arrayOfNulls<String>(newsTabBean?.size ?: 0)
		for ((i, entity) in newsTabBean.orEmpty().withIndex()) {
			mTabTitles[i] = entity.tagName
			// the "热门" tab gets the feed with the banner
			if (entity.tagName != "热门") {
				// The numeric tagId becomes the string category ID that the child fragment reads
				// from its arguments.
				mFragments.add(NewsNormalFragment.newInstance(entity.tagId.toString(), entity.tagName))
			} else {
				mFragments.add(NewsAllFragment.newInstance(entity.tagId.toString(), entity.tagName))
			}
		}
		// Uses the child fragment manager and this fragment's lifecycle, so the pages belong to
		// this fragment.
		val pagerAdapter = ViewPager2FragmentAdapter(childFragmentManager, mFragments, mTabTitles,lifecycle)
		// Setting the limit to the tag count keeps every page around once it is created. For
		// example, 5 tags give a limit of 5.
		requireView().findViewById<ViewPager2>(R.id.vp_main).offscreenPageLimit = newsTabBean?.size ?: 0
		requireView().findViewById<ViewPager2>(R.id.vp_main).adapter = pagerAdapter
		val mSlidingTabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout_main);
		mSlidingTabLayout.setViewPager2(requireView().findViewById<ViewPager2>(R.id.vp_main))
	}

	override fun initData() {
		initStatusLayout(requireView().findViewById<View>(R.id.ll_root))
		getStatusView().showLoading()
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_main_news
	}


	companion object {
		/**
		 * Arguments are an empty bundle because this screen takes no parameters.
		 */
		fun newInstance(): NewsMainFragment {
			val fragment = NewsMainFragment()
			val args = Bundle()
			fragment.setArguments(args)
			return fragment
		}
	}
}
