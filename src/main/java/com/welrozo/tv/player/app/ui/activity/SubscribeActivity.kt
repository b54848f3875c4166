/*
 * Shows the user's booked matches as a list and lets them be cancelled. initView registers with
 * EventBus and builds the refresh layout, list and adapter before loadData asks the presenter for
 * the list. Results return through showMatchInfos and showMatchStatus. Follow toggles arrive as
 * StreamInfo events and are passed to the presenter, and tapping a row opens the match detail
 * screen. The EventBus registration lasts until onDestroy.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.ui.adapter.FollowMatchContentAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchFollowPresenter
import com.welrozo.tv.player.app.ui.view.MatchInfoListView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 预约
 */
class SubscribeActivity : RefreshActivity<MatchFollowPresenter>(), MatchInfoListView {

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subscribe
    }

    override fun initView() {
        // The handler below is sticky, so the latest StreamInfo posted before this point is
        // delivered as soon as registration happens. onDestroy undoes this registration.
        EventBus.getDefault().register(this)
        initRefreshLayout()
        findRecyclerView()
        initAdapter()
        findViewById<TextView>(id.tv_title_middle).text = "我的预约"
        findViewById<ImageView>(id.iv_left_icon).setOnClickListener { finish() }

        // The loading state stays until loadData switches it to success.
        initStatusLayout(refreshLayout as View)
        statusLayoutManager.showLoadingLayout()
    }

    private lateinit var contentAdapter: FollowMatchContentAdapter

    private fun initAdapter() {
        contentAdapter = FollowMatchContentAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val entity = adapter.getItem(position) as MatchInfoEntity
                val intent = Intent(this@SubscribeActivity, NewMatchDetailActivity::class.java)
                intent.putExtra("match_bean_id", entity.id)
                intent.putExtra("sport_type", entity.sportsType)
                startActivity(intent)
            }
        }

        recyclerView?.run {
            adapter = this@SubscribeActivity.contentAdapter
            layoutManager = LinearLayoutManager(activity)
            RecyclerViewUtil.addDivider(this@SubscribeActivity, this, R.color.transparent, 8)


        }
    }


    override fun loadData() {

        // Success is shown before the request is sent, so the list area is visible while loading
        // rather than only after results arrive.
        statusLayoutManager.showSuccessLayout()
        presenter?.loadMatchList()


    }

    /**
     * 加载比赛预约列表
     */
    override fun showMatchInfos(entity: MutableList<MatchInfoEntity>?) {
        statusLayoutManager.showSuccessLayout()
        // Passes the result, which may be null, on to the shared loading helper from
        // RefreshActivity.
        setLoadData(contentAdapter, entity, 8)


    }

    /**
     * 处理预约状态
     */
    override fun showMatchStatus(id: String, follow: Boolean, position: Int) {
        ToastUtil.show(if (follow) "预约成功" else "取消成功")
        // The row is removed whether follow is true or false; only the toast text differs between
        // the two cases.
        contentAdapter.remove(position)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    fun onEventSubscribeFollow(event: StreamInfo) {
        // Any label other than SUBSCRIBE_FOLLOW is ignored.
        when (event.label) {

            "SUBSCRIBE_FOLLOW" -> {
                presenter?.toggleFollow(event.id, event.isEnabled, event.count)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so returning from another screen restores this color and the
        // light status bar mode.
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F8F8F8))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }
}
