/*
 * Groups playback entries by date: each row shows a date header and an inner vertical list filled
 * by LivePlaybackItemAdapter with that date's infos.
 */
package com.welrozo.tv.player.app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.LivePlaybackListBean
import com.qmtx.live.app.R

class LivePlaybackListItemAdapter() : BaseQuickAdapter<LivePlaybackListBean, BaseViewHolder>(R.layout.item_live_playback_list) {

    override fun convert(helper: BaseViewHolder, item: LivePlaybackListBean) {
        // The separator line is kept out of view only for the row at layout position 0, the first
        // group, while its space in the layout is kept.
        helper.setVisible(R.id.view_line_1,helper.layoutPosition != 0)
        helper.setText(R.id.tv_data, item.date)
        val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
        // A new layout manager and child adapter are set on every bind, so a recycled row never
        // shows the previous date's entries.
        recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)
        val adapter = LivePlaybackItemAdapter()
        recyclerView.adapter = adapter
        adapter.setNewData(item.infos)
    }
}
