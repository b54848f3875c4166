/*
 * Builds a combined page with three parts: a banner of ads, a horizontal strip of match items and
 * a two-column grid of live rooms. initData registers the fragment on the EventBus, sets up the
 * banner and both lists, wraps the grid in a status layout and shows its loading state. loadData
 * requests the match strip and the live list for the same page. Each result hides the loading
 * state and fills its own adapter. A sticky StreamInfo event labelled "SUBSCRIBE_TOP" asks for a
 * subscription change, which reaches the presenter only for logged-in users. The presenter's
 * answer comes back through showLiveStatus.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrozo.tv.player.app.base.BaseMvpFragment
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.LiveBean
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.ui.activity.NewMatchDetailActivity
import com.welrozo.tv.player.app.ui.adapter.BannerAdapter
import com.welrozo.tv.player.app.ui.adapter.LiveItemAdapter
import com.welrozo.tv.player.app.ui.adapter.LiveTopAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchContentPresenter
import com.welrozo.tv.player.app.ui.view.MatchContentView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.AppDialogs
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能: 综合
 */
class MatchAllFragment : BaseMvpFragment<MatchContentPresenter>(), MatchContentView {
    /**
     * liveItemAdapter feeds the grid in recyclerView, and liveTopAdapter feeds the horizontal
     * mRecyclerView_top.
     */
    private var liveItemAdapter: LiveItemAdapter? = null
    private var liveTopAdapter: LiveTopAdapter? = null

