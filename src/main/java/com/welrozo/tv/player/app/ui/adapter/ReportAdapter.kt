/*
 * Binds report reasons on a fixed row layout; each row shows its reason text.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.ReportEntity
import com.qmtx.live.app.R

/**
 * Report reasons; the selected one shows its check mark.
 */
class ReportAdapter : BaseQuickAdapter<ReportEntity, BaseViewHolder>(R.layout.item_report) {

    override fun convert(helper: BaseViewHolder, item: ReportEntity) {
        helper.setText(R.id.tv_reason, item.report)
        // setVisible switches the mark between visible and invisible, so it keeps its space and
        // rows keep one layout.
        helper.setVisible(R.id.tv_select, item.selected)
    }
}
