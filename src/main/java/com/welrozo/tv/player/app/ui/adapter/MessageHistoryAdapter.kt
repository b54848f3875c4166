package com.welrozo.tv.player.app.ui.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.HistoryMessageEntity
import com.qmtx.live.app.R

class MessageHistoryAdapter: BaseQuickAdapter<HistoryMessageEntity, BaseViewHolder>(R.layout.custom_row_received_message){
    override fun convert(helper: BaseViewHolder, item: HistoryMessageEntity) {
        // Builds one styled line: level icon, then the sender name with a colour applied, then the
        // message text.
        val v = SpanUtils.with(helper.getView<TextView>(R.id.tv_chatcontent))
        v.appendImage(R.mipmap.icon_user_level_36)
        v.append("  "+item.sendUser+"：")
        v.setForegroundColor(mContext.getColor(R.color.user_nick))
        v.append(item.msgContent)
        // The built span replaces the whole text of the row, so a recycled row keeps nothing from
        // its earlier item.
        helper.setText(R.id.tv_chatcontent,v.create())
    }

}
