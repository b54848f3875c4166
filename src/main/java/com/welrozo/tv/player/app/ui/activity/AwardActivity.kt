/*
 * Lists the user's prize records page by page. loadData asks AwardPresenter for the current
 * inherited page, and showAwards switches to the success view and hands the rows to setLoadMore
 * along with the adapter. The status layout wraps refreshLayout and stays on its loading view
 * until the first showAwards call.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.view.View
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.AwardItemEntity
import com.welrozo.tv.player.app.ui.adapter.AwardAdapter
import com.welrozo.tv.player.app.ui.presenter.AwardPresenter
import com.welrozo.tv.player.app.ui.view.AwardView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import kotlinx.android.synthetic.main.activity_award.*

class AwardActivity : RefreshActivity<AwardPresenter>(), AwardView {

    // Created in initRecyclerView. While it is null, showAwards still shows the success view but
    // drops the data.
    private var awardAdapter: AwardAdapter? = null

    override fun loadData() {
        getPresenter()?.loadAwardPage(page)
    }

    override fun showAwards(data: List<AwardItemEntity>?) {
        getStatusLayoutManager().showSuccessLayout()
        awardAdapter?.let { setLoadMore(it, data) }
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_award
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    private fun initRecyclerView() {
        awardAdapter = AwardAdapter()
        recyclerView?.adapter = awardAdapter
        // 只在尚未添加分割线时添加
        if (recyclerView?.itemDecorationCount == 0) {
            RecyclerViewUtil.addDivider(this, recyclerView!!, R.color.transparent, 8)
        }
    }

    override fun initView() {
        // Order matters: findRecyclerView must fill recyclerView before initRecyclerView uses it,
        // and the refresh layout is set up before initStatusLayout wraps it.
        initRefreshLayout()
        findRecyclerView()
        initRecyclerView()
        tv_title_middle.text = "奖品记录"
        iv_left_icon.setOnClickListener {
            finish() // 关闭页面
        }
        initStatusLayout(refreshLayout as View)
        getStatusLayoutManager().showLoadingLayout()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F8F8F8))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }
}
