/*
 * Groups a nullable company name and country with nullable daXiao, ouZhi and yaZhi values.
 */
package com.welrozo.tv.player.app.bean

data class CompanyInfoGather(
        val companyName: String?,
        val country: String?,
        val daXiao: DaXiao?,
        val ouZhi: OuZhi?,
        val yaZhi: YaZhi?
)
