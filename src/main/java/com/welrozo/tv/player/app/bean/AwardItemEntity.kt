/*
 * Describes one award record; remark is typed Any, so any non-null value fits.
 */
package com.welrozo.tv.player.app.bean

data class AwardItemEntity(
    val activityName: String,// 活动名字
    val orderStatus: String,
    val prize: String,
    val remark: Any,
    val time: String// 时间
)
