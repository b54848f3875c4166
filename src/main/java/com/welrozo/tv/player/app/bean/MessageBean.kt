package com.welrozo.tv.player.app.bean

import java.io.Serializable

/**
 * A page of the message center.
 */
data class MessageBean(
    val dataList: List<DataListBean>? = null
) {
    /**
     * Serializable, so a single entry can be put into a Bundle.
     */
    data class DataListBean(
        val title: String? = null,
        val content: String? = null
    ) : Serializable
}
