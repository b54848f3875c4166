/*
 * Base activity for paged lists with pull-to-refresh and status layouts. The subclass implements
 * loadData, which reads page: onRefresh resets page to firstPage, and onLoadMoreRequested
 * increments it first. Results come back through setLoadData or setLoadMore. These finish the
 * refresh, then replace or append adapter data. They show an empty view chosen by EMPTY_TYPE.
 * Load-more is turned on or off by comparing the result size with PAGE_COUNT. It also reports
 * analytics in onResume and onPause and sends an expired-token error to LoginActivity.
 */
package com.welrozo.tv.player.app.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobstat.StatService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrozo.tv.player.app.app.App
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.UserSession
import com.qmtx.live.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.utils.DisplayUtil
import com.dorrivex.baselibrary.utils.ListUtil
import com.dorrivex.baselibrary.utils.ScreenUtil
import com.dorrivex.baselibrary.widget.DividerDecoration
import com.umeng.analytics.MobclickAgent

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager

abstract class RefreshActivity<P : IBasePresenter?> : ToolbarActivity<P>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * SmartRefreshLayout
     */
    protected var refreshLayout: SmartRefreshLayout? = null
        /**
         * Stays null unless initRefreshLayout finds the view; every helper uses ?. so refresh
         * calls are no-ops without it.
         */
        private set

    /**
     * RecyclerView
     */
    protected var recyclerView: RecyclerView? = null
        private set

    /**
     * 每页分页个数
     */
    var PAGE_COUNT = 10

    /**
     * setLoadMore compares page with this value to decide between replacing the list and appending
     * to it.
     */
    protected var firstPage = 1
        private set

    /**
     * 当前页数
     */
    protected var page = firstPage

    //1 历史记录, 2 下载, 3 收藏 5 付费,  7 关注列表无, 8 预约比赛, 9直播间为空, -1其他为空
    private var EMPTY_TYPE = -1
    /**
     * When false, showEmptyView does nothing, so an empty result simply leaves the adapter empty.
     */
    private var hasEmptyView = true

    /**
     * 加载数据
     */
    abstract fun loadData()

    fun setPageCount(pageCount: Int) {
        PAGE_COUNT = pageCount
    }

    /**
     * 初始化 SmartRefreshLayout
     */
    protected fun initRefreshLayout() {
        // If the layout has no mRefreshLayout view, refreshLayout stays null and no refresh
        // listener is installed.
        val layout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        refreshLayout = layout
        if (layout != null) {
            layout.setEnabled(true)
            //关闭自动加载更多(自动触发)
            layout.setEnableAutoLoadMore(false)
            //开启下拉刷新功能
            layout.setEnableRefresh(true)
            //开启越界回弹功能
            layout.setEnableOverScrollBounce(true)
            //开启越界拉动
            layout.setEnableOverScrollDrag(true)
            //设置刷新监听
            layout.setOnRefreshListener { onRefresh() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs inside super.onCreate of any subclass, so loadData fires before the subclass's own
        // onCreate code after its super call.
        loadData()
    }

    fun onRefresh() {
        page = firstPage
        loadData()
    }

    /**
     * page advances before loading, so loadData sees the next page number.
     */
    override fun onLoadMoreRequested() {
        ++page
        loadData()
    }

    /**
     * 刷新
     */
    fun autoRefresh() {
        // Triggers the refresh animation with no delay.
        refreshLayout?.autoRefresh(0)
    }

    /**
     * 完成刷新
     */
    fun finishRefresh() {
        refreshLayout?.finishRefresh(0)
    }

    fun setEnableRefresh(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }

    override fun onResume() {
        super.onResume()
        // Umeng is reported only when App exists and has stats enabled; StatService is reported
        // unconditionally.
        if (App.getApp()?.isUmengStatEnabled == true) {
            MobclickAgent.onResume(this)
        }
        StatService.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (App.getApp()?.isUmengStatEnabled == true) {
            MobclickAgent.onPause(this)
        }
        StatService.onPause(this)
    }

    /**
     * @param recyclerView 要添加分割线的列表
     * @param colorId      颜色
     * @param sizeId       尺寸资源
     * @param width        分割线的宽度
     */
    protected fun addItemDecoration(
        recyclerView: RecyclerView?,
        @ColorRes colorId: Int,
        @DimenRes sizeId: Int,
        width: Int = 1
    ) {
        // Divider color is resolved from the resource, and its size is converted to pixels from
        // the dimension resource.
        recyclerView?.addItemDecoration(
            DividerDecoration(
                width,
                androidx.core.content.ContextCompat.getColor(activity, colorId),
                DisplayUtil.getDimensionPixelSize(activity, sizeId)
            )
        )
    }

    protected fun findRecyclerView() {
        // The cast throws if the layout lacks mRecyclerView or it is not a RecyclerView.
        recyclerView = findViewById<View>(R.id.mRecyclerView) as RecyclerView
    }

    /**
     * Inflates a new empty view on every call and picks its texts from EMPTY_TYPE. Types 7 and 8
     * show one message in both lines. Type 9 keeps the default text for both. Types without a
     * case, such as -1 or 6, fall to the generic no-data text. Type 4 has its own case, although
     * the setter's doc comment does not list it.
     */
    protected fun showEmptyView(adapter: BaseQuickAdapter<*, *>?) {
        if (hasEmptyView) {//显示空视图
            val view =
                View.inflate(activity, R.layout.layout_empty, null) as LinearLayout
            val iv_empty_pic = view.findViewById<ImageView>(R.id.iv_empty)
            val tv_empty = view.findViewById<TextView>(R.id.tv_empty)
            val tv_empty_hint =
                view.findViewById<TextView>(R.id.tv_empty_hint)
            var emptyText = "主播正在赶来的路上..."
            var emptyHint = emptyText
            when (EMPTY_TYPE) {
                1 -> {
                    emptyText = "暂无历史视频"
                    emptyHint = "快去观看吧"
                }
                2 -> {
                    emptyText = "暂无下载视频"
                    emptyHint = "快去下载吧"
                }
                3 -> {
                    emptyText = "暂无收藏视频"
                    emptyHint = "快去收藏吧"
                }
                4 -> {
                    emptyText = "暂无提现记录"
                    emptyHint = "快去分享吧"
                }
                5 -> {
                    emptyText = "暂无付费视频"
                    emptyHint = "快去观看吧"
                }
                7 -> {
                    emptyText = "你还没有关注的主播"
                    emptyHint = emptyText
                }
                8 -> {
                    emptyText = "你还没有预约的比赛"
                    emptyHint = emptyText
                }
                9 -> emptyHint = emptyText
                else -> {
                    emptyText = "暂无数据"
                    emptyHint = emptyText
                }
            }
            adjustLayoutWidth(view)
            iv_empty_pic.setImageResource(R.mipmap.empty_data)
            tv_empty.text = emptyText
            tv_empty_hint.text = emptyHint
            adapter?.setEmptyView(view)
        }
    }

    /**
     * Width is the screen width minus the list's horizontal padding, and height fills the parent.
     * Example: a 1080 px screen with 24 px padding on each side gives 1032 px.
     */
    private fun adjustLayoutWidth(ll: LinearLayout) {
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT)
        ll.layoutParams =params
        params.width = ScreenUtil.getScreenWidth(this.activity) -
            (recyclerView?.paddingStart ?: 0) - (recyclerView?.paddingEnd ?: 0)
        ll.requestLayout()
    }

    fun setEnableEmptyView(enableEmptyView: Boolean) {
        hasEmptyView = enableEmptyView
    }

    /**
     * 1 历史记录, 2 下载, 3 收藏 5 付费,  7 关注列表无, 8 预约比赛, -1其他为空
     */
    fun setEnableEmptyView(hasEmptyView: Boolean, emptyType: Int) {
        this.hasEmptyView = hasEmptyView
        EMPTY_TYPE = emptyType
    }

    /**
     * Keeps the EMPTY_TYPE already stored.
     */
    fun <T> setLoadData(
        adapter: BaseQuickAdapter<T, *>,
        data: List<T>?
    ) {
        setLoadData(adapter, data, EMPTY_TYPE)
    }

    fun <T> setLoadData(
        adapter: BaseQuickAdapter<T, *>,
        data: List<T>?,
        emptyType: Int
    ) {
        // The stored EMPTY_TYPE is overwritten, so later calls to the two-argument overloads reuse
        // this type.
        EMPTY_TYPE = emptyType
        adapter.setHeaderFooterEmpty(true, true)
        finishRefresh()
        // setLoadData always replaces the data whatever the current page is.
        adapter.setNewData(data)
        if (ListUtil.isEmpty(data)) {
            showEmptyView(adapter)
        }
    }

    fun <T> setLoadMore(
        adapter: BaseQuickAdapter<T, *>,
        data: List<T>?
    ) {
        setLoadMore(adapter, data, EMPTY_TYPE)
    }

    fun <T> setLoadMore(
        adapter: BaseQuickAdapter<T, *>,
        data: List<T>?, emptyType: Int
    ) {
        // The local copy allows a smart cast; without a recycler view nothing happens at all, so
        // the refresh is not finished and the adapter is not touched.
        val recyclerView = recyclerView
        if (recyclerView != null) {
            setLoadMore(recyclerView, adapter, data, emptyType)
        }
    }

    fun <T> setLoadMore(
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<T, *>,
        data: List<T>?, emptyType: Int
    ) {
        EMPTY_TYPE = emptyType
        adapter.setHeaderFooterEmpty(true, true)
        finishRefresh()
        // The first page replaces the data and may show the empty view; later pages append only
        // non-empty results.
        if (page == firstPage) {
            adapter.setNewData(data)
            if (ListUtil.isEmpty(data)) {
                showEmptyView(adapter)
            }
        } else if (data != null && !data.isEmpty()) {
            adapter.addData(data)
        }
        // A full page means more may follow. Example: with PAGE_COUNT 10, 10 items re-enable
        // load-more and re-register this listener, while 7 items or null end loading.
        if (data != null && data.size >= PAGE_COUNT) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(this, recyclerView)
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onRequestFinish() {
        super.onRequestFinish()
        finishRefresh()
    }

    override fun showErrorLayout() {
        super.showErrorLayout()
        // initStatusLayout may never have run, so the status manager is touched only when it
        // exists.
        if (::mStatusLayoutManager.isInitialized) {
            mStatusLayoutManager.showErrorLayout()
        }
    }

    override fun showCustomException(t: Throwable) {
        super.showCustomException(t)
        // The error layout is shown only for this exact message; other messages go only to the
        // superclass handling.
        if (t.message == "请检查网络") {
            if (::mStatusLayoutManager.isInitialized) {
                mStatusLayoutManager.showErrorLayout()
            }
        }
    }

    override fun onApiException(e: ApiException) {
        // On this exact message, the session is cleared and LoginActivity opens with a boolean
        // extra under the same key; this activity is not finished. Every other ApiException goes
        // to showCustomException.
        if (e.message == "Token 失效请重新登录") {
            UserSession.logout() //注销
            val intent = Intent(
                this,
                LoginActivity::class.java
            )
            intent.putExtra("Token 失效请重新登录", true)
            startActivity(intent)
        } else {
            showCustomException(e)
        }
    }

    /**
     * Assigned only in initStatusLayout; getStatusLayoutManager throws
     * UninitializedPropertyAccessException if that was never called.
     */
    protected lateinit var mStatusLayoutManager: StatusLayoutManager

    fun initStatusLayout(view: View) {
        val builder = StatusLayoutManager.Builder(view)
        // 加载中布局
        val loadingView = View.inflate(this, R.layout.layout_loading, null)
        // Loads the loading image into the loading layout's ImageView through GlideImageLoader.
        GlideImageLoader.loadArgbBitmapResource(
            loadingView,
            R.mipmap.place_loading,
            loadingView.findViewById<ImageView>(R.id.iv_loading)
        )
        // Loading, empty and error layouts are registered with a transparent default background;
        // only the empty layout's button and the error text react to clicks.
        builder.setLoadingLayout(loadingView)
        builder.setEmptyLayout(R.layout.layout_status_layout_manager_empty)
        builder.setErrorLayout(R.layout.layout_error)
        builder.setEmptyClickViewID(R.id.bt_status_empty_click)
        builder.setErrorClickViewID(R.id.tv_error)
        builder.setDefaultLayoutsBackgroundColor(getColor(R.color.transparent))
        builder.setOnStatusChildClickListener(object : me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener {
            override fun onEmptyChildClick(view: View?) {
                // loadData is delayed by 1000 ms, while mStatusLayoutManager.showLoadingLayout() runs immediately.
                view?.postDelayed({ loadData() }, 1000)
                mStatusLayoutManager.showLoadingLayout()
            }

            // Clicks on the error view are accepted but do nothing.
            override fun onErrorChildClick(view: View?) {
            }
        })
        mStatusLayoutManager = builder.build()
    }

    override fun getStatusLayoutManager(): StatusLayoutManager = mStatusLayoutManager
}
