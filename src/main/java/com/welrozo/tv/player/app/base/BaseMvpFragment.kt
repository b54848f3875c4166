/*
 * Gives BaseFragment subclasses the same paging scheme as BaseListFragment. startLoad and
 * pull-to-refresh reset page, load-more increments it, and each then calls loadData; setLoadMore
 * then replaces or appends rows and re-arms or ends the adapter's load-more. emptyType is stored
 * by the setters and read by showEmptyView to pick the empty-state text and icon. Unlike the list
 * variant, it binds no back button, has no white-background option, and always uses the pageSize
 * threshold to decide whether more pages follow. initRecyclerView must run first, or the setters
 * that take no RecyclerView do nothing.
 */
package com.welrozo.tv.player.app.base

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.utils.UserSession
import com.qmtx.live.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrivex.baselibrary.base.BaseFragment
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.utils.ListUtil
import com.dorrivex.baselibrary.utils.ScreenUtil

abstract class BaseMvpFragment<T : BasePresenter?>() :
    BaseFragment<T>(), RequestLoadMoreListener {
    protected var refreshLayout: SmartRefreshLayout? = null
    /**
     * The last type given to a setter; showEmptyView reads it, and setCurrentData and
     * setRefreshData reuse it.
     */
    private var emptyType = 0
    protected var recyclerView: RecyclerView? = null
    var pageSize: Int = 10
    private val startPage = 1 //起始页
    /**
     * Protected here, so only subclasses can read or set it.
     */
    protected var page: Int = startPage

    override fun startLoad() {
        // Reset before the base load, so its result replaces the list instead of being appended.
        page = startPage
        super.startLoad()
    }

    open fun onRefresh() {
        page = startPage //每次刷新时将页数重置为1
        loadData()
    }

    open override fun onLoadMoreRequested() {
        // From page 1, the next request asks for page 2, which setLoadMore appends.
        page++
        loadData()
    }

    protected fun initRefreshLayout() {
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        if (refreshLayout != null) {
            refreshLayout?.setEnabled(true)
            // Paging comes from the adapter's load-more listener, not from the refresh layout.
            refreshLayout?.setEnableAutoLoadMore(false)
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.setEnableOverScrollBounce(true)
            refreshLayout?.setEnableOverScrollDrag(true)
            refreshLayout?.setOnRefreshListener { onRefresh() }
        }
    }

    fun finishRefresh() {
        refreshLayout?.finishRefresh(0)
    }

    protected fun initRecyclerView() {
        // Precondition: the layout must hold mRecyclerView as a RecyclerView whose animator is a
        // SimpleItemAnimator, since these casts are not optional.
        this.recyclerView =
            requireView().findViewById<View>(R.id.mRecyclerView) as RecyclerView
        (recyclerView!!.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )
    }

    fun setLoadData(
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?,
        showEmpty: Boolean = true
    ) {
        // Always replaces the list and leaves load-more untouched, whatever the page.
        setDataWithType(adapter, ts, emptyType, showEmpty)
    }

    fun setDataWithType(
        adapter: BaseQuickAdapter<*, *>, ts: List<*>?, type: Int, showEmpty: Boolean
    ) {
        this.emptyType = type
        // Keeps headers and footers shown together with the empty view.
        adapter.setHeaderFooterEmpty(true, true)
        finishRefresh()
        adapter.setNewData(ts)
        if (ListUtil.isEmpty(ts)) {
            showEmptyView(adapter, showEmpty)
        }
    }

    fun setLoadMore(
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?,
        type: Int = emptyType,
        showEmpty: Boolean = true
    ) {
        this.emptyType = type
        adapter.setHeaderFooterEmpty(true, true)
        finishRefresh()
        // Example: on page 1, 10 items replace the rows, and the empty view appears if none came;
        // on page 2 the items are appended, and a null list adds nothing.
        if (page == startPage) {
            adapter.setNewData(ts)
            if (ListUtil.isEmpty(ts)) {
                showEmptyView(adapter, showEmpty)
            }
        } else {
            if (ts != null) adapter.addData(ts)
        }
        // Runs on every page, so each result either re-arms or ends load-more.
        updateLoadMore(recyclerView, adapter, ts)
    }

    fun setCurrentData(adapter: BaseQuickAdapter<*, *>, ts: List<*>?, showEmpty: Boolean) {
        // Keeps the stored emptyType but lets the caller turn the empty view off.
        if (recyclerView != null) setLoadMore(recyclerView, adapter, ts, emptyType, showEmpty)
    }

    fun setRefreshData(
        adapter: BaseQuickAdapter<*, *>, ts: List<*>?
    ) {
        // Like the two-argument setRecyclerData, this uses the stored type and shows the empty
        // view.
        setRecyclerData(adapter, ts, emptyType, true)
    }

    fun setRecyclerData(
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?,
        type: Int,
        showEmpty: Boolean
    ) {
        // Has no effect until initRecyclerView has set recyclerView.
        if (recyclerView != null) setLoadMore(recyclerView, adapter, ts, type, showEmpty)
    }

    fun updateLoadMore(
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?
    ) {
        // With pageSize 10, 10 or more items keep load-more armed; fewer items, an empty list or
        // null call loadMoreEnd.
        if (ts != null && ts.size >= pageSize
        ) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(this, recyclerView)
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    protected fun showEmptyView(
        adapter: BaseQuickAdapter<*, *>?,
        showEmpty: Boolean
    ) {
        if (showEmpty) {
            val layout: LinearLayout =
                View.inflate(getActivity(), R.layout.layout_empty, null) as LinearLayout
            var emptyIcon = R.mipmap.empty_data
            var emptyText = "暂无数据"
            var emptyHint = "暂无数据"
            val imageView = layout.findViewById<View>(R.id.iv_empty) as ImageView
            val tvEmpty = layout.findViewById<View>(R.id.tv_empty) as TextView
            val tvEmptyHint = layout.findViewById<View>(R.id.tv_empty_hint) as TextView
            // Unlisted values, including the initial 0, keep the default text, hint and icon; only
            // types 3 and 6 switch to the place_empty icon.
            when (emptyType) {
                9 -> {
                    emptyText = "主播正在赶来的路上..."
                    emptyHint = emptyText
                }
                3 -> {
                    emptyText= "暂无数据"
                    emptyHint = "快去收藏吧"
                    emptyIcon = R.mipmap.place_empty
                }
                1 -> {
                    emptyText = "暂无历史视频"
                    emptyHint = "快去观看吧"
                }
                2 -> {
                    emptyText = "暂无下载视频"
                    emptyHint = "快去下载吧"
                }
                8 -> {
                    emptyText = "你还没有预约的比赛"
                    emptyHint = emptyText
                }
                7 -> {
                    emptyText = "你还没有关注的主播"
                    emptyHint = emptyText
                }
                6 -> {
                    emptyText = "暂无数据"
                    emptyHint = emptyText
                    emptyIcon = R.mipmap.place_empty
                }
            }
            fitEmptyLayoutWidth(layout)
            imageView.setImageResource(emptyIcon)
            tvEmpty.text = emptyText
            tvEmptyHint.text = emptyHint
            if (adapter != null) {
                adapter.setEmptyView(layout)
            }
        }
    }

    /**
     * 适配屏幕大小
     */
    private fun fitEmptyLayoutWidth(layout: LinearLayout) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layout.layoutParams = params
        //设置宽度
        val layoutParams: LinearLayout.LayoutParams =
            layout.getLayoutParams() as LinearLayout.LayoutParams
        val paddingStart: Int = recyclerView?.getPaddingStart() ?: 0
        val paddingEnd: Int = recyclerView?.getPaddingEnd() ?: 0
        // Example: a 1080-pixel screen with 24 pixels of recyclerView padding on each side gives
        // 1032, matching the list's inner width.
        layoutParams.width =
            ScreenUtil.getScreenWidth(getActivity() as AppCompatActivity) - paddingStart - paddingEnd
        //重新写入
        layout.requestLayout()
    }

    override fun onApiError(e: ApiException) {
        // Exact text match; the login case logs out and opens LoginActivity with the same text as
        // a boolean extra key, and other errors go to the base handler.
        if (e.message == "Token 失效请重新登录") {
            //弹出登录界面
            UserSession.logout()
            val intent = Intent(requireContext(), LoginActivity::class.java)
            intent.putExtra("Token 失效请重新登录", true)
            startActivity(intent)
        } else {
            super.onApiError(e)
        }
    }

    override fun onRequestFinish() {
        super.onRequestFinish()
        // Closes the refresh header on every reported finish, not only when a data setter runs.
        finishRefresh()
    }

    // Other arities of the members above, as the subclasses call them.
    fun setRecyclerData(adapter: BaseQuickAdapter<*, *>, ts: List<*>?) = setRecyclerData(adapter, ts, emptyType, true)
}
