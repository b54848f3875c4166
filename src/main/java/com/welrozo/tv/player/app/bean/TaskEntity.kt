/*
 * Groups an agent code with two non-null TaskItemEntity lists, daily and new.
 */
package com.welrozo.tv.player.app.bean

data class TaskEntity(
    val agentCode: String,
    val dailyTask: ArrayList<TaskItemEntity>,
    val newTask: ArrayList<TaskItemEntity>
)
