/*
 * Binds red list entries, each row showing the title, match description and release time as given
 * by RedListData.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.RedListData
import com.qmtx.live.app.R

class RedDetailListAdapter
protected constructor() :
    BaseQuickAdapter<RedListData, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: RedListData) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.matchDesc)
            .setText(R.id.tv_time, item.releaseTime)
    }
}
