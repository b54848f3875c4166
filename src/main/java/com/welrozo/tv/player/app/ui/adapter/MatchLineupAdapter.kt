/*
 * Lists one team's lineup: each row shows a player name beside the same bundled head image, loaded
 * as a circle. The background shape behind that image is the home or away style, chosen by the
 * isHomeTeam flag fixed at construction, so each side needs its own adapter instance.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.Lineup
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class MatchLineupAdapter(private val isHomeTeam: Boolean) : BaseQuickAdapter<Lineup, BaseViewHolder>(R.layout.item_foot_lineup) {

    override fun convert(helper: BaseViewHolder, item: Lineup) {
        helper.setText(R.id.tv_name, item.playerName)
        GlideImageLoader.loadCircleAvatarViewResource(helper.itemView, R.mipmap.icon_foot_head, helper.getView(R.id.iv_icon))
        helper.getView<ImageView>(R.id.iv_icon).setBackgroundResource(if (isHomeTeam) R.drawable.shape_lineup_home_bg else R.drawable.shape_lineup_away_bg)
    }
}
