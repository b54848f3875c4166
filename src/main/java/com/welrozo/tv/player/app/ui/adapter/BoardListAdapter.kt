/*
 * Binds notice rows: each BoardBean's title, content and creation time go into three text views of
 * the row layout given at construction, along with the first list.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.BoardBean
import com.qmtx.live.app.R

/**
 * 公告列表adapter
 */
class BoardListAdapter(layoutResId: Int, data: List<BoardBean>?) : BaseQuickAdapter<BoardBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BoardBean) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.createTime)
    }
}
