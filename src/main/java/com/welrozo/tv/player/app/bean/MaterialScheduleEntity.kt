package com.welrozo.tv.player.app.bean

/**
 * The focus schedule of the specialist tab.
 */
data class MaterialScheduleEntity(
    val dataList: List<MaterialScheduleItemEntity>? = null
)
