/*
 * Base for paged list fragments: it keeps the page number, hands each loaded page to a
 * BaseQuickAdapter, and drives the SmartRefreshLayout pull-to-refresh and the adapter's load-more
 * footer. Pull-to-refresh and startLoad reset page to startPage, load-more increments it, and each
 * then calls loadData. The result comes back through setLoadMore or setDataWithType, which replace
 * or append rows according to page. emptyType is shared state: the setters store it and
 * showEmptyView reads it to choose the empty-state text. initRefreshLayout and initRecyclerView
 * look views up by id, so they must run once the view exists, and the setters that take no
 * RecyclerView do nothing until recyclerView is set.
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
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BasePresenterFragment
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.utils.ListUtil
import com.dorrivex.baselibrary.utils.ScreenUtil

abstract class BaseListFragment<T : BasePresenter?>() : BasePresenterFragment<T>(),
    RequestLoadMoreListener {
    protected var refreshLayout: SmartRefreshLayout? = null
    /**
     * Picks the empty-view text in showEmptyView; it keeps the last type passed to any setter, so
     * later calls that use the default type reuse it.
     */
    private var emptyType = 0
    protected var recyclerView: RecyclerView? = null
   /**
    * When true, the inflated empty layout gets a white background.
    */
   var useWhiteBackground: Boolean=false

    /**
     * Threshold for updateLoadMore: a page with at least this many items is taken to have a next
     * page.
     */
    var pageSize: Int = 10
    private val startPage = 1 //起始页
    /**
     * Current page counted from startPage; setLoadMore treats startPage as a fresh list and any
     * other value as a page to append.
     */
    var page: Int = startPage

    override fun onResume() {
        super.onResume()
        // The button is looked up again on every resume; if the layout has no iv_back view,
        // nothing is bound.
        bindBackButton()
    }

    private  fun  bindBackButton()
      {
          view?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            this.requireActivity().finish()
          }
      }

    override fun startLoad() {
        // Reset before the base load starts, so its result is handled as a first page and replaces
        // the list.
        page = startPage
        super.startLoad()
    }

    open fun onRefresh() {
        page = startPage //每次刷新时将页数重置为1
        loadData()
    }

    open override fun onLoadMoreRequested() {
        // Advances before loading, so loadData sees the next page; after page 1, the first request
        // asks for page 2, which setLoadMore appends.
        page++
        loadData()
    }

    protected fun initRefreshLayout() {
        refreshLayout = view?.findViewById(R.id.mRefreshLayout)
        if (refreshLayout != null) {
            refreshLayout?.setEnabled(true)
            // Auto load-more is off; paging is driven by the adapter's load-more listener instead.
            refreshLayout?.setEnableAutoLoadMore(false)
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.setEnableOverScrollBounce(true)
            refreshLayout?.setEnableOverScrollDrag(true)
            refreshLayout?.setOnRefreshListener { onRefresh() }
        }
    }

    fun finishRefresh() {
        // A zero delay closes the refresh header at once.
        refreshLayout?.finishRefresh(0)
    }

    protected fun initRecyclerView() {
        // With as?, a missing view leaves recyclerView null, and change animations are turned off
        // only when the animator is a SimpleItemAnimator.
        this.recyclerView =requireView().findViewById<View>(R.id.mRecyclerView) as? RecyclerView
        (recyclerView?.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    fun setLoadData(
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?,
        showEmpty: Boolean = true
    ) {
        // Uses the stored emptyType; unlike setLoadMore, it always replaces the list and never
        // touches load-more.
        setDataWithType(adapter, ts, emptyType, showEmpty)
    }

    fun setDataWithType(
        adapter: BaseQuickAdapter<*, *>, ts: List<*>?, type: Int, showEmpty: Boolean
    ) {
        this.emptyType = type
        // Lets headers and footers stay visible alongside the empty view.
        adapter.setHeaderFooterEmpty(true, true)
        finishRefresh()
        adapter.setNewData(ts)
        // The empty view is set only for a null or empty list.
        if (ListUtil.isEmpty(ts)) {
            showEmptyView(adapter, showEmpty)
        }
    }

    fun setLoadMore(
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?,
        type: Int = emptyType,
        showEmpty: Boolean = true,
        isHotGames  : Boolean= false
    ) {
        this.emptyType = type
        adapter.setHeaderFooterEmpty(true, true)
        finishRefresh()
        // Example: on page 1, a list of 10 replaces the rows; after a load-more raises page to 2,
        // the next 10 are appended. A null list on a later page adds nothing.
        if (page == startPage) {
            adapter.setNewData(ts)
            if (ListUtil.isEmpty(ts)) {
                showEmptyView(adapter, showEmpty)
            }
        } else {
            if (ts != null) adapter.addData(ts)
        }
        // Hot-games lists keep paging while any item arrives; other lists stop once a page is
        // shorter than pageSize.
        if (isHotGames)
        setLoadMoreIfNotEmpty(recyclerView, adapter, ts)
        else
            updateLoadMore(recyclerView, adapter, ts)
    }

    fun setRefreshData(
        adapter: BaseQuickAdapter<*, *>, ts: List<*>?
    ) {
        // Resolves to the four-argument overload below, so it has no effect while recyclerView is
        // null.
        setLoadMore(adapter, ts, emptyType, true)
    }

    fun setLoadMore(
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?,
        type: Int,
        showEmpty: Boolean =true
    ) {
        // Needs initRecyclerView to have found the list; otherwise the call has no effect.
        if (recyclerView != null)
            setLoadMore(recyclerView, adapter, ts, type, showEmpty)
    }

    fun updateLoadMore(
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?
    ) {
        // With pageSize 10, a page of 10 items re-arms the listener and marks this load complete;
        // 7 items, an empty list or null end paging.
        if (ts != null && ts.size >= pageSize
        ) {
            adapter.setEnableLoadMore(true)
            // Registers this fragment, so onLoadMoreRequested runs when the adapter asks for more.
            adapter.setOnLoadMoreListener(this, recyclerView)
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }
    fun setLoadMoreIfNotEmpty(
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>,
        ts: List<*>?
    ) {
        // Example: 3 items keep load-more on here, where updateLoadMore would end it at pageSize
        // 10.
        if (ts != null && ts.isNotEmpty()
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
            if(useWhiteBackground) {
                layout.setBackgroundResource(R.color.white)
            }
            val  emptyIcon = R.mipmap.empty_data
            var emptyText = "暂无数据"
            var emptyHint = "暂无数据"
            val imageView = layout.findViewById<View>(R.id.iv_empty) as ImageView
            val tvEmpty = layout.findViewById<View>(R.id.tv_empty) as TextView
            val tvEmptyHint = layout.findViewById<View>(R.id.tv_empty_hint) as TextView
            // Only the listed values change the text; any other value, including the initial 0,
            // keeps the default text and hint. The icon is the same for every type.
            when (emptyType) {
                9 -> {
                    emptyText = "主播正在赶来的路上..."
                    emptyHint = emptyText
                }
                3 -> {
                    emptyHint = "快去收藏吧"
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
           }
            fitEmptyLayoutWidth(layout)
            imageView.setImageResource(emptyIcon)
            tvEmpty.text = emptyText
            tvEmptyHint.text = emptyHint
            // With a null adapter, the layout is built but never shown.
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
        // Example: a 1080-pixel screen and 24 pixels of padding on each side of recyclerView give
        // 1032; with no recyclerView, nothing is subtracted.
        layoutParams.width =
            ScreenUtil.getScreenWidth(getActivity() as AppCompatActivity) - paddingStart - paddingEnd
        //重新写入
        layout.requestLayout()
    }

    override fun onApiError(e: ApiException) {
        // Matches the exact message text; that case logs the user out and opens LoginActivity,
        // using the same text as a boolean extra key, while any other error goes to the base
        // handling.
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
        // Also closes the refresh header when the base class reports a finished request, even if
        // no data setter is called.
        super.onRequestFinish()
        finishRefresh()
    }

    // Other names and arities of the members above, as the subclasses call them.
    fun setRecyclerData(adapter: BaseQuickAdapter<*, *>, ts: List<*>?, type: Int = emptyType) = setLoadMore(adapter, ts, type)

    /**
     * Shows the empty view by default.
     */
    fun setDataWithType(adapter: BaseQuickAdapter<*, *>, ts: List<*>?, type: Int) = setDataWithType(adapter, ts, type, true)

    /**
     * Unlike the two-argument setRefreshData, this takes the empty type explicitly and stores it.
     */
    fun setRefreshData(adapter: BaseQuickAdapter<*, *>, ts: List<*>?, type: Int) = setLoadMore(adapter, ts, type)
}
