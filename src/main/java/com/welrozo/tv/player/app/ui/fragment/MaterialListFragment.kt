/*
 * Shows a paged, refreshable list of special-ball items for one category and one specialist.
 * initData reads both ids from the arguments, sets up the list, refresh layout, adapter and status
 * layout, then shows the loading state. loadData requests the base class's current page and page
 * size, and showSpecialBallItems switches to the success state and passes the items to
 * setRefreshData. Tapping an item opens MaterialDetailActivity for that item.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.welrozo.tv.player.app.ui.activity.MaterialDetailActivity
import com.welrozo.tv.player.app.ui.adapter.ChildMaterialListAdapter
import com.welrozo.tv.player.app.ui.presenter.SpecialBallPresenter
import com.welrozo.tv.player.app.ui.view.SpecialBallListView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import org.greenrobot.eventbus.EventBus

class MaterialListFragment : BaseListFragment<SpecialBallPresenter>(), SpecialBallListView {

    /**
     * Assigned only inside initRecycler when recyclerView exists; it must be set before
     * showSpecialBallItems or an item click uses it.
     */
    private lateinit var mAdapter: ChildMaterialListAdapter
    private var categoryId = ""
    private var specialistId = ""

    companion object {
        fun newInstance(
            id: String,
            title: String,
            specialistId: String
        ): MaterialListFragment {
            val args = Bundle()
            val fragment =
                MaterialListFragment()
            // initData reads back the id and specialist id from these keys.
            args.putString(CategoryBean.ID, id)
            args.putString(CategoryBean.TITLE, title)
            args.putString("SPECIALIST_ID", specialistId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initRecycler() {
        recyclerView?.also {
            mAdapter = ChildMaterialListAdapter(categoryId)
            // The cast assumes every adapter item is a SpecialBallItemBean; the detail screen gets
            // the item id plus the adapter's sportId.
            mAdapter.setOnItemClickListener { adapter, _, position ->
                startActivity(Intent(requireContext(), MaterialDetailActivity::class.java).apply {
                    this.putExtra(
                        "red_detail_id",
                        (adapter.getItem(position) as SpecialBallItemBean).id
                    )
                    this.putExtra("sport_type", mAdapter.sportId)
                })
            }
            it.adapter = mAdapter
            // Adds a transparent divider of size 2 between items.
            RecyclerViewUtil.addDivider(requireActivity(), it, R.color.transparent, 2)
        }
    }

    override fun loadData() {
        // toInt throws NumberFormatException if the category id is empty or not numeric.
        mPresenter?.loadSpecialBalls(specialistId, page, pageSize, categoryId.toInt())
    }

    override fun showSpecialBallItems(listInfo: List<SpecialBallItemBean>?) {
        mState.showSuccess()
        setRefreshData(mAdapter, listInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        useWhiteBackground = true
        categoryId = arguments?.getString(CategoryBean.ID).orEmpty()
        specialistId = arguments?.getString("SPECIALIST_ID").orEmpty()
        // initRecyclerView comes before initRecycler so recyclerView exists, and the ids are read
        // first because the adapter is built with categoryId.
        initRecyclerView()
        initRefreshLayout()
        initRecycler()
        initStatusLayout(refreshLayout as View)
        // The loading state stays until showSpecialBallItems calls showSuccess.
        mState.showLoading()
    }

    override fun getLayoutId() = R.layout.fragment_have_material

}
