/*
 * Binds an expert's labels: each plain string fills one label view of item_red_label.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmtx.live.app.R

/** 专家的标签 */
class SpecialistLabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_red_label) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_label, item)
    }
}
