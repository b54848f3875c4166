/*
 * Shows a fixed list of tasks handed in at creation, with no network loading and no load-more.
 * initData prepares the list. setupRecyclerView reads the task list back from the arguments, gives
 * it to a new TaskAdapter and turns paging off. loadData does nothing, so the rows stay as they
 * were when the fragment was set up.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.TaskItemEntity
import com.welrozo.tv.player.app.ui.adapter.TaskAdapter
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

/**
 * 功能: 任务
 */
class TaskFragment : BaseListFragment<BasePresenter>(), BaseView {

    /**
     * Created in setupRecyclerView and stays null if the layout has no list view.
     */
    private var mAdapter: TaskAdapter? = null

    companion object {
        /**
         * The type and list travel in the arguments Bundle so they survive fragment recreation;
         * setupRecyclerView reads "TASK_LIST" back under the same key.
         */
        fun newInstance(taskType: String, taskList: ArrayList<TaskItemEntity>): TaskFragment {
            val args = Bundle()
            val fragment = TaskFragment()
            args.putString("TASK_TYPE", taskType)
            args.putSerializable("TASK_LIST", taskList)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupRecyclerView() {
        // If recyclerView is null, neither the adapter nor the divider is set up.
        recyclerView?.let { view ->
            mAdapter = TaskAdapter()
            mAdapter?.let {
                // The non-null cast throws if the fragment was built without a "TASK_LIST"
                // argument, for example without newInstance.
                it.setNewData(arguments?.getSerializable("TASK_LIST") as ArrayList<TaskItemEntity>)
                view.adapter = it
                // All rows arrive at once through the arguments, so there is no further page to
                // request.
                it.setEnableLoadMore(false)
            }

            RecyclerViewUtil.addDivider(requireActivity(), view, R.color.transparent, 25)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task
    }

    override fun initData() {
        initRecyclerView()
        setupRecyclerView()
    }

    /**
     * Left empty because the rows come from the arguments rather than from a presenter.
     */
    override fun loadData() {
    }
}
