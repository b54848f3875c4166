package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmtx.live.app.R

/**
 * Shows one plain text line per item.
 */
class MatchTeamMsgAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_match_team_msg) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)
    }
}
