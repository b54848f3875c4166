package com.welrozo.tv.player.app.bean

/**
 * Football odds: Asian, European and over/under per company, each with max, min and average
 * statistics.
 */
data class MatchOddEntity(
    val yazhis: List<YazhiOut?>? = null,
    val ouzhis: List<CompanyInfoGather?>? = null,
    val daxiaos: List<DaxiaoOut?>? = null,
    val maxStatisticsOuZhi: AverageStatisticsOuZhi? = null,
    val minStatisticsOuZhi: AverageStatisticsOuZhi? = null,
    val averageStatisticsOuZhi: AverageStatisticsOuZhi? = null,
    val maxStatisticsYaZhi: AverageStatisticsYaZhi? = null,
    val minStatisticsYaZhi: AverageStatisticsYaZhi? = null,
    val averageStatisticsYaZhi: AverageStatisticsYaZhi? = null,
    val maxStatisticsDaXiao: AverageStatisticsDaXiao? = null,
    val minStatisticsDaXiao: AverageStatisticsDaXiao? = null,
    val averageStatisticsDaXiao: AverageStatisticsDaXiao? = null
)
