/*
 * Holds one page of AwardItemEntity records alongside countSize, pageNo and pageSize values.
 */
package com.welrozo.tv.player.app.bean

data class AwardEntity(
    val countSize: Int,
    val dataList: List<AwardItemEntity>,
    val pageNo: Int,
    val pageSize: Int
)
