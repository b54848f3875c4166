/*
 * Binds one team row of a per-period score table. item.type picks the away style (blue text, away
 * background shape and away logo) or the home style (red text, home background shape and home
 * logo). The period, overtime, total and team name texts are then filled, with null shown as -.
 * The two logos are given at construction and reused for every row of that side.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchTopItemEntity
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class MatchTeamTopAdapter(
    layoutResId:Int,
    private val awayTeamLogo:String?,
    private val homeTeamLogo: String?,
): BaseQuickAdapter<MatchTopItemEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: MatchTopItemEntity) {
        val view = helper.getView<View>(R.id.view)
        // type 1 selects the away style; every other value, including unexpected ones, gets the
        // home style.
        if (item.type==1) {
            view.background = mContext.getDrawable(R.drawable.shape_match_top_away)
            GlideImageLoader.loadImage(mContext, awayTeamLogo, helper.getView<ImageView>(R.id.iv_data_team_icon))
            // All seven text colours and the background are set on every bind, because holders are
            // recycled. Skipping one would leave the other side's colour on a reused row.
            helper.setTextColor(R.id.tv_first, mContext.resources.getColor(R.color.color_2A82E4))
                .setTextColor(R.id.tv_second, mContext.resources.getColor(R.color.color_2A82E4))
                .setTextColor(R.id.tv_third, mContext.resources.getColor(R.color.color_2A82E4))
                .setTextColor(R.id.tv_fourth, mContext.resources.getColor(R.color.color_2A82E4))
                .setTextColor(R.id.tv_OT, mContext.resources.getColor(R.color.color_2A82E4))
                .setTextColor(R.id.tv_total, mContext.resources.getColor(R.color.color_2A82E4))
                .setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_2A82E4))
        }else {
            view.background = mContext.getDrawable(R.drawable.shape_match_top_home)
            GlideImageLoader.loadImage(mContext, homeTeamLogo, helper.getView<ImageView>(R.id.iv_data_team_icon))

            helper.setTextColor(R.id.tv_first, mContext.resources.getColor(R.color.color_FA5353))
                .setTextColor(R.id.tv_second, mContext.resources.getColor(R.color.color_FA5353))
                .setTextColor(R.id.tv_third, mContext.resources.getColor(R.color.color_FA5353))
                .setTextColor(R.id.tv_fourth, mContext.resources.getColor(R.color.color_FA5353))
                .setTextColor(R.id.tv_OT, mContext.resources.getColor(R.color.color_FA5353))
                .setTextColor(R.id.tv_total, mContext.resources.getColor(R.color.color_FA5353))
                .setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_FA5353))
        }

        // Texts are set after the colours in both branches; any null field shows -.
        helper.setText(R.id.tv_first, item.firstMatch?:"-")
                .setText(R.id.tv_second,item.secondMatch?:"-")
                .setText(R.id.tv_third, item.thirdMatch?:"-")
                .setText(R.id.tv_fourth, item.fourthMatch?:"-")
                .setText(R.id.tv_OT, item.oTMatch?:"-")
                .setText(R.id.tv_total, item.totalMatch?:"-")
                .setText(R.id.tv_name, item.teamName?:"-")
    }
}
