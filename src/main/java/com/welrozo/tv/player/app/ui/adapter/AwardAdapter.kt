/*
 * Binds each AwardItemEntity into a prize row with a fixed shirt icon, the activity name, prize
 * and time. It also shows an order-status label whose text is the raw status string.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.AwardItemEntity
import com.qmtx.live.app.R

class AwardAdapter :  BaseQuickAdapter<AwardItemEntity, BaseViewHolder>(R.layout.item_award) {
    override fun convert(helper: BaseViewHolder, item: AwardItemEntity) {
        helper.getView<ImageView>(R.id.iv_avatar).setImageResource(R.mipmap.icon_shirt_1)
        val view = helper.setText(R.id.tv_title,item.activityName)
                .setText(R.id.tv_content,item.prize)
                .setText(R.id.tv_time,item.time)
                .getView<TextView>(R.id.tv_status)
        view.text = item.orderStatus
        // Only the three known status strings get a colour: grey for not shipped, green for
        // shipped and red for under review. Any other status sets no colour here.
        when(item.orderStatus){
            "未发货"->view.setTextColor(Color.parseColor("#8B8888"))
            "已发货"->view.setTextColor(Color.parseColor("#61C589"))
            "审核中"->view.setTextColor(Color.parseColor("#FA5353"))
        }
    }

}
