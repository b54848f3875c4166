/*
 * Hosts a two-page match screen, football and basketball, in a ViewPager2 tied to a
 * SlidingTabLayout. The flow is: initialize registers for events and shows loading, then
 * onRefresh4 shows content and builds the pages through createTitleSorts and initTabs, which ends
 * by calling initData to set the default tab and click handlers. The fragments list and
 * currentIndex are shared state: initTabs fills the list and the page callback updates the index.
 * A sticky StreamInfo event uses both to reach the visible MatchTypeFragment.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SlidingTabLayout
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseMvpFragment
import com.welrozo.tv.player.app.bean.TitleSortBean
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.utils.AppDialogs
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.IBaseView
import com.dorrivex.baselibrary.utils.SpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchMainFragment : BaseMvpFragment<BasePresenter>(), IBaseView {

    // 当前选中的Fragment索引
    private var currentIndex = 0
    /**
     * Holds one MatchTypeFragment per sport, in tab order. It is cleared and refilled each time
     * initTabs runs.
     */
    private val fragments = ArrayList<Fragment>()


    companion object {
        // Styles the football tab and moves the pager to page 0. When the page actually changes,
        // onPageSelected applies the same styling again.
        private fun onFootballClick(fragment: MatchMainFragment) {
            fragment.clearTabSelection()
            fragment.requireView().findViewById<TextView>(R.id.tv_football).isSelected = true
            fragment.requireView().findViewById<TextView>(R.id.tv_football).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            fragment.requireView().findViewById<ViewPager2>(R.id.vp_match).setCurrentItem(0)
        }

        // Same as onFootballClick, but for the basketball tab and page 1.
        private fun onBasketballClick(fragment: MatchMainFragment) {
            fragment.clearTabSelection()
            fragment.requireView().findViewById<TextView>(R.id.tv_basketball).isSelected = true
            fragment.requireView().findViewById<TextView>(R.id.tv_basketball).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            fragment.requireView().findViewById<ViewPager2>(R.id.vp_match).setCurrentItem(1)
        }

        fun newInstance(): MatchMainFragment {
            val args = Bundle()
            val fragment = MatchMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initTabs(titleSortList: List<TitleSortBean>) {
        fragments.clear()
        // Starts as empty strings and is filled in the loop, so titles line up by index with the
        // fragments list. For example, index 0 gets "足球" and index 1 gets "篮球".
        val mTitles = Array(titleSortList.size) { "" }
        titleSortList.forEachIndexed { index, titleSortBean ->
            mTitles[index] = titleSortBean.sportsName
            fragments.add(MatchTypeFragment.newInstance(titleSortBean.sportsId))
        }
        val pagerAdapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(childFragmentManager, fragments, mTitles, lifecycle)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vp_match)
        // The limit equals the page count, here 2, so both sport pages stay alive while the user
        // switches between them.
        viewPager.offscreenPageLimit = titleSortList.size
        viewPager.adapter = pagerAdapter

        //绑定
        val mTabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout_main)
        mTabLayout.setViewPager2(requireView().findViewById<ViewPager2>(R.id.vp_match))

        // 设置当前选中的页面及Tab
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 0 is treated as football and any other position as basketball. This covers
            // both header background and tab styling, and it also keeps currentIndex equal to the
            // visible page for onEventRefresh.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<LinearLayout>(R.id.ll_top).setBackgroundResource(if (position == 0){ com.qmtx.live.app.R.mipmap.bg_match_top_header}  else { com.qmtx.live.app.R.mipmap.bg_match_top_header_basketball })

                currentIndex = position
                if (position == 0) {
                    clearTabSelection()
                    requireView().findViewById<TextView>(R.id.tv_football).isSelected = true
                    requireView().findViewById<TextView>(R.id.tv_football).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                } else {
                    clearTabSelection()
                    requireView().findViewById<TextView>(R.id.tv_basketball).isSelected = true
                    requireView().findViewById<TextView>(R.id.tv_basketball).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                }
            }
        })
        // Runs at the end of every initTabs, so each rebuild resets the selection to football and
        // re-attaches the click listeners.
        initData()
    }

    /**
     * Resets both tabs to unselected and normal weight before the caller marks one as selected and
     * bold.
     */
    private fun clearTabSelection() {
        requireView().findViewById<TextView>(R.id.tv_football).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_basketball).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_football).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.tv_basketball).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun initData() {
        clearTabSelection()
        requireView().findViewById<TextView>(R.id.tv_football).isSelected = true
        requireView().findViewById<TextView>(R.id.tv_football).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tv_football)
            .setOnClickListener { onFootballClick(this@MatchMainFragment) }
        requireView().findViewById<TextView>(R.id.tv_basketball)
            .setOnClickListener { onBasketballClick(this@MatchMainFragment) }
    }

    private fun createTitleSorts(): List<TitleSortBean> {
        val titleSorts = ArrayList<TitleSortBean>()
        val footballBean = TitleSortBean()
        footballBean.sportsName = "足球"
        // These ids are passed to MatchTypeFragment.newInstance and line up with pager positions 0
        // and 1.
        footballBean.sportsId = "0"
        titleSorts.add(footballBean)
        val basketballBean = TitleSortBean()
        basketballBean.sportsName = "篮球"
        basketballBean.sportsId = "1"
        titleSorts.add(basketballBean)
        return titleSorts
    }

    /**
     * Returns the live list itself, so callers see later rebuilds by initTabs.
     */
    fun getFragments(): ArrayList<Fragment> = fragments

    override fun onRefresh4() {
        getStateHelper().showContent()
        // Tabs are built here rather than in initialize. Until this runs, the fragments list is
        // empty and the pager has no adapter.
        initTabs(createTitleSorts())
    }

    override fun getLayoutId(): Int = com.qmtx.live.app.R.layout.fragment_match_main

    override fun initialize() {
        // Paired with the unregister in onDestroy. Registering here means a sticky StreamInfo that
        // is already posted gets delivered right away.
        EventBus.getDefault().register(this)
        fitStatusBar(requireView().findViewById<View>(R.id.ll_root))
        getStateHelper().showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky means the last StreamInfo posted before registration is delivered too. Priority 1 and
     * MAIN mean it runs ahead of default-priority subscribers, on the UI thread.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: StreamInfo) {
        // Events with any other label are ignored.
        if (event.label == "SUBSCRIBE_MATCH") {
            // The login flag is read with false as the default, so a missing value counts as
            // logged out and leads to the login dialog.
            if (SpUtils.get("user_login", false) == true) {

                (fragments[currentIndex] as MatchTypeFragment).refreshMatchList(
                    event.priority,
                    id = event.url,
                    isSubscribed = event.isEnabled
                )
            } else {
                // The cast assumes the host activity is an AppCompatActivity.
                AppDialogs.showLoginDialog(requireActivity() as AppCompatActivity)
            }
        }
    }
}
