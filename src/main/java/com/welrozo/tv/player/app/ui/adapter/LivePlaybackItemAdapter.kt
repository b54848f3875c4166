/*
 * Binds one playback entry with cover, title and time, and opens that room in LiveActivity when
 * the cover is tapped. The room id and cover URL go to the activity as intent extras.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.LivePlaybackListBean
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class LivePlaybackItemAdapter : BaseQuickAdapter<LivePlaybackListBean.LivePlaybackBean, BaseViewHolder>(R.layout.item_live_playback) {
    /**
     * Starts LiveActivity from the row view's context, passing room_id and room_cover so the
     * activity knows which room to open.
     */
    private fun openLiveRoom(helper: BaseViewHolder, item: LivePlaybackListBean.LivePlaybackBean, view: View) {
        val intent = Intent(helper.itemView.context, LiveActivity::class.java)
        intent.putExtra("room_id", item.roomId)
        intent.putExtra("room_cover", item.roomCover)
        helper.itemView.context.startActivity(intent)
    }

    override fun convert(helper: BaseViewHolder, item: LivePlaybackListBean.LivePlaybackBean) {
        helper.let {
            GlideImageLoader.loadModelImage(it.itemView, item.roomCover, it.getView(R.id.iv_cover),R.mipmap.bg_live_place_holder)
            it.setText(R.id.tv_title, item.roomName)
                    .setText(R.id.tv_time, item.time)
            // Only the cover is clickable, and the listener is set again on every bind, so a
            // recycled row opens the room of the item it now shows.
            it.getView<ImageView>(R.id.iv_cover)?.setOnClickListener { view ->
                openLiveRoom(helper, item, view)
            }
        }
    }


}
