/*
 * Binds a live room card: live indicator, anchor avatar, cover image with a placeholder, room
 * title, anchor name, hot count and an optional sport badge. Both the indicator and the badge are
 * set to visible or gone on every bind, so recycled rows never keep the previous room's state.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.LiveBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class LiveItemAdapter : BaseQuickAdapter<LiveBean.DataListBean, BaseViewHolder>(R.layout.item_match_normal_live_1) {

    override fun convert(helper: BaseViewHolder, item: LiveBean.DataListBean) {
        // Only roomStatus 1 shows the live icon; any other value hides it.
        helper.getView<ImageView>(R.id.iv_live)?.visibility = if (item.roomStatus == 1) View.VISIBLE else View.GONE
        GlideImageLoader.loadAvatarFromView(helper.itemView, item.anchorAvatar, helper.getView(R.id.iv_avatar))
        GlideImageLoader.loadModelImage(helper.itemView, item.matchCutImg, helper.getView(R.id.iv_cover), R.mipmap.bg_live_place_holder)
        helper.setText(R.id.tv_title, item.roomName)
                .setText(R.id.tv_name, item.anchorName)
                .setText(R.id.tv_hot_num, item.hotNum.toString())
        // The badge shows only for a non-null, non-empty sportsShortName; in every other case the
        // whole badge container is hidden.
        if (item.sportsShortName != null && item.sportsShortName.isNotEmpty()) {
            helper.setText(R.id.tv_live_type_title, item.sportsShortName)
            helper.setGone(R.id.ll_live_type_title, true)
        } else {
            helper.setGone(R.id.ll_live_type_title, false)
        }

    }
}
