package com.welrozo.tv.player.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 针对推流直播的订阅
 * @param follow 订单已订阅总人数
 * @param orderResult 用户是否已订阅该场直播的哪种赔率 0 未预约 1 已预约
 * @param orderOption 0 客队 1 主队
 * @param orderTitle 押注的赔率
 */
data class PushOrderBean(
    val follow: Int,
    val id: Int,
    val orderResult: Int,
    val unFollow: Int,
    val orderOption: Int,
    var orderOptionStr: String?,
    val orderTitle: String?
) : Serializable, MultiItemEntity {
    /**
     * Item type drives the adapter's layout choice. A result of 0 (not reserved) maps to type 2,
     * and any other value, including unexpected codes, maps to type 1.
     */
    override fun getItemType(): Int {
        return if (orderResult == 0) 2 else 1
    }
}
