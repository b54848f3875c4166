/*
 * Binds each FollowsUserBean into a ranked row. The rank comes from the holder's layout position,
 * not from the item. The first three rows show medal images and the rest show a number, followed
 * by avatar, name and a level badge.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.FollowsUserBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class FollowUserItemAdapter : BaseQuickAdapter<FollowsUserBean,BaseViewHolder>(R.layout.item_follow_user){
    override fun convert(helper: BaseViewHolder, item: FollowsUserBean) {
        val ivSort = helper.getView<ImageView>(R.id.iv_sort)
        val tvSort = helper.getView<TextView>(R.id.tv_sort)

        // Positions 0, 1 and 2 show the top1, top2 and top3 images and hide the number. Both
        // visibilities are set in each branch, so recycled rows switch cleanly between the two
        // forms.
        if(helper.layoutPosition==0||helper.layoutPosition==1||helper.layoutPosition==2){
            ivSort.visibility = View.VISIBLE
            tvSort.visibility = View.GONE
            when(helper.layoutPosition){
                0->ivSort.setImageResource(R.mipmap.icon_follow_top1)
                1->ivSort.setImageResource(R.mipmap.icon_follow_top2)
                else->ivSort.setImageResource(R.mipmap.icon_follow_top3)
            }
        }else{
            ivSort.visibility = View.GONE
            tvSort.visibility = View.VISIBLE
        }
        // The number is one-based and is written even when hidden; position 4 shows "5".
        tvSort.text = "${helper.layoutPosition + 1}"
        GlideImageLoader.loadAvatarFromView(helper.itemView,item.userAvatar,helper.getView(R.id.iv_head))
        helper.setText(R.id.tv_name,item.userName)

        // Levels 1 to 35 map to the icon with the same number. Any other value, including 0,
        // negatives or anything above 35, falls to icon_user_level_36, so level 40 shows the level
        // 36 badge.
        helper.setImageResource(R.id.iv_level,when(item.level){
            1-> R.mipmap.icon_user_level_1
            2-> R.mipmap.icon_user_level_2
            3-> R.mipmap.icon_user_level_3
            4-> R.mipmap.icon_user_level_4
            5-> R.mipmap.icon_user_level_5
            6-> R.mipmap.icon_user_level_6
            7-> R.mipmap.icon_user_level_7
            8-> R.mipmap.icon_user_level_8
            9-> R.mipmap.icon_user_level_9
            10->R.mipmap.icon_user_level_10
            11->R.mipmap.icon_user_level_11
            12->R.mipmap.icon_user_level_12
            13->R.mipmap.icon_user_level_13
            14->R.mipmap.icon_user_level_14
            15->R.mipmap.icon_user_level_15
            16->R.mipmap.icon_user_level_16
            17->R.mipmap.icon_user_level_17
            18->R.mipmap.icon_user_level_18
            19->R.mipmap.icon_user_level_19
            20->R.mipmap.icon_user_level_20
            21->R.mipmap.icon_user_level_21
            22->R.mipmap.icon_user_level_22
            23->R.mipmap.icon_user_level_23
            24->R.mipmap.icon_user_level_24
            25->R.mipmap.icon_user_level_25
            26->R.mipmap.icon_user_level_26
            27->R.mipmap.icon_user_level_27
            28->R.mipmap.icon_user_level_28
            29->R.mipmap.icon_user_level_29
            30->R.mipmap.icon_user_level_30
            31->R.mipmap.icon_user_level_31
            32->R.mipmap.icon_user_level_32
            33->R.mipmap.icon_user_level_33
            34->R.mipmap.icon_user_level_34
            35->R.mipmap.icon_user_level_35
            else-> R.mipmap.icon_user_level_36
        })
    }

}
