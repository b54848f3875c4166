/*
 * Renders each past chat message as one styled line: a level icon, then the sender name with a
 * full-width colon, then the message text.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.HistoryMessageEntity
import com.qmtx.live.app.R

class MessageHistoryAdapter: BaseQuickAdapter<HistoryMessageEntity, BaseViewHolder>(R.layout.custom_row_received_message){
    override fun convert(helper: BaseViewHolder, item: HistoryMessageEntity) {
        val spanUtils = SpanUtils.with(helper.getView<TextView>(R.id.tv_chatcontent))
        spanUtils.appendImage(R.mipmap.icon_user_level_36)
        spanUtils.append("  "+item.sendUser+"：")
        // This color applies only to the sender segment appended just before it, so the message
        // text keeps the view's default color.
        spanUtils.setForegroundColor(mContext.getColor(R.color.user_nick))
        spanUtils.append(item.msgContent)
        helper.setText(R.id.tv_chatcontent,spanUtils.create())
    }

}
