/*
 * Binds one team-comparison row: a stat name, the two team values as text, and two bars whose
 * widths reflect the values. Widths are written straight into each bar's existing layout params.
 * When either value is 0 no ratio can be taken, so the larger side grows in tiers over a fixed
 * base. Otherwise the smaller side gets 180 and the larger side 180 times the ratio.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchTeamBean
import com.qmtx.live.app.R

class MatchTeamAdapter(layoutResId:Int): BaseQuickAdapter<MatchTeamBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: MatchTeamBean) {
        val viewHome = helper.getView<View>(R.id.view_home)
        val viewAway = helper.getView<View>(R.id.view_away)
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_score_home, item.homeValue.toString())
                .setText(R.id.tv_score_away, item.awayValue.toString())

        // These are the views' own params objects, so changing width here resizes the bars in the
        // bound row; widths are in pixels.
        val awayParams = viewAway.layoutParams
        val homeParams = viewHome.layoutParams

        // 按两队数值的比例计算宽度，较小值为0时按数值区间计算宽度
        val maxValue = item.awayValue.coerceAtLeast(item.homeValue).toFloat()
        val minValue = item.awayValue.coerceAtMost(item.homeValue)
        // The non-zero side grows by tiers over a 90 base. Away 5 with home 0 gives away 140, away
        // 15 gives 165 and away 30 gives 120, while the zero side stays at 90. Both 0 reaches the
        // home branch and gives 90 to each.
        if (minValue==0) {
            if (item.awayValue > item.homeValue) {
                if (item.awayValue<10) {
                    awayParams.width = item.awayValue*10+90
                }else if (item.awayValue in 10..20) {
                    awayParams.width = item.awayValue*5+90
                }else {
                    awayParams.width = item.awayValue+90
                }
                homeParams.width = 90
            } else {
                if (item.homeValue<10) {
                    homeParams.width = item.homeValue*10+90
                }else if (item.homeValue in 10..20) {
                    homeParams.width = item.homeValue*5+90
                }else {
                    homeParams.width = item.homeValue+90
                }
                awayParams.width = 90
            }
        }else {
            // Home 3 and away 6 give ratio 2, so away is 360 and home 180. Equal values reach the
            // else branch and both get 180.
            val ratio = maxValue / minValue
            if (item.awayValue > item.homeValue) {
                awayParams.width = (180 * ratio).toInt()
                homeParams.width =180
            } else {
                awayParams.width = 180
                homeParams.width = (180 * ratio).toInt()
            }
        }

    }
}
