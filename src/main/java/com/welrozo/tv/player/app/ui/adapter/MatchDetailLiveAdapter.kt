/*
 * Binds one live-room guide card in a match detail list. Each bind shows the live marker, hides
 * the recommend tag, and loads the avatar and cover image through GlideImageLoader, with a
 * placeholder for the cover. It then sets the room title, name and heat count as text, and shows a
 * sport label only when one exists.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class MatchDetailLiveAdapter : BaseQuickAdapter<MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean, BaseViewHolder>(R.layout.item_match_normal_live_1) {

    override fun convert(helper: BaseViewHolder, item: MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean) {
        helper.getView<ImageView>(R.id.iv_live).visibility = View.VISIBLE
        helper.getView<View>(R.id.tv_recommend).visibility = View.GONE
        GlideImageLoader.loadAvatarFromView(helper.itemView, item.avatar, helper.getView(R.id.iv_avatar))
        GlideImageLoader.loadModelImage(helper.itemView, item.matchCutImg, helper.getView(R.id.iv_cover), R.mipmap.bg_live_news_place_holder)

        helper.setText(R.id.tv_title, item.roomName)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_hot_num, item.hotNum.toString())
        // The label row's flag follows whether sportsShortName is non-null and non-empty. When it
        // is absent, the label text is not reset and keeps whatever the recycled view held.
        if (item.sportsShortName != null && item.sportsShortName.isNotEmpty()) {
            helper.setText(R.id.tv_live_type_title, item.sportsShortName)
            helper.setGone(R.id.ll_live_type_title, true)
        } else {
            helper.setGone(R.id.ll_live_type_title, false)
        }
    }
}
