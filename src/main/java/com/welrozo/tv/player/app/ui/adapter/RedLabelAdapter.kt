/*
 * Shows each label string and marks the view selected only when it equals "红", so a null or any
 * other value renders unselected.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmtx.live.app.R

class RedLabelAdapter
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_red_label) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val tv = helper.getView<TextView>(R.id.tv_label)
        tv.isSelected = item == "红"
        tv.text = item
    }
}
