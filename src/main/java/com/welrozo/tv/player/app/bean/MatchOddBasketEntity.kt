package com.welrozo.tv.player.app.bean

/**
 * Basketball odds: handicap, European and over/under per company, with European statistics.
 */
data class MatchOddBasketEntity(
    val ranFens: List<RanFenOut?>? = null,
    val ouZhis: List<CompanyInfoGather?>? = null,
    val daXiaos: List<DaxiaoOut?>? = null,
    val maxStatisticsOuZhi: AverageStatisticsOuZhi? = null,
    val minStatisticsOuZhi: AverageStatisticsOuZhi? = null,
    val averageStatisticsOuZhi: AverageStatisticsOuZhi? = null
)
