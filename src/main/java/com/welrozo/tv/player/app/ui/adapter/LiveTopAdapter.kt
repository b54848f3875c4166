/*
 * Binds a top-match card with both teams' names, logos and scores, a colored score line, the match
 * date and a status area. The status decides which of the score block and the date/time block
 * shows, and for status 2 whether the label reads subscribed or not. Tapping the status area posts
 * a subscription toggle on the default EventBus. The adapter never changes isSubscribe itself; a
 * subscriber to that event has to do so and refresh the list.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseContext
import org.greenrobot.eventbus.EventBus

class LiveTopAdapter(private val baseFragment: BaseContext<*>) : BaseQuickAdapter<MatchContentBean.MatchListsBean.MatchInfosBean, BaseViewHolder>(R.layout.item_match_topl_live_1) {

    /**
     * Acts only for status 2, the state that shows the subscribe label, and posts the match id,
     * the flipped subscription flag and the tag SUBSCRIBE_TOP.
     */
    private fun toggleSubscribe(item: MatchContentBean.MatchListsBean.MatchInfosBean, view: View) {
        if (item.status == 2) {
            EventBus.getDefault().post(StreamInfo(item.id, !item.isSubscribe, "SUBSCRIBE_TOP"))
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: MatchContentBean.MatchListsBean.MatchInfosBean) {
        val awayTeam = item.awayTeam
        val homeTeam = item.homeTeam
        helper.setText(R.id.tv_name, item.matchShortName)
                .setText(R.id.tv_team_name, homeTeam.teamName)
                .setText(R.id.tv_team_name_away, awayTeam.teamName)
                .setText(R.id.tv_home_score, homeTeam.score.toString())
                .setText(R.id.tv_away_score, awayTeam.score.toString())
        GlideImageLoader.loadTeamLogo(baseFragment, homeTeam.teamIcon, helper.getView(R.id.iv_team_icon))
        GlideImageLoader.loadTeamLogo(baseFragment, awayTeam.teamIcon, helper.getView(R.id.iv_team_icon_away))
        // The higher score is drawn dark and the lower grey, so 2:1 darkens the home score; a 0:0
        // tie greys both, and any other tie, such as 1:1, darkens both.
        when {
            homeTeam.score > awayTeam.score -> {
                helper.setTextColor(R.id.tv_home_score, Color.parseColor("#353335"))
                helper.setTextColor(R.id.tv_away_score, Color.parseColor("#8B8888"))
            }
            homeTeam.score < awayTeam.score -> {
                helper.setTextColor(R.id.tv_away_score, Color.parseColor("#353335"))
                helper.setTextColor(R.id.tv_home_score, Color.parseColor("#8B8888"))
            }
            homeTeam.score == 0 -> {
                helper.setTextColor(R.id.tv_away_score, Color.parseColor("#8B8888"))
                helper.setTextColor(R.id.tv_home_score, Color.parseColor("#8B8888"))
            }
            else -> {
                helper.setTextColor(R.id.tv_away_score, Color.parseColor("#353335"))
                helper.setTextColor(R.id.tv_home_score, Color.parseColor("#353335"))
            }
        }

        // Keeps the text after the first dash, so a YYYY-MM-DD value shows as MM-DD; with no dash
        // indexOf gives -1, the start becomes 0 and the whole string is kept.
        val date: String = try {
            val data = item.matchDate.toString()
            val dataTime = data.indexOf("-") + 1
            data.substring(dataTime)
        } catch (e: Exception) {
            ""
        }
        // If the cut leaves nothing, for example a trailing dash, the full date text is shown.
        helper.setText(R.id.tv_match_date, date.ifEmpty { item.matchDate.toString() })
        when (item.status) {
            // Status 1 shows the status icon and the score block and hides the subscribe area and
            // the date/time block.
            1 -> {
                helper.setGone(R.id.iv_status, true)
                helper.setGone(R.id.ll_status, false)
                helper.setGone(R.id.ll_match_score, true)
                helper.setGone(R.id.ll_match_date_time, false)
            }
            // Status 2 shows the subscribe label and the date/time block in place of the score;
            // any other status leaves these views as the previous binding set them.
            2 -> {
                helper.setGone(R.id.iv_status, false)
                if (item.isSubscribe) {
                    helper.setText(R.id.tv_status, "已预约")
                } else {
                    helper.setText(R.id.tv_status, "预约")
                }
                helper.setGone(R.id.ll_status, true)
                helper.setGone(R.id.ll_match_score, false)
                helper.setGone(R.id.ll_match_date_time, true)
            }
        }
        // onSingleClick from the singleclick library is used here, and the listener is set again
        // on every bind, so it always refers to the item the row currently shows.
        helper.getView<View>(R.id.ll_status)?.onSingleClick {
            toggleSubscribe(item, it)
        }

    }


}
