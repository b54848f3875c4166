/*
 * Hosts four tabbed match lists for one sport id, each page a MatchContentFragment built from a
 * TitleSortBean. readArguments stores sport_id and registers with EventBus. loadData then builds
 * the titles and pages, binds the SlidingTabLayout to the ViewPager2 and tracks the selected page.
 * Sticky StreamInfo events labelled "match" change a subscription on the selected page when the
 * stored login flag is true, and open a login dialog otherwise. The fragments list and
 * selectedPosition are the state shared between the pager and the event and refresh paths.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.utils.ViewPager2FragmentAdapter
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.TitleSortBean
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.utils.AppDialogs
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.utils.SpUtils
import me.jessyan.autosize.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 赛事界面：类型（足球 篮球）
 */
class MatchTypeFragment : BaseListFragment<BasePresenter>(), BaseView {
    companion object Factory {
        fun newInstance(sportId: String): MatchTypeFragment {
            val args = Bundle()
            val fragment = MatchTypeFragment()
            args.putString("sport_id", sportId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the pager callback and starting at 0; it chooses which page receives subscription
     * changes from events.
     */
    private var selectedPosition = 0
    /**
     * Filled in title order by setupViewPager, so index n is tab n; refreshMatchList and
     * onEventContent index into it directly.
     */
    private val fragments = ArrayList<Fragment>()
    private var sportId = ""

    /**
     * Each bean's sport type and position equal its list index, for example the third bean has
     * type 2 and position 2, and all four carry the same sportId.
     */
    private fun buildTitleList(): List<TitleSortBean> {
        val list: MutableList<TitleSortBean> = ArrayList()
        val bean01 = TitleSortBean()
        bean01.setSportsName("全部")
        bean01.setSportType(0)
        bean01.setSportsId(sportId)
        bean01.setPosition(0)
        list.add(bean01)
        val bean02 = TitleSortBean()
        bean02.setSportsName("已开赛")
        bean02.setSportType(1)
        bean02.setSportsId(sportId)
        bean02.setPosition(1)
        list.add(bean02)
        val bean03 = TitleSortBean()
        bean03.setSportsName("赛程")
        bean03.setSportType(2)
        bean03.setSportsId(sportId)
        bean03.setPosition(2)
        list.add(bean03)
        val bean04 = TitleSortBean()
        bean04.setSportsName("赛果")
        bean04.setSportType(3)
        bean04.setSportsId(sportId)
        bean04.setPosition(3)
        list.add(bean04)
        return list
    }


    private fun setupViewPager(list: List<TitleSortBean>) {
        val title = arrayOfNulls<String>(list.size)
        // Titles and pages are filled in the same pass, so the tab label at an index always
        // belongs to the page at that index, given that fragments starts empty.
        list.forEachIndexed { index, bean ->
            run {
                title[index] = bean.getSportsName()
               fragments.add(MatchContentFragment.newInstance(bean.getSportsId(),bean.getSportsName(),bean.getSportType(),bean.getPosition()))
            }
        }
        val mAdapter = ViewPager2FragmentAdapter(
            childFragmentManager,
            fragments,
            title,
            lifecycle
        )
        // With a limit equal to the page count (4 here), the pager keeps all pages alive instead
        // of recreating them on swipes.
        requireView().findViewById<ViewPager2>(R.id.vp_match).offscreenPageLimit = list.size
        requireView().findViewById<ViewPager2>(R.id.vp_match).adapter = mAdapter
        val sliding = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout_main)
        sliding.setViewPager2(requireView().findViewById(R.id.vp_match))
        requireView().findViewById<ViewPager2>(R.id.vp_match).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }
        })
    }

    override fun getLayoutId(): Int {
        return com.qmtx.live.app.R.layout.fragment_match_type
    }

    override fun readArguments() {
        // A missing argument yields the empty string, which every bean then carries as its sports
        // id.
        sportId = arguments?.getString("sport_id", "") ?: ""
        // Paired with unregister in onDestroy; as a sticky subscriber it also receives the last
        // StreamInfo posted before this call.
        EventBus.getDefault().register(this)
    }

    /**
     * position must be a tab index from 0 to 3 after loadData has run; the cast holds because
     * setupViewPager adds only MatchContentFragment pages.
     */
    fun refreshMatchList(position: Int, id: String, isSubscribed: Boolean) {
        (fragments[position] as MatchContentFragment).subscribeMatch(id, isSubscribed)
    }

    override fun loadData() {
        setupViewPager(buildTitleList())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch the pages and show a dialog directly.
     */
    @Subscribe(sticky = true, priority = 1, threadMode = ThreadMode.MAIN)
    fun onEventContent(event: StreamInfo) {
        // Only the "match" label is handled; other labels are ignored.
        when (event.label) {
            "match" -> {
                LogUtils.e("event")
                val isLogin =
                    SpUtils.get("user_login", false)
                if (isLogin == true) {
                    // Passes event.url and event.enabled in the same argument slots that
                    // refreshMatchList uses for id and isSubscribed.
                    val fragment = fragments[selectedPosition]
                    (fragment as MatchContentFragment).subscribeMatch(
                        event.url,
                        event.enabled
                    )
                } else {
                    AppDialogs.showLoginDialog(activity as AppCompatActivity)
                }
            }

        }
    }

}
