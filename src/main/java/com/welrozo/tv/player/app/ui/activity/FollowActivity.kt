/*
 * Shows the user's followed anchors in a two-column grid with pull-to-refresh, built on
 * RefreshActivity. initView sets up the refresh layout, the recycler view and its adapter, then
 * shows a loading state over the refresh layout. loadData asks the AnchorPresenter for anchors.
 * The presenter answers through showAnchors, which switches to the content layout and hands the
 * list to setLoadData. Tapping a card opens LiveActivity with the room id and cover, unless the
 * anchor's liveStatus is 0, in which case only a toast is shown.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.AnchorEntity
import com.welrozo.tv.player.app.ui.adapter.AnchorAdapter
import com.welrozo.tv.player.app.ui.presenter.AnchorPresenter
import com.welrozo.tv.player.app.ui.view.AnchorListView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_follow.*

class FollowActivity : RefreshActivity<AnchorPresenter>(), AnchorListView {

    // Stays null until initRecyclerView runs, so callers reach it through safe calls.
    private var anchorAdapter: AnchorAdapter? = null

    override fun getCtx(): Context = this

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getLayoutId(): Int {
        return R.layout.activity_follow
    }

    private fun initRecyclerView() {
        anchorAdapter = AnchorAdapter()
        recyclerView?.layoutManager = GridLayoutManager(activity, 2)
        recyclerView?.adapter = anchorAdapter
        // The divider is added only when the list has no decoration yet, so running this setup
        // again does not stack extra spacing between cards.
        if (recyclerView?.itemDecorationCount == 0) {
            RecyclerViewUtil.addDivider(this, recyclerView!!, R.color.transparent, 8)
        }
        anchorAdapter?.setOnItemClickListener { adapter, view, position ->
            val anchorEntity = adapter.getItem(position) as AnchorEntity
            // A liveStatus of 0 is the only value that blocks navigation; any other value opens
            // the live room.
            if (anchorEntity.liveStatus == 0) {
                ToastUtil.show("您关注的主播未开播")
            } else {
                val intent = Intent(activity, LiveActivity::class.java)
                // LiveActivity receives the room under the "room_id" key and its cover image under
                // "room_cover".
                intent.putExtra("room_id", anchorEntity.roomId)
                intent.putExtra("room_cover", anchorEntity.matchCutImg)
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        initRefreshLayout()
        findRecyclerView()
        // initRecyclerView works on recyclerView, so it runs after the refresh layout and the
        // recycler view have been set up.
        initRecyclerView()
        tv_title_middle.text = "我的关注"
        iv_left_icon.setOnClickListener { finish() }

        // The loading layout covers the refresh layout until showAnchors switches to the success
        // layout.
        initStatusLayout(refreshLayout as View)
        statusLayoutManager.showLoadingLayout()
    }

    override fun loadData() {
        presenter?.requestAnchors()
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F8F8F8))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }

    override fun showAnchors(data: List<AnchorEntity>) {
        statusLayoutManager.showSuccessLayout()
        // Nothing is loaded if initRecyclerView has not created the adapter yet.
        anchorAdapter?.let { setLoadData(it, data, 7) }
    }

}
