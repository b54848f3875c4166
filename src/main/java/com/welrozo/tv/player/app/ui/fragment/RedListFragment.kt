/*
 * Shows a paged list of red-list entries for the ID passed under the match_bean_id argument and
 * opens MaterialDetailActivity for the tapped entry. initView reads the ID, prepares the refresh
 * and list views and shows the loading state. loadData asks the presenter for that ID and the
 * current page, and the presenter replies through showRedListItems. The fragment also gives the
 * view interface access to its host activity and context.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.RedListData
import com.welrozo.tv.player.app.ui.activity.MaterialDetailActivity
import com.welrozo.tv.player.app.ui.adapter.RedListAdapter
import com.welrozo.tv.player.app.ui.presenter.RedListPresenter
import com.welrozo.tv.player.app.ui.view.RedListItemView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class RedListFragment : BaseListFragment<RedListPresenter>(), RedListItemView {

    private lateinit var adapter: RedListAdapter
    /**
     * Holds the match_bean_id argument, or an empty string if it is absent. It is passed unchanged
     * to loadRedList and as the sport_type extra, with no numeric parsing.
     */
    private var sportType = ""
    
    companion object {
        fun newInstance(id: String): RedListFragment {
            val bundle = Bundle()
            val fragment = RedListFragment()
            bundle.putString("match_bean_id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_red_list
        
    override fun initView() {
        sportType = arguments?.getString("match_bean_id") ?: ""
        
        initRefreshLayout()
        initRecyclerView()
        
        setupRecyclerView()
        initStatusLayout(refreshLayout!!)
        statusLayoutManager.showLoadingLayout()
    }
    
    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives this fragment as well as the row layout. It must be assigned before
        // setOnItemClickListener below reads the lateinit field.
        adapter = RedListAdapter(R.layout.item_red_list, this)
        recyclerView?.adapter = adapter
        
        // recyclerView!! throws if initRecyclerView left the list view null.
        RecyclerViewUtil.addDivider(requireActivity(), recyclerView!!, R.color.transparent, 10f)
        
        // 设置点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }
    
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val intent = Intent(requireActivity(), MaterialDetailActivity::class.java)
        // The cast assumes every row is a RedListData. The row's id and sportType go to the detail
        // screen.
        val item = adapter.getItem(i) as RedListData
        intent.putExtra("red_detail_id", item.id)
        intent.putExtra("sport_type", sportType)
        startActivity(intent)
    }
    
    override fun loadData() {
        presenter?.loadRedList(sportType, page)
    }
    
    // RedListItemView实现
    override fun getBaseActivity(): BaseActivity<*> = activity as BaseActivity<*>
        
    /**
     * Returns the base fragment's context unchanged and exposes it through RedListItemView.
     */
    override fun getCtx(): android.content.Context = super.getCtx()
        
    override fun showRedListItems(list: MutableList<RedListData>?) {
        statusLayoutManager.showSuccessLayout()
        // Switches from the loading layout to the list before setDataWithType fills the adapter.
        setDataWithType(adapter, list, 10)
    }
}
