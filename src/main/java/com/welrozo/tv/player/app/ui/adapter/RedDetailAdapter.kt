/*
 * Shows each string in a text view, with one background for exactly "红" and the other background
 * for every other value.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmtx.live.app.R

class RedDetailAdapter
protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val tv = helper.getView<TextView>(R.id.tv_content)
        tv.background = if (item == "红") mContext.getDrawable(R.drawable.shape_new_red_detail_win) else mContext.getDrawable(
            R.drawable.shape_new_red_detail_loss)
        tv.text = item
    }
}
