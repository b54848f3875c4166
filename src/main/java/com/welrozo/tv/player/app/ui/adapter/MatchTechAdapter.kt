package com.welrozo.tv.player.app.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.GameStat
import com.qmtx.live.app.R

import java.math.BigDecimal

/**
 * maxBarWidth is the pixel width that the two bars divide between them.
 */
class MatchTechAdapter(layoutResId:Int, private val maxBarWidth: Int):BaseQuickAdapter<GameStat, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: GameStat) {
        val viewHome = helper.getView<View>(R.id.view_home)
        val viewAway = helper.getView<View>(R.id.view_away)
        // Display goes through BigDecimal: 12.50 shows as 12.5, 100 stays 100 because
        // toPlainString avoids exponent form, and null shows 0. A non-numeric string throws
        // NumberFormatException here.
        helper.setText(R.id.tv_name, item.statName)
                .setText(R.id.tv_score_home, BigDecimal(item.statHome ?: "0").stripTrailingZeros().toPlainString())
                .setText(R.id.tv_score_away, BigDecimal(item.statAway ?: "0").stripTrailingZeros().toPlainString())

        val statAway = item.statAway?.toDouble() ?: 0.0
        val statHome = item.statHome?.toDouble() ?: 0.0

        val awayParams = viewAway.layoutParams
        val homeParams = viewHome.layoutParams

        // With maxBarWidth 300, home 2 and away 1 give home 200 and away 100. If one side is 0,
        // that side gets 0 and the other the full width; both 0 give both 0.
        if (statAway != 0.0 && statHome != 0.0) { // 避免除以零错误
            val total = statHome + statAway
            homeParams.width = (maxBarWidth * statHome / total).toInt()
            awayParams.width = (maxBarWidth * statAway / total).toInt()
        } else {
            // 如果其中一个为0，则对应的视图宽度设为0
            awayParams.width = when {
                statAway == 0.0 -> 0
                else -> maxBarWidth
            }
            homeParams.width = when {
                statHome == 0.0 -> 0
                else -> maxBarWidth
            }
        }

    }
}
