/*
 * Binds one match row for the expert pick's nested list: the league short name, day and time
 * joined by a space, both team names, and the two scores, each shown as 0 when null.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchInfo
import com.qmtx.live.app.R

class HaveMaterialListChildAdapter : BaseQuickAdapter<MatchInfo, BaseViewHolder>(R.layout.child_item_specialist) {
    override fun convert(helper: BaseViewHolder, item: MatchInfo) {
        helper.setText(R.id.tv_name, item.matchShortName)
                .setText(R.id.tv_time, "${item.matchDay} ${item.matchTime}")
                .setText(R.id.tv_home_name, item.teamHomeName)
                .setText(R.id.tv_away_name, item.teamAwayName)
                .setText(R.id.tv_score, (item.homeScore ?: 0).toString())
                .setText(R.id.tv_score_away, (item.awayScore ?: 0).toString())
    }
}
