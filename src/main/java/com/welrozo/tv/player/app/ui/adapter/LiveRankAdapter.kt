/*
 * Binds one reward ranking row: rank marker, user name, level, reward amount and avatar. The first
 * three positions get medal images and every later position gets its number as text. The fragment
 * supplies the string resource for the reward line and the Glide scope for the avatar.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.LiveRankBean
import com.welrozo.tv.player.app.ui.fragment.LiveRankFragment
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class LiveRankAdapter(layoutResId: Int, private val fragment: LiveRankFragment) : BaseQuickAdapter<LiveRankBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, bean: LiveRankBean?) {
        val tv_position = helper.getView<TextView>(R.id.tv_position)
        val iv_position = helper.getView<ImageView>(R.id.iv_position)
        when {
            // Positions are zero-based, so 0, 1 and 2 are the top three and use images instead of
            // numbers.
            helper.position <= 2 -> {
                iv_position.visibility = View.VISIBLE
                tv_position.visibility = View.GONE
                when (helper.position) {
                    0 -> iv_position.setImageResource(R.mipmap.icon_rank_first)
                    1 -> iv_position.setImageResource(R.mipmap.icon_rank_second)
                    2 -> iv_position.setImageResource(R.mipmap.icon_rank_thrid)
                }
            }
            else -> {
                iv_position.visibility = View.GONE
                tv_position.visibility = View.VISIBLE
                // The shown rank is the position plus one: the holder at position 3 shows 4.
                tv_position.text = "${helper.position + 1}"
            }
        }
        // bean is nullable here, and each text field receives the safe-call result when it is
        // missing.
        helper.setText(R.id.tv_name, bean?.userName)
                .setText(R.id.tv_level, "LV.${bean?.userLevel}")
                .setText(R.id.tv_reward, fragment.getString(R.string.string_room_reward, bean?.goldNum))
        GlideImageLoader.loadAvatarFromFragment(fragment,bean?.userAvatar, helper.getView(R.id.iv_avatar))
    }


}
