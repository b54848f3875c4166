package com.welrozo.tv.player.app.bean

/**
 * A page of the user's purchases.
 */
data class WalletDetailBean(
    val dataList: List<DataListBean>? = null
) {
    /**
     * A purchase; payStatus -1 failed, 0 pending, 1 paid.
     */
    data class DataListBean(
        val payStatus: Int = 0,
        val orderNo: String? = null,
        val amount: String? = null,
        val buyTime: String? = null
    )
}
