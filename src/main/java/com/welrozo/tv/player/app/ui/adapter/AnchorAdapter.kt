/*
 * Binds each AnchorEntity into a live-room card. The avatar and cover are loaded through
 * GlideImageLoader, with a placeholder for the cover. Room name, anchor name and sport label go
 * into text views. Holders are recycled, so every visibility this method touches is set again on
 * each bind.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.AnchorEntity
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

// 一般的直播间
class AnchorAdapter :  BaseQuickAdapter<AnchorEntity, BaseViewHolder>(R.layout.item_match_normal_live_1) {
    override fun convert(helper: BaseViewHolder, item: AnchorEntity) {
        helper.getView<ImageView>(R.id.iv_live).visibility = View.VISIBLE
        GlideImageLoader.loadAvatarFromView(helper.itemView,item.anchorAvatar,helper.getView(R.id.iv_avatar))
        GlideImageLoader.loadModelImage(helper.itemView,item.matchCutImg,helper.getView(R.id.iv_cover),R.mipmap.bg_live_place_holder)
        // The hot count is always hidden; with this adapter's setGone, false means gone.
        helper.setText(R.id.tv_title,item.roomName).setText(R.id.tv_name,item.anchorName).setGone(R.id.tv_hot_num,false)

        val sportName = item.sportsShortName
        // A null or empty sport short name hides the whole type badge instead of showing it blank.
        if (sportName!=null&&sportName.isNotEmpty()){
            helper.setText(R.id.tv_live_type_title,sportName)
            helper.setGone(R.id.ll_live_type_title,true)
        }else{
            helper.setGone(R.id.ll_live_type_title,false)
        }
    }

}
