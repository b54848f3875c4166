/*
 * Shows a paged list of special-ball items for one category ID and opens MaterialDetailActivity
 * for the tapped item. newInstance packs the ID and title into the arguments. initView reads the
 * ID into sportType and shows the loading state. loadData passes the page, pageSize and the ID as
 * an Int to the presenter, which answers through showSpecialBallItems.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.CategoryBean
import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.welrozo.tv.player.app.ui.activity.MaterialDetailActivity
import com.welrozo.tv.player.app.ui.adapter.HaveMaterialListAdapter
import com.welrozo.tv.player.app.ui.presenter.SpecialBallPresenter
import com.welrozo.tv.player.app.ui.view.SpecialBallListView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import org.greenrobot.eventbus.EventBus

class HaveMaterialListFragment : BaseListFragment<SpecialBallPresenter>(), SpecialBallListView {
    
    companion object {
        fun newInstance(id: String, title: String): HaveMaterialListFragment {
            val args = Bundle()
            args.putString(CategoryBean.ID, id)
            args.putString(CategoryBean.TITLE, title)
            val fragment = HaveMaterialListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    /**
     * Assigned inside setupRecyclerView. If recyclerView were null there, this would stay unset,
     * and showSpecialBallItems would throw UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: HaveMaterialListAdapter
    /**
     * Holds the category ID from the arguments and is also sent as the sport_type extra on item
     * taps. It stays empty until initView reads the argument.
     */
    private var sportType: String = ""
    
    override fun getLayoutId(): Int = R.layout.fragment_have_material
    
    override fun initView() {
        useWhiteBackground = true
        initRecyclerView()
        initRefreshLayout()
        setupRecyclerView()
        
        // 获取ID参数
        arguments?.let {
            it.getString(CategoryBean.ID)?.let { id -> sportType = id }
        }
        
        // The !! requires refreshLayout to be non-null after initRefreshLayout, otherwise this
        // line throws.
        initStatusLayout(refreshLayout!!)
        statusLayoutManager.showLoadingLayout()
    }
    
    private fun setupRecyclerView() {
        recyclerView?.apply {
            adapter = HaveMaterialListAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter, view, position)
                }
            }.also {
                this@HaveMaterialListFragment.mAdapter = it
            }
            
            RecyclerViewUtil.addDivider(requireActivity(), this, R.color.transparent, 2)
        }
    }
    
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val intent = Intent(requireContext(), MaterialDetailActivity::class.java)
        // The cast assumes the tapped row is a SpecialBallItemBean. Its id and the current
        // sportType are what the detail screen receives.
        val item = adapter.getItem(i) as SpecialBallItemBean
        intent.putExtra("red_detail_id", item.id)
        intent.putExtra("sport_type", sportType)
        startActivity(intent)
    }
    
    override fun loadData() {
        // toInt needs sportType to be a decimal integer string. An ID of "42" sends 42, while an
        // empty or non-numeric ID throws NumberFormatException.
        presenter?.loadSpecialBalls("", page, pageSize, sportType.toInt())
    }
    
    override fun showSpecialBallItems(items: List<SpecialBallItemBean>?) {
        statusLayoutManager.showSuccessLayout()
        // The loading layout is replaced by the list before setRefreshData hands the items to the
        // adapter.
        setRefreshData(mAdapter, items)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
