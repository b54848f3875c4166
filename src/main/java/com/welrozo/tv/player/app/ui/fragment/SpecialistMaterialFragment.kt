/*
 * Hosts a two-page pager, with football at index 0 and basketball at index 1, where each page is a
 * MaterialFragment carrying the same category ID. It also shows a list of specialist labels taken
 * from the arguments. The custom football and basketball tab views and the pager stay in step
 * through selectedIndex. Tapping a tab moves the pager, swiping fires onPageSelected, and both
 * paths end in updateTabViews. Every setup step looks up views with requireView, so initView must
 * run only after the fragment view exists.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.onSingleClick
import com.flyco.tablayout.SlidingTabLayout
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.TitleSortBean
import com.welrozo.tv.player.app.ui.adapter.SpecialistLabelAdapter
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.IBaseView
import com.dorrivex.baselibrary.utils.AppManager
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import org.greenrobot.eventbus.EventBus

class SpecialistMaterialFragment : BaseListFragment<BasePresenter>(), IBaseView {
    private var categoryId = ""
    /**
     * Index of the selected sport page, where 0 is football and 1 is basketball, matching the
     * order built in buildSportTitles.
     */
    private var selectedIndex = 0
    /**
     * Holds the pages handed to the pager adapter. setupPager appends to it and never clears it.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Labels from the SPECIALIST_LIST argument, or an empty list when that argument is missing.
     */
    private var specialistLabels = ArrayList<String>()

    companion object {
        fun newInstance(id: String, title: String, specialistList: ArrayList<String>?): SpecialistMaterialFragment {
            val args = Bundle()
            args.putString(CategoryBean.ID, id)
            args.putString(CategoryBean.TITLE, title)
            args.putStringArrayList("SPECIALIST_LIST", specialistList)
            val fragment = SpecialistMaterialFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_specialist_material
    
    override fun initView() {
        // 首先初始化recyclerView
        initRecyclerView()

        // 设置监听器
        initListener()

        // 获取分类ID参数
        arguments?.let {
            // Must be read before buildSportTitles, which copies categoryId into each page's
            // extendId. A missing ID yields an empty string.
            categoryId = it.getString(CategoryBean.ID) ?: ""
            specialistLabels = it.getStringArrayList("SPECIALIST_LIST") ?: ArrayList()
        }

        // 获取运动类型
        val data = buildSportTitles()

        setupPager(data)
        setupLabelList()
    }

    private fun updateTabViews() {
        // Each sport has a normal and a selected view, and exactly one view of each pair is
        // visible. Only the normal views get click listeners, so only the unselected sport's tab
        // responds to taps.
        if (selectedIndex == 0) {
            // 当前选中足球
            requireView().findViewById<LinearLayout>(R.id.ll_football_normal_1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_football_seleted_1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_basketball_normal_1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_basketball_seleted_1).visibility = View.GONE
        } else {
            // 当前选中篮球
            requireView().findViewById<LinearLayout>(R.id.ll_football_normal_1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_football_seleted_1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_basketball_normal_1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_basketball_seleted_1).visibility = View.VISIBLE
        }
    }

    private fun onFootballClick(view: View?) {
        selectedIndex = 0
        // setCurrentItem fires onPageSelected only when the page actually changes, so
        // updateTabViews is also called here directly.
        requireView().findViewById<ViewPager2>(R.id.vp_specialist).setCurrentItem(0)
        updateTabViews()
    }

    private fun onBasketballClick(view: View?) {
        selectedIndex = 1
        requireView().findViewById<ViewPager2>(R.id.vp_specialist).setCurrentItem(1)
        updateTabViews()
    }

    /**
     * Order matters here because the list index becomes the pager position. Football must stay
     * first to match selectedIndex 0 and setCurrentItem(0).
     */
    private fun buildSportTitles(): List<TitleSortBean> {
        val titles = ArrayList<TitleSortBean>()
        // 添加足球
        val footballBean = TitleSortBean()
        footballBean.sportsName = "足球"
        footballBean.sportsId = "0"
        footballBean.extendId = categoryId
        titles.add(footballBean)
        // 添加篮球
        val basketballBean = TitleSortBean()
        basketballBean.sportsName = "篮球"
        basketballBean.sportsId = "1"
        basketballBean.extendId = categoryId
        titles.add(basketballBean)
        return titles
    }
    
    private fun setupLabelList() {
        val rvLabel = requireView().findViewById<RecyclerView>(R.id.recycler_label)
        val adapter = SpecialistLabelAdapter()
        adapter.setNewData(specialistLabels)
        rvLabel.adapter = adapter

        // Casting to a nullable type skips the divider when there is no current activity. A
        // current activity that is not a BaseActivity makes the cast throw ClassCastException.
        val activity = AppManager.getInstance().currentActivity() as BaseActivity<*>?
        activity?.let {
            RecyclerViewUtil.addDivider(it, rvLabel, R.color.transparent, 10, 0)
        }
    }

    private fun setupPager(data: List<TitleSortBean>) {
        // Titles start empty and are filled at the same index as each page, so title i labels
        // fragment i.
        val fragmentTitles = Array(data.size) { "" }

        // 创建子Fragment
        for (i in data.indices) {
            val bean = data[i]
            fragmentTitles[i] = bean.sportsName

            // 添加到Fragment列表
            fragments.add(MaterialFragment.newInstance(bean.sportsId, bean.sportsName, bean.extendId))
        }

        // Pages are handed to this fragment's childFragmentManager and lifecycle, so they are
        // nested inside this fragment.
        val adapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(childFragmentManager, fragments, fragmentTitles, lifecycle)
        requireView().findViewById<ViewPager2>(R.id.vp_specialist).adapter = adapter
        
        // The tab layout is bound only after the adapter is set, so it binds to a pager that
        // already holds both pages.
        val tabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout_specialist_material)
        
        // 绑定TabLayout和ViewPager
        tabLayout.setViewPager2(requireView().findViewById(R.id.vp_specialist))
    }
    
    private fun initListener() {
        // 初始化选项卡状态
        updateTabViews()

        // 设置点击事件
        requireView().findViewById<View>(R.id.ll_football_normal_1).onSingleClick { onFootballClick(it) }
        // The selected views get no listener, since their sport is already shown.
        requireView().findViewById<View>(R.id.ll_basketball_normal_1).onSingleClick { onBasketballClick(it) }

        // ViewPager2页面切换回调
        requireView().findViewById<ViewPager2>(R.id.vp_specialist).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps selectedIndex and the custom tab views in step when the page changes by
                // swipe or through the tab layout.
                selectedIndex = position
                updateTabViews()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Left empty because this fragment requests no list of its own. Its content comes from the
     * pages and labels set up in initView.
     */
    override fun loadData() {
    }
}