    companion object {
        /**
         * With no arguments, the fragment uses id "0" and the title "综合".
         */
        fun newInstance() = newInstance("0", "综合")

        fun newInstance(id: String, title: String): MatchAllFragment {
            val fragment = MatchAllFragment()
            val bundle = Bundle()
            bundle.putString(CategoryBean.ID, id)
            bundle.putString(CategoryBean.TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_all
    }

    override fun initData() {
        // Registration comes first, so a sticky StreamInfo posted earlier is delivered as soon as
        // the subscriber is registered.
        EventBus.getDefault().register(this)
        initRefreshLayout()
        initRecyclerView()
        initView()
        // Runs after initView, so the status layout wraps a grid that already has its adapter and
        // layout manager.
        initStatusLayout(recyclerView!!)
        loadingView.showLoading()
    }

    override fun initView() {
        initBanner()
        initLists()
        arguments?.getString(CategoryBean.ID)?.let { }
    }

    /**
     * Banner
     */
    private fun initBanner() {
        // The same list feeds both the banner pages and the click handler, so a page position
        // indexes straight into it.
        val bannerList = SpUtils.get("banner_list") as ArrayList<BannerBean>?
        val mBanner: BannerViewPager<BannerBean> = requireView().findViewById(R.id.banner_view)
        // Ties the banner to this fragment's lifecycle.
        mBanner.setLifecycleRegistry(lifecycle)
        mBanner.setIndicatorView(createBannerIndicator())
        mBanner.setIndicatorSlideMode(0)
        mBanner.setIndicatorVisibility(View.VISIBLE)
        mBanner.setIndicatorGravity(0)
        mBanner.setRoundCorner(8)
        mBanner.setOnPageClickListener { _, position ->
            if (!bannerList?.get(position)?.adUrl.isNullOrEmpty()) {
                startActivity(AdUrlIntents.forUrl(bannerList?.get(position)?.adUrl))
            }
        }
        mBanner.setAdapter(BannerAdapter())
        mBanner.create(bannerList)
    }


    /**
     * Banner
     */
    private fun createBannerIndicator(): com.zhpan.indicator.base.IIndicator {
        // The dots are 5dp; the selected one is 13dp wide.
        val size = resources.getDimensionPixelOffset(R.dimen.dp_5)
        val checkedWidth = resources.getDimensionPixelOffset(R.dimen.dp_13)
        val indicator =
            DrawableIndicator(context)
        // The dots are spaced 2.5dp apart.
        indicator.setIndicatorGap(resources.getDimensionPixelOffset(R.dimen.dp_2_5))
        indicator.setIndicatorDrawable(R.mipmap.icon_banner_normal, R.mipmap.icon_banner_selected)
        indicator.setIndicatorSize(size, size, checkedWidth, size)
        return indicator
    }


    private fun initLists() {
        liveItemAdapter = LiveItemAdapter()
        // Two columns, so live rooms appear in pairs.
        recyclerView?.layoutManager = GridLayoutManager(activity, 2)
        activity?.let {
            RecyclerViewUtil.addDivider(
                it,
                recyclerView!!,
                R.color.transparent,
                8
            )
        }
        recyclerView?.adapter = liveItemAdapter
        // The cast assumes every grid item is a LiveBean.DataListBean, and the room id and cover
        // image are passed on to LiveActivity.
        liveItemAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data: LiveBean.DataListBean = adapter.getItem(position) as LiveBean.DataListBean
            var intent = Intent(activity, LiveActivity::class.java)
            intent.putExtra("room_id", data.roomId)
            intent.putExtra("room_cover", data.matchCutImg)
            startActivity(intent)
        }

        liveTopAdapter = LiveTopAdapter(this)
        val topLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        RecyclerViewUtil.bindLayoutManager(
            requireView().findViewById(R.id.mRecyclerView_top),
            topLayoutManager
        )
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView_top)
            .layoutManager = topLayoutManager
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView_top).adapter = liveTopAdapter
        RecyclerViewUtil.addDivider(
            requireActivity(),
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView_top),
            R.color.transparent,
            9,
            0
        )
        // The nullable cast means a missing item still opens the detail screen, with null extras
        // for the id and sport type.
        liveTopAdapter!!.setOnItemClickListener { adapter, _, position ->
            val data =
                adapter.getItem(position) as MatchContentBean.MatchListsBean.MatchInfosBean?
            val intent = Intent(activity, NewMatchDetailActivity::class.java)
            intent.putExtra("match_bean_id", data?.id)
            intent.putExtra("sport_type", data?.sportsType)
            startActivity(intent)
        }
    }


    override fun loadData() {
        // Both requests use the same page value, so paging moves the strip and the grid together.
        presenter?.loadMatchInfos(page)
        presenter?.loadLiveList(page)
    }


    override fun showMatchInfoList(infoList: List<MatchContentBean.MatchListsBean.MatchInfosBean>?) {
        loadingView.hideLoading()
        // The strip gets its rows through setCurrentData, unlike the grid, which uses
        // setRefreshData.
        liveTopAdapter?.let { setCurrentData(it, infoList, false) }
    }


    override fun showLiveList(liveList: List<LiveBean.DataListBean>?) {
        loadingView.hideLoading()
        liveItemAdapter?.let { setRefreshData(it, liveList) }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread allows the login dialog to be shown directly. Priority 1 places
     * this subscriber ahead of default-priority subscribers for the same event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN, priority = 1)
    fun onEventContent(event: StreamInfo) {
        if (event.label == "SUBSCRIBE_TOP") {
            // Comparing with true treats a missing or non-Boolean stored value as logged out.
            val userLogin = SpUtils.get("user_login", false) == true
            if (userLogin) {
                presenter?.subscribeMatch(event.id, event.enabled)
            } else {
                // The cast requires the host to be an AppCompatActivity.
                AppDialogs.showLoginDialog(activity as AppCompatActivity)
            }
        }
    }

    override fun showLiveStatus(id: String, enabled: Boolean) {
        ToastUtil.show(if (enabled) "预约成功" else "取消成功")
        // The toast appears even when the strip adapter is null, and the loop then returns.
        // Otherwise every item with a matching id is updated, not just the first. For example, id
        // "12" with enabled true shows "预约成功", sets isSubscribe to true on each item whose id is
        // "12", and redraws only those rows.
        for ((index, value) in (liveTopAdapter?.data ?: return).withIndex()) {
            if (value.id == (id)) {
                value.isSubscribe = enabled
                liveTopAdapter?.notifyItemChanged(index)
            }
        }
    }
}
