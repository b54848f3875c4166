package com.welrozo.tv.player.app.bean

//大小
data class DaxiaoOut(
        val companyName: String?,
        val country: String?,
        val daXiao: DaXiao?
)
