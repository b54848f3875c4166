/*
 * Paged text-live result with countSize, pageNo and pageSize; the list and each element may be
 * null.
 */
package com.welrozo.tv.player.app.bean

data class TextLiveBean(
    val countSize: Int?,
    val dataList: List<TextLiveData?>?,
    val pageNo: Int?,
    val pageSize: Int?
)
