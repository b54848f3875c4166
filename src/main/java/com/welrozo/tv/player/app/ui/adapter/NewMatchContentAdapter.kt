/*
 * Binds one match row: status and subscribe icons, team names, logos and scores, a halftime and
 * corner summary, and up to four guide avatars. Every bind first resets the recycled row's guide
 * avatars, then shows only as many as the item has. A tap on the subscribe icon does not change
 * the row itself. It posts a StreamInfo event on the default EventBus carrying the requested
 * subscription state, and the data must be updated by whoever handles that event. The listType
 * given at construction goes into that event and also decides whether the subscribe icon is
 * visible.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.welrozo.tv.player.app.event.StreamInfo
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import org.greenrobot.eventbus.EventBus

class NewMatchContentAdapter(private val listType: Int = 0) :
    BaseQuickAdapter<MatchInfoEntity, BaseViewHolder>(R.layout.item_match_content_2) {

    override fun convert(helper: BaseViewHolder, item: MatchInfoEntity) {

        // Status 1 gets one icon; every other status, including null, gets the other.
        helper.setImageResource(
            R.id.iv_status, when (item.status) {
                1 -> R.mipmap.match_spzb
                else -> R.mipmap.match_scxq
            }
        )
        // Registers the guide avatars as child-click targets for the adapter's item-child
        // listener, then hides all four so a recycled row never shows avatars left from a previous
        // item.
        helper.addOnClickListener(R.id.iv_guest_1)
            .addOnClickListener(R.id.iv_guest_2)
            .addOnClickListener(R.id.iv_guest_3)
            .addOnClickListener(R.id.iv_guest_4)
            .setGone(R.id.iv_guest_1, false)
            .setGone(R.id.iv_guest_2, false)
            .setGone(R.id.iv_guest_3, false)
            .setGone(R.id.iv_guest_4, false)
        val iv_subscribe = helper.getView<ImageView>(R.id.iv_subscribe)
        iv_subscribe.setImageResource(when(item.subscribe) {
            true -> R.mipmap.match_subscribe
            else -> R.mipmap.match_unsubscribed
        })
        // The listener is replaced on each bind so it captures this item. subscribe != true
        // requests subscribing when the flag is false or null, and unsubscribing when it is true.
        // A null sportsType is sent as 0.
        iv_subscribe.onSingleClick {
            EventBus.getDefault()
                .post(StreamInfo(item.id,item.subscribe != true, "SUBSCRIBE_MATCH",listType, item.sportsType ?: 0))
        }
        val home = item.homeTeam
        val away = item.awayTeam

        // A missing team or score counts as 0, so the comparison below always has numbers to
        // compare.
        val homeScore = home?.score ?: 0
        val awayScore = away?.score ?: 0
        // The leading side gets the first color and the trailing side the second. A tie at 0
        // paints both sides with the second color, and any other tie paints both with the first.
        // Example: 2:1 colors home first, 1:1 colors both first, 0:0 colors both second.
        if (homeScore > awayScore) {
            helper.setTextColor(R.id.tv_home_score, Color.parseColor("#353335"))
                .setTextColor(R.id.tv_away_score, Color.parseColor("#8B8888"))
        } else if (homeScore < awayScore) {
            helper.setTextColor(R.id.tv_away_score, Color.parseColor("#353335"))
                .setTextColor(R.id.tv_home_score, Color.parseColor("#8B8888"))
        } else if (homeScore == 0){
            helper.setTextColor(R.id.tv_away_score, Color.parseColor("#8B8888"))
                .setTextColor(R.id.tv_home_score, Color.parseColor("#8B8888"))
        }else {
            helper.setTextColor(R.id.tv_away_score, Color.parseColor("#353335"))
                .setTextColor(R.id.tv_home_score, Color.parseColor("#353335"))
        }
        if(home?.teamName.equals("亨克")){
            LogUtils.e("亨克:$item")
        }
        // A halftime text such as "1:0" splits to ["1","0"]. A text without a colon gives one
        // part, which the size-1 branch pads with "0", so "2" becomes 2:0 and an empty text
        // becomes 0:0. Parts after the second are ignored. Corner kicks follow the same rules but
        // are not trimmed first.
        var half = item.halftimeScore?.trim()?.split(":")
        var cornerKick = item.cornerKick?.split(":")
        if(half?.isEmpty() == true){
            Log.e("matchInfo", "half 0 $half")
            half = arrayOf("0","0").toList()
        }
        if(half?.size == 1){
            Log.e("matchInfo", "half 1 $half")
            half = arrayOf(if(half[0].isNotEmpty()) half[0] else "0","0").toList()
        }

        if(cornerKick?.isEmpty() == true){
            Log.e("matchInfo", "cornerKick 0 $cornerKick")
            cornerKick = arrayOf("0","0").toList()
        }
        if(cornerKick?.size == 1){
            Log.e("matchInfo", "cornerKick 1 $cornerKick")
            cornerKick = arrayOf(if(cornerKick[0].isNotEmpty()) cornerKick[0] else "0","0").toList()
        }
        // With halftime "1:0" and corners "5:3" the info line reads 半 1:0  角 5:3. A null field
        // shows 0:0 through the elvis defaults.
        helper.setText(R.id.tv_time, item.matchTime)
            .setText(R.id.tv_info,"半 ${half?.get(0)?.trim() ?: 0}:" +
                    "${half?.get(1)?.trim() ?: 0}  角 ${cornerKick?.get(0) ?: 0}:${cornerKick?.get(1) ?: 0}")
            .getView<TextView>(R.id.tv_name).text = item.matchShortName
        // Status 2 clears both scores and shows VS. Statuses 3 and 1 show the numeric scores with
        // a dash and differ only in their label. Any other status changes none of these views.
        when(item.status){
            2 -> {
                helper.setText(R.id.tv_status_name,"未开")
                    .setText(R.id.tv_home_score, "")
                    .setText(R.id.tv_away_score, "")
                val tv_status = helper.getView<TextView>(R.id.tv_status)
                tv_status.text = " VS "
                tv_status.setTextColor(mContext.getColor(R.color.color_758199))
            }
            3 -> {
                helper.setText(R.id.tv_status_name,"完场")
                    .setText(R.id.tv_home_score, (home?.score ?: 0).toString())
                helper.setText(R.id.tv_away_score, (away?.score ?: 0).toString()).getView<TextView>(R.id.tv_status).apply {
                    text = " - "
                    setTextColor(mContext.getColor(R.color.color_FC7436))
                }
            }
            1 ->{
                helper.setText(R.id.tv_status_name,"已开")
                    .setText(R.id.tv_home_score, (home?.score ?: 0).toString())
                helper.setText(R.id.tv_away_score, (away?.score ?: 0).toString()).getView<TextView>(R.id.tv_status).apply {
                    text = " - "
                    setTextColor(mContext.getColor(R.color.color_FC7436))
                }
            }
        }

        helper.setText(R.id.tv_home,home?.teamName)
            .setText(R.id.tv_away,away?.teamName)
        // Both logos load against the row view and share the small team placeholder.
        GlideImageLoader.loadModelImage(helper.itemView,home?.teamIcon, helper.getView(R.id.iv_home),R.mipmap.place_holder_team_logo_small)
        GlideImageLoader.loadModelImage(helper.itemView,away?.teamIcon, helper.getView(R.id.iv_away),R.mipmap.place_holder_team_logo_small)

        // Guides fill the avatar slots in order, up to four. Three guides show slots 1 to 3. Six
        // guides show only the first four, which the size check below handles the same way as
        // exactly four. A null or empty list leaves all four slots hidden from the reset above.
        val guestLists = item.guides
        if(guestLists?.isNotEmpty() == true){
            when(guestLists.size){
                1 ->{
                    helper.setGone(R.id.iv_guest_1,true)
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[0].avatar,
                        helper.getView(R.id.iv_guest_1))
                }
                2 ->{
                    helper.setGone(R.id.iv_guest_1,true)
                        .setGone(R.id.iv_guest_2,true)
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[0].avatar,
                        helper.getView(R.id.iv_guest_1))
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[1].avatar,
                        helper.getView(R.id.iv_guest_2))
                }
                3 ->{
                    helper.setGone(R.id.iv_guest_1,true)
                        .setGone(R.id.iv_guest_2,true)
                        .setGone(R.id.iv_guest_3,true)
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[0].avatar,
                        helper.getView(R.id.iv_guest_1))
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[1].avatar,
                        helper.getView(R.id.iv_guest_2))
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[2].avatar,
                        helper.getView(R.id.iv_guest_3))
                }
                4 ->{
                    helper.setGone(R.id.iv_guest_1,true)
                        .setGone(R.id.iv_guest_2,true)
                        .setGone(R.id.iv_guest_3,true)
                        .setGone(R.id.iv_guest_4,true)
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[0].avatar,
                        helper.getView(R.id.iv_guest_1))
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[1].avatar,
                        helper.getView(R.id.iv_guest_2))
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[2].avatar,
                        helper.getView(R.id.iv_guest_3))
                    GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[3].avatar,
                        helper.getView(R.id.iv_guest_4))
                }
            }
            if(guestLists.size > 4){
                helper.setGone(R.id.iv_guest_1,true)
                    .setGone(R.id.iv_guest_2,true)
                    .setGone(R.id.iv_guest_3,true)
                    .setGone(R.id.iv_guest_4,true)
                GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[0].avatar,
                    helper.getView(R.id.iv_guest_1))
                GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[1].avatar,
                    helper.getView(R.id.iv_guest_2))
                GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[2].avatar,
                    helper.getView(R.id.iv_guest_3))
                GlideImageLoader.loadAvatarFromView(helper.itemView,guestLists[3].avatar,
                    helper.getView(R.id.iv_guest_4))
            }

        }
        // The subscribe icon is visible for listType 0 and 2 and hidden for every other value.
        // This is set on every bind, so the visibility never depends on an earlier item.
        if(listType == 0 || listType == 2){
            helper.setGone(R.id.iv_subscribe,true)
        }else{
            helper.setGone(R.id.iv_subscribe,false)
        }
    }

}
