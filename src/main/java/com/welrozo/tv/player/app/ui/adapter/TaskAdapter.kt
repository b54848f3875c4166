/*
 * Binds task rows with the name and progress, the description, the reward in 元宝, and a done or
 * to-do status.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.TaskItemEntity
import com.qmtx.live.app.R

/** 任务列表：名称、说明、奖励和进度，做完的显示“已完成” */
class TaskAdapter : BaseQuickAdapter<TaskItemEntity, BaseViewHolder>(R.layout.item_task) {

    override fun convert(helper: BaseViewHolder, item: TaskItemEntity) {
        // For example, a task with 1 of 3 done and a reward of 5 shows Name(1/3) and +5元宝.
        helper.setText(R.id.tv_task_name, "${item.taskName}(${item.taskAlreadyNum}/${item.taskNum})")
            .setText(R.id.tv_task_desc, item.taskDesc)
            .setText(R.id.tv_task_reward, "+${item.taskReward}元宝")
            .setText(R.id.tv_task_status, if (item.taskStatus) "已完成" else "去完成")
    }
}
