/*
 * Binds one row of a match event timeline, where each item carries a minute, a side flag, a name,
 * an optional score and an event name. convert first hides both side blocks and both icon rows,
 * then reveals the left block, the right block or both according to item.type. It asks
 * getEventIcon for a drawable and shows the icon row only when that result is non-zero.
 * getEventIcon maps the event name to an icon by exact match first, then runs substring checks
 * that can replace that result.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchDataGoalEntity
import com.qmtx.live.app.R

/**
 * The caller supplies the layout, so it must contain every id looked up in convert.
 */
class MatchDataAdapter(layoutResId: Int) :
        BaseQuickAdapter<MatchDataGoalEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: MatchDataGoalEntity) {
        val rlLeft = helper.getView<RelativeLayout>(R.id.rl_left)
        val rlRight = helper.getView<RelativeLayout>(R.id.rl_right)

        val ivLeftIcon = helper.getView<ImageView>(R.id.iv_left_icon)
        val ivRightIcon = helper.getView<ImageView>(R.id.iv_right_icon)

        val llLeftIcon = helper.getView<LinearLayout>(R.id.ll_left_icon)
        val llRightIcon = helper.getView<LinearLayout>(R.id.ll_right_icon)
        // Every side view is reset on each bind because row holders are recycled; without this, a
        // row last bound as type 1 would keep its left block visible when reused for type 2.
        // INVISIBLE keeps the hidden views' space in the layout.
        llLeftIcon.visibility = View.INVISIBLE
        llRightIcon.visibility = View.INVISIBLE
        rlLeft.visibility = View.INVISIBLE
        rlRight.visibility = View.INVISIBLE

        // With minutes 45 the time label reads 45'.
        helper.setText(R.id.tv_time, item.minutes + "'")
        // A type other than 0, 1 or 2 leaves both blocks hidden, so only the time is shown.
        when (item.type) {
            // Type 0 fills both sides with the same name, score and icon.
            0 -> {
                rlLeft.visibility = View.VISIBLE
                rlRight.visibility = View.VISIBLE
                if (getEventIcon(item.eventName) != 0) {
                    llRightIcon.visibility = View.VISIBLE
                    llLeftIcon.visibility = View.VISIBLE
                    ivLeftIcon.setImageResource(getEventIcon(item.eventName))
                    ivRightIcon.setImageResource(getEventIcon(item.eventName))
                }
                helper.setText(R.id.tv_left_name, item.name)
                        .setText(R.id.tv_left_score, item.score)
                        .setText(R.id.tv_right_name, item.name)
                        .setText(R.id.tv_right_score, item.score)
            }

            1 -> {
                rlLeft.visibility = View.VISIBLE
                if (getEventIcon(item.eventName) != 0) {
                    llLeftIcon.visibility = View.VISIBLE
                    ivLeftIcon.setImageResource(getEventIcon(item.eventName))
                }
                helper.setText(R.id.tv_left_name, item.name)
                        .setText(R.id.tv_left_score, item.score)
            }
            2 -> {
                rlRight.visibility = View.VISIBLE

                if (getEventIcon(item.eventName) != 0) {
                    llRightIcon.visibility = View.VISIBLE
                    ivRightIcon.setImageResource(getEventIcon(item.eventName))
                }

                helper.setText(R.id.tv_right_name, item.name)
                        .setText(R.id.tv_right_score, item.score)
            }
        }

        helper.setGone(R.id.tv_right_score, !item.score.isNullOrEmpty())
                .setGone(R.id.tv_left_score, !item.score.isNullOrEmpty())
    }

    /**
     * Returns 0 when nothing matches, including for a null name; convert treats 0 as showing no
     * icon.
     */
    private fun getEventIcon(eventName: String?): Int {
        var iconId = when (eventName) {
            "得到一张黄牌" -> R.mipmap.icon_warning
            "红牌" -> R.mipmap.icon_red_warning_card
            "乌龙球" -> R.mipmap.icon_own_goal
            "两黄一红" -> R.mipmap.icon_two_warning
            "射失点球" -> R.mipmap.icon_penalty_kick_error
            "替换下场" -> R.mipmap.icon_swap_out
            "替补登场" -> R.mipmap.icon_swap_in
            "点球命中" -> R.mipmap.icon_penalty_kick
            else -> 0
        }

        // These substring checks run after the exact match and override it. The assist check runs
        // last, so a name containing both 进球 and 助攻 gets the assist icon. 点球命中 keeps its own icon
        // because it contains neither goal substring.
        if (eventName?.contains("得分")==true) {
            iconId = R.mipmap.icon_goal
        }
        if (eventName?.contains("进球")==true) {
            iconId = R.mipmap.icon_goal
        }
        if (eventName?.contains("助攻")==true) {
            iconId = R.mipmap.icon_assists
        }
        return iconId
    }
}
