package com.welrozo.tv.player.app.bean

/**
 * A page of expert tips.
 */
data class SpecialBallBean(
    val dataList: List<SpecialBallItemBean>? = null
)
