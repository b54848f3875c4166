/*
 * Shows a specialist screen that combines an ad banner, a filtered specialist list capped at eight
 * entries, a schedule preview and per-sport pages in a ViewPager2. The presenter runs the
 * requests, and the results return through the MaterialView callbacks, which fill the views. Two
 * fields carry state between the click handlers and the views. filterType picks which specialist
 * list the presenter asks for and which filter label is highlighted. selectedSport mirrors the
 * pager page and decides which football/basketball switch layouts are visible. Setup in initData
 * must run after the view exists, because every step looks views up through a non-null assertion.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cc.taylorzhang.singleclick.onSingleClick

import com.flyco.tablayout.SlidingTabLayout
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseMvpFragment
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.MaterialScheduleItemEntity
import com.welrozo.tv.player.app.bean.SpecialistBean
import com.welrozo.tv.player.app.bean.TitleSortBean
import com.welrozo.tv.player.app.ui.activity.MainActivity
import com.welrozo.tv.player.app.ui.activity.SearchSpecialistActivity
import com.welrozo.tv.player.app.ui.activity.SpecialistDetailActivity
import com.welrozo.tv.player.app.ui.adapter.BannerAdapter
import com.welrozo.tv.player.app.ui.adapter.HaveMaterialMatchAdapter
import com.welrozo.tv.player.app.ui.adapter.HaveMaterialSpecialistAdapter
import com.welrozo.tv.player.app.ui.presenter.HaveMaterialPresenter
import com.welrozo.tv.player.app.ui.view.MaterialView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator

import java.util.ArrayList

class HaveMaterialFragment : BaseMvpFragment<HaveMaterialPresenter>(), MaterialView {

    /**
     * Pager page index of the chosen sport: 0 is the first page and 1 the second, matching the
     * sportsId values built in createSportItems.
     */
    private var selectedSport = 0
    /**
     * Specialist filter sent to the presenter. Values 1, 2 and 3 map to the famous-scholars,
     * win-rate and continue-red labels in updateFilterTabs.
     */
    private var filterType = 1
    
    /**
     * Assigned only inside setupSpecialistAdapter, so showSpecialists depends on that setup having
     * run first.
     */
    private lateinit var specialistAdapter: HaveMaterialSpecialistAdapter
    /**
     * Child fragments handed to the pager adapter, one per sport item, in the same order as the
     * tab titles.
     */
    private val tabFragments = arrayListOf<Fragment>()

    /**
     * Wires the listeners before the pager gets its adapter, so the page-change callback is
     * already registered when the pages appear. updateFilterTabs then highlights the default
     * filter 1.
     */
    override fun initData() {
        initRecyclerView()
        initListener()
        setupSpecialistAdapter()
        setupTabs(createSportItems())
        updateFilterTabs()
    }

    override fun loadData() {
        // The empty layout is shown when the channel check fails, but all three requests below are
        // still sent.
        if (!ChannelChecker.shouldShowLiveStrict()) {
            getView()?.findViewById<LinearLayout>(R.id.ll_empty)!!.visibility = View.VISIBLE
        }
        presenter?.getSpecialistList(filterType)
        presenter?.getBannerList()
        presenter?.getScheduleList(page, pageSize)
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_have_material

    override fun showMaterialSchedule(list: List<MaterialScheduleItemEntity>?) {
        // A null or empty list leaves the schedule block untouched, so it stays in whatever
        // visibility the layout gave it.
        if ((list?.size ?: 0) > 0) {
            getView()?.findViewById<LinearLayout>(R.id.ll_schedule)!!.visibility = View.VISIBLE
            getView()?.findViewById<RecyclerView>(R.id.recycler_schedule)!!.run {
                // Each non-empty result builds a new adapter and hands it to setLoadMore together
                // with the list.
                val adapter = HaveMaterialMatchAdapter()
                setLoadMore(this, adapter, list)
                this.adapter = adapter
            }
            // Tapping the schedule header asks the host to switch to its first tab. If the host is
            // not a MainActivity, the safe cast turns this into a no-op.
            getView()?.findViewById<View>(R.id.ll_schedule_top)!!.onSingleClick {
                (activity as? MainActivity)?.selectFirstTab()
            }
        }
    }

    override fun showSpecialistBanners(list: ArrayList<BannerBean>?) {
        // findViewById returns a plain View here, so the cast to the generic
        // BannerViewPager<BannerBean> cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val banner = getView()?.findViewById<View>(R.id.banner_view) as BannerViewPager<BannerBean>
        // Hands the fragment lifecycle to the banner so the banner can follow the fragment's
        // lifecycle events.
        banner.setLifecycleRegistry(lifecycle)
        banner.setIndicatorView(createBannerIndicator())
        banner.setIndicatorSlideMode(0)
        banner.setIndicatorVisibility(View.VISIBLE)
        banner.setIndicatorGravity(4)
        banner.setRoundCorner(8)
        // The click position indexes the same list passed to create. If the list or its adUrl is
        // null or empty, the click does nothing.
        banner.setOnPageClickListener { _, position ->
            val url = list?.get(position)?.adUrl
            if (!url.isNullOrEmpty()) {
                startActivity(AdUrlIntents.buildUrlIntent(url))
            }
        }
        banner.setAdapter(BannerAdapter())
        // Builds the pages from the list given to this callback.
        banner.create(list)
    }

    override fun showSpecialists(list: List<SpecialistBean>?) {
        if (list == null) {
            return
        }
        // Show at most eight specialists
        if (list.size > 8) {
            // subList returns a view of the first eight elements. For example, a list of 12
            // specialists shows indices 0 to 7.
            setRecyclerData(specialistAdapter, list.subList(0, 8))
        } else {
            setRecyclerData(specialistAdapter, list)
        }
    }

    /**
     * Builds drawable indicators: unselected dots are dp_5 square, and the selected one stretches
     * to dp_13 wide at the same height, with a dp_2_5 gap between them.
     */
    private fun createBannerIndicator(): com.zhpan.indicator.base.IIndicator {
        val size = resources.getDimensionPixelOffset(R.dimen.dp_5)
        val checkedWidth = resources.getDimensionPixelOffset(R.dimen.dp_13)
        val indicator = DrawableIndicator(context)
        indicator.setIndicatorGap(resources.getDimensionPixelOffset(R.dimen.dp_2_5))
        indicator.setIndicatorDrawable(R.mipmap.icon_banner_normal, R.mipmap.icon_banner_selected)
        indicator.setIndicatorSize(size, size, checkedWidth, size)
        return indicator
    }

    private fun setupSpecialistAdapter() {
        // If recyclerView is null, specialistAdapter is never assigned and a later
        // showSpecialists throws.
        recyclerView?.run {
            specialistAdapter = HaveMaterialSpecialistAdapter().apply {
                // The tapped row's item is cast to SpecialistBean, and its anchorId is sent to the
                // detail screen under the "SPECIALIST_ID" extra.
                setOnItemClickListener { adapter, _, position ->
                    val intent = Intent(requireContext(), SpecialistDetailActivity::class.java)
                    (adapter.getItem(position) as SpecialistBean).let {
                        intent.putExtra("SPECIALIST_ID", it.anchorId)
                        startActivity(intent)
                    }
                }
            }
            adapter = specialistAdapter
        }
    }

    /**
     * Each sport has a normal and a selected layout. Exactly one of each pair is visible: index 0
     * highlights football, and any other value highlights basketball.
     */
    private fun updateSportSwitch() {
        val root = view!!
        if (selectedSport == 0) {
            root.findViewById<LinearLayout>(R.id.ll_football_normal)!!.visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.ll_football_seleted)!!.visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.ll_basketball_normal)!!.visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.ll_basketball_seleted)!!.visibility = View.GONE
        } else {
            root.findViewById<LinearLayout>(R.id.ll_football_normal)!!.visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.ll_football_seleted)!!.visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.ll_basketball_normal)!!.visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.ll_basketball_seleted)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clears all three labels and then selects only the one matching filterType. A value outside
     * 1..3 leaves none selected.
     */
    private fun updateFilterTabs() {
        val root = view!!
        root.findViewById<TextView>(R.id.tv_famous_scholars)!!.isSelected = false
        root.findViewById<TextView>(R.id.tv_win_rate)!!.isSelected = false
        root.findViewById<TextView>(R.id.tv_continue_red)!!.isSelected = false
        when (filterType) {
            1 -> root.findViewById<TextView>(R.id.tv_famous_scholars)!!.isSelected = true
            2 -> root.findViewById<TextView>(R.id.tv_win_rate)!!.isSelected = true
            3 -> root.findViewById<TextView>(R.id.tv_continue_red)!!.isSelected = true
        }
    }

    private fun initListener() {
        // The hard cast means this fragment requires a MainActivity host and throws a
        // ClassCastException under any other activity.
        val mainActivity = requireActivity() as MainActivity
        val ivAvatar = view?.findViewById<ImageView>(R.id.iv_avatar)
        mainActivity.setAvatarView(ivAvatar!!, false)
        ivAvatar.onSingleClick {
            (requireActivity() as MainActivity).selectMineTab()
        }
        
        view?.findViewById<View>(R.id.rl_search)!!.onSingleClick {
            startActivity(Intent(requireContext(), SearchSpecialistActivity::class.java))
        }

        // Each filter tap follows the same order: store the new type, refresh the highlight, then
        // request that list from the presenter.
        view?.findViewById<View>(R.id.tv_famous_scholars)!!.onSingleClick {
            filterType = 1
            updateFilterTabs()
            presenter?.getSpecialistList(filterType)
        }

        view?.findViewById<View>(R.id.tv_win_rate)!!.onSingleClick {
            filterType = 2
            updateFilterTabs()
            presenter?.getSpecialistList(filterType)
        }

        view?.findViewById<View>(R.id.tv_continue_red)!!.onSingleClick {
            filterType = 3
            updateFilterTabs()
            presenter?.getSpecialistList(filterType)
        }

        // Runs once so the switch reflects the default selectedSport before any tap.
        updateSportSwitch()
        // Tapping a sport moves the pager. Because setCurrentItem to a different page also
        // triggers onPageSelected, that callback reapplies the same state.
        view?.findViewById<View>(R.id.ll_football_normal)!!.onSingleClick {
            selectedSport = 0
            view?.findViewById<ViewPager2>(R.id.vp_have_material)!!.setCurrentItem(0)
            updateSportSwitch()
        }

        view?.findViewById<View>(R.id.ll_basketball_normal)!!.onSingleClick {
            selectedSport = 1
            view?.findViewById<ViewPager2>(R.id.vp_have_material)!!.setCurrentItem(1)
            updateSportSwitch()
        }

        view?.findViewById<ViewPager2>(R.id.vp_have_material)!!.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Keeps selectedSport and the switch layouts in step when the user swipes pages
            // instead of tapping the switch.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedSport = position
                updateSportSwitch()
            }
        })
    }

    /**
     * Two items whose sportsId values "0" and "1" equal the pager positions that selectedSport
     * uses.
     */
    private fun createSportItems(): List<TitleSortBean> {
        val list = mutableListOf<TitleSortBean>()
        TitleSortBean().apply {
            sportsName = "足球"
            sportsId = "0"
        }.also { list += it }
        TitleSortBean().apply {
            sportsName = "篮球"
            sportsId = "1"
        }.also { list += it }
        return list
    }

    private fun setupTabs(list: List<TitleSortBean>) {
        // Clearing first keeps the fragments from piling up if setupTabs runs again.
        tabFragments.clear()
        // Titles are filled by the same index as the fragments, so tab n labels page n.
        val titles = arrayOfNulls<String>(list.size)
        list.forEachIndexed { index, item ->
            titles[index] = item.sportsName
            tabFragments.add(HaveMaterialListFragment.newInstance(item.sportsId, item.sportsName))
        }
        val adapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(childFragmentManager, tabFragments, titles, lifecycle)
        view?.findViewById<ViewPager2>(R.id.vp_have_material)!!.adapter = adapter
        // The tab layout is bound after the pager has its adapter, so it can read the titles for
        // its tabs.
        view?.findViewById<SlidingTabLayout>(R.id.tabLayout_material)!!.setViewPager2(view?.findViewById(R.id.vp_have_material))
    }

    companion object {
        /**
         * Attaches an empty Bundle as arguments. No values are passed in.
         */
        fun newInstance() = HaveMaterialFragment().apply { arguments = Bundle() }
    }
}
