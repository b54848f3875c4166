/*
 * Binds a scheduled-match row with expert material: short name, time, both team names, the home,
 * away and draw odds, and both team logos. Any missing odds value is shown as the text "0", and
 * the logos load through Glide scoped to the row's view.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MaterialScheduleItemEntity
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class HaveMaterialMatchAdapter : BaseQuickAdapter<MaterialScheduleItemEntity, BaseViewHolder>(R.layout.child_match_have_material) {


    override fun convert(helper: BaseViewHolder, item: MaterialScheduleItemEntity) {
        helper.setText(R.id.tv_short_name, item.matchShortName)
                .setText(R.id.tv_time, item.matchTime)
                .setText(R.id.tv_home, item.homeName)
                .setText(R.id.tv_away, item.awayName)
                .setText(R.id.home_odd, item.homeOdds ?: "0")
                .setText(R.id.away_odd, item.awayOdds ?: "0")
                .setText(R.id.flat_odd, item.flatOdds ?: "0")
        // Logos load through the row view, so the requests follow that view's lifetime.
        GlideImageLoader.loadImageFromView(helper.itemView, item.homeLogo, helper.getView(R.id.iv_home_logo))
        GlideImageLoader.loadImageFromView(helper.itemView, item.awayLogo, helper.getView(R.id.iv_away_logo))
    }
}
