/*
 * Shows one odds table for a match. newInstance packs the list, the odds type and the ball type
 * into the arguments, and initialize reads them back. setupViews then uses the odds type to show
 * one of three header layouts, uses the ball type to show or hide tv_pj_title, and hands the list
 * to a MatchIndexAdapter on the recycler view.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.MatchIndexDataEntity
import com.welrozo.tv.player.app.ui.adapter.MatchIndexAdapter
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.IBaseView

class MatchIndexFragment2 : BaseListFragment<BasePresenter>(), IBaseView {

    /**
     * Null until initialize runs. It stays null if the bundle lacks the list or holds another
     * type, because the cast is a safe cast.
     */
    private var indexData: ArrayList<MatchIndexDataEntity>? = null
    private var indexType = 1 // 1:让球 2:欧赔 3:大小球
    private var ballType = 0

    /**
     * Created in setupViews. Reading it before then throws, because it is lateinit.
     */
    private lateinit var adapter: MatchIndexAdapter

    companion object {
        /**
         * The three keys written here must match the ones initialize reads back.
         */
        fun newInstance(indexData: ArrayList<MatchIndexDataEntity>, indexType: Int, ballType: Int): MatchIndexFragment2 {
            val fragment = MatchIndexFragment2()
            val args = Bundle().apply {
                putSerializable("index_data", indexData)
                putInt("index_type", indexType)
                putInt("ball_type", ballType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = com.qmtx.live.app.R.layout.fragment_detail_item_index

    override fun initialize() {
        arguments?.let { bundle ->
            @Suppress("UNCHECKED_CAST")
            indexData = bundle.getSerializable("index_data") as? ArrayList<MatchIndexDataEntity>
            // No default is given, so a missing key yields 0. That matches none of the when
            // branches in setupViews, so all three header layouts keep whatever visibility the
            // layout file gives them.
            indexType = bundle.getInt("index_type")
            ballType = bundle.getInt("ball_type", 0)
        }

        // setupViews sets the layout manager and adapter on recyclerView, so it runs after
        // initRecyclerView.
        initRecyclerView()
        setupViews()
    }

    override fun onRefresh4() {
    }

    private fun setupViews() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = MatchIndexAdapter(indexType, ballType)

        when (indexType) {
            1 -> { // 让球盘口
                requireView().findViewById<View>(R.id.layout_rangqiu).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.layout_oupei).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout_daxiaoqiu).visibility = View.GONE
            }
            2 -> { // 欧赔
                requireView().findViewById<View>(R.id.layout_rangqiu).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout_oupei).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.layout_daxiaoqiu).visibility = View.GONE
            }
            3 -> { // 大小球盘口
                requireView().findViewById<View>(R.id.layout_rangqiu).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout_oupei).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout_daxiaoqiu).visibility = View.VISIBLE
            }
        }

        // Ball type 1 hides the tv_pj_title title. Every other value, including the default 0,
        // shows it.
        if (ballType == 1){
            requireView().findViewById<TextView>(R.id.tv_pj_title).visibility = View.GONE
        }
        else{
            requireView().findViewById<TextView>(R.id.tv_pj_title).visibility = View.VISIBLE
        }


        // recyclerView is read with a safe call, so when it is null the adapter is built but never
        // attached.
        recyclerView?.adapter = adapter
        adapter.setNewData(indexData)
    }
}
