package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.ScheduleEntity
import com.qmtx.live.app.R

/**
 * Date strip of the schedule/results header: week day (今天 for today) over the short date; the chosen day is selected.
 */
class ScheduleAdapter : BaseQuickAdapter<ScheduleEntity, BaseViewHolder>(R.layout.item_schedule) {
    override fun convert(helper: BaseViewHolder, item: ScheduleEntity) {
        // Today's entry shows 今天 in place of its week day.
        helper.setText(R.id.tv_week, if (item.today) "今天" else item.week)
            .setText(R.id.tv_date, item.shortDate)
        // A selected parent selects its texts too.
        helper.getView<android.view.View>(R.id.ll_schedule).isSelected = item.selected
    }
}
