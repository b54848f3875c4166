/*
 * Binds expert picks: each RedListData row shows its title, match description and release time.
 */
package com.welrozo.tv.player.app.ui.adapter

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.RedListData

/**
 * Expert picks (红单) of a match: title, match description and release time.
 */
class RedListAdapter(layoutResId: Int, private val fragment: Fragment) :
    BaseQuickAdapter<RedListData, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RedListData) {
        // R is written out in full because this file does not import it.
        helper.setText(com.qmtx.live.app.R.id.tv_title, item.title)
            .setText(com.qmtx.live.app.R.id.tv_content, item.matchDesc)
            .setText(com.qmtx.live.app.R.id.tv_time, item.releaseTime)
    }
}
