/*
 * Binds each followed MatchInfoEntity into a match row. Halftime and corner strings become
 * two-part scores, item.status picks the score and status styling, and in-play matches show up to
 * three guide avatars. Tapping the subscribe icon does not change the row itself. It posts a
 * StreamInfo on the default EventBus with the match id, the requested new state and the holder's
 * layout position. The handler of that event must update the data and refresh the row.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import org.greenrobot.eventbus.EventBus

class FollowMatchContentAdapter :  BaseQuickAdapter<MatchInfoEntity, BaseViewHolder>(R.layout.item_match_content_2){

    override fun convert(helper: BaseViewHolder, item: MatchInfoEntity) {

        // All guide slots start hidden on every bind, so a recycled row never shows another
        // match's avatars. Only the status 1 branch shows them again.
        helper.setGone(R.id.iv_guest_1,false)
            .setGone(R.id.iv_guest_2,false)
            .setGone(R.id.iv_guest_3,false)
        helper.getView<ImageView>(R.id.iv_subscribe).apply {
            this.setImageResource(if (item.subscribe==true) R.mipmap.match_subscribe else R.mipmap.match_unsubscribed)
            // The listener is replaced on every bind, so it captures the item currently bound to
            // this holder.
            this.onSingleClick { view: View ->
                onSubscribeClick(item,helper,view)
            }
        }
        val home = item.homeTeam
        val away = item.awayTeam
        // Scores arrive as "home:away" strings. Halftime is trimmed before the split, so " 2 : 1 "
        // gives ["2 ", " 1"], and each part is trimmed again when shown.
        var half = item.halftimeScore?.trim()?.split(":")
        var cornerKick = item.cornerKick?.split(":")
        if (half != null && half.isEmpty()) {
            Log.e("matchInfo", "half 0 $half")
            half = arrayListOf("0", "0")
        }
        if (half != null && half.size == 1) {
            Log.e("matchInfo", "half 1 $half")
            // A single part means there was no colon. "" becomes 0-0 and "2" becomes 2-0, so the
            // text below can read index 1.
            half = arrayListOf(if (half[0].isEmpty()) "0" else half[0], "0")
        }

        if (cornerKick != null && cornerKick.isEmpty()) {
            Log.e("matchInfo", "cornerKick 0 $cornerKick")
            cornerKick = arrayListOf("0", "0")
        }
        if (cornerKick != null && cornerKick.size == 1) {
            Log.e("matchInfo", "cornerKick 1 $cornerKick")
            cornerKick = arrayListOf(if (cornerKick[0].isEmpty()) "0" else cornerKick[0],"0")
        }

        // A null score string shows 0 on both sides. With halftime "1:0" and corners "5:3", the
        // info reads 半：1-0  角：5-3.
        helper.setText(R.id.tv_time,item.matchTime)
            .setText(R.id.tv_info, "半：${half?.let { it[0].trim() } ?: 0}-${half?.let { it[1].trim() } ?: 0}  角：${cornerKick?.let { it[0] } ?: 0}-${cornerKick?.let { it[1] } ?: 0}")
           .getView<TextView>(R.id.tv_name).apply {
               text = item.matchShortName
           }

        // Status 2 is not started, 1 is in play and 3 is finished. In-play and finished rows show
        // team scores, with a null score shown as 0. Not-started rows show blank scores and a grey
        // VS.
        when(item.status){
            //未开
            2->
                helper.setText(R.id.tv_status_name,"未开")
                    .setText(R.id.tv_home_score, "")
                    .setText(R.id.tv_away_score, "")
                    ?.getView<TextView>(R.id.tv_status).apply {
                    this?.text = " VS "
                    this?.setTextColor(mContext.getColor(R.color.color_758199))
                }
            //已开
            1 ->{
                helper.setText(R.id.tv_status_name, "已开")
                        .setText(R.id.tv_home_score, (home?.score ?: 0).toString())
                        .setText(R.id.tv_away_score, (away?.score ?: 0).toString())
                        .getView<TextView>(R.id.tv_status).apply {
                            this.text = " - "
                            this.setTextColor(mContext.getColor(R.color.color_FC7436))
                        }

                val guides = item.guides

                // A null or empty guide list shows the no-guide image instead of avatars.
                if (guides == null||guides.isEmpty()){
                    helper.setGone(R.id.iv_no_guest,true)
                }else{
                    // More than three guides fill the three avatar slots with the first three.
                    when(guides.size){
                        1->{
                            helper.setGone(R.id.iv_guest_1,true)
                            GlideImageLoader.loadAvatarFromView(helper.itemView,guides[0].avatar,helper.getView(R.id.iv_guest_1))
                        }
                        2->{
                            helper.setGone(R.id.iv_guest_1,true)
                            helper.setGone(R.id.iv_guest_2,true)
                            GlideImageLoader.loadAvatarFromView(helper.itemView,guides[0].avatar,helper.getView(R.id.iv_guest_1))
                            GlideImageLoader.loadAvatarFromView(helper.itemView,guides[1].avatar,helper.getView(R.id.iv_guest_2))
                        }
                        else->{
                            helper.setGone(R.id.iv_guest_1,true)
                            helper.setGone(R.id.iv_guest_2,true)
                            helper.setGone(R.id.iv_guest_3,true)
                            GlideImageLoader.loadAvatarFromView(helper.itemView,guides[0].avatar,helper.getView(R.id.iv_guest_1))
                            GlideImageLoader.loadAvatarFromView(helper.itemView,guides[1].avatar,helper.getView(R.id.iv_guest_2))
                            GlideImageLoader.loadAvatarFromView(helper.itemView,guides[2].avatar,helper.getView(R.id.iv_guest_3))
                        }
                    }
                    helper.setGone(R.id.iv_no_guest,false)
                }
            }
            //完场
            3 ->{

                helper.setText(R.id.tv_status_name, "完场")
                    .setText(R.id.tv_home_score, (home?.score ?: 0).toString())
                        .setText(R.id.tv_away_score, (away?.score ?: 0).toString())
                        .getView<TextView>(R.id.tv_status).apply {
                            this.text = " - "
                            this.setTextColor(mContext.getColor(R.color.color_FC7436))
                        }
            }
        }
        // Team names and logos are set after the status branch, for every status. A missing logo
        // falls back to the small team placeholder.
        helper.setText(R.id.tv_home, home?.teamName)
                .setText(R.id.tv_away, away?.teamName)
        GlideImageLoader.loadModelImage(helper.itemView, home?.teamIcon, helper.getView(R.id.iv_home), R.mipmap.place_holder_team_logo_small)
        GlideImageLoader.loadModelImage(helper.itemView, away?.teamIcon, helper.getView(R.id.iv_away), R.mipmap.place_holder_team_logo_small)
    }

    private fun onSubscribeClick(item: MatchInfoEntity, helper: BaseViewHolder, view: View) {

        // A null subscribe flag counts as not subscribed, so the event requests subscribing.
        EventBus.getDefault().post(StreamInfo(item.id, !(item.subscribe?:false),
                "SUBSCRIBE_FOLLOW", helper.layoutPosition))
    }

}
