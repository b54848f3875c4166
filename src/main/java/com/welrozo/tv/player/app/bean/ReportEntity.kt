package com.welrozo.tv.player.app.bean

/**
 * A report reason; selected marks the chosen one.
 */
data class ReportEntity(
    val report: String,
    var selected: Boolean = false
)
