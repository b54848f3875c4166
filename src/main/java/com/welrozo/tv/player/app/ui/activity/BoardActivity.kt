/*
 * Shows the announcement list from data already cached under "board_list" in SpUtils. Nothing is
 * requested, so loadData is empty and the list is only as current as whatever last wrote that key.
 * initView sets the title and back button and fills recycler_board once.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.BoardBean
import com.welrozo.tv.player.app.ui.adapter.BoardListAdapter
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.SpUtils
import kotlinx.android.synthetic.main.activity_board.*

class BoardActivity : RefreshActivity<IBasePresenter>(), IBaseDisplay {

    override fun loadData() {

    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_board
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun initView() {
        initBaseView()

        tv_title_middle.text = "公告列表"
        iv_left_icon.setOnClickListener {
            finish() // 关闭页面
        }

        // If getObject returns null, that null list goes straight to BoardListAdapter, with
        // item_board_list as the row layout.
        val boardBeanList = SpUtils.getObject("board_list") as ArrayList<BoardBean>?
        val adapter = BoardListAdapter(R.layout.item_board_list, boardBeanList)
        recycler_board?.layoutManager = LinearLayoutManager(getActivity())
        recycler_board?.adapter = adapter
    }
}
