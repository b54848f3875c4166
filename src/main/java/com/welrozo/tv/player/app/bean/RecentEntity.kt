/*
 * Holds one team's recent-form data: team identity, record strings, and untyped good and bad
 * lists.
 */
package com.welrozo.tv.player.app.bean

data class RecentEntity(
    val bad: List<Any>,
    val good: List<Any>,
    /**近期战绩主数据*/
    val recentRecord: List<String>?,
    val teamIcon: String?,
    val teamId: String?,
    /**队伍缩拼*/
    val teamName: String?
)
