package com.welrozo.tv.player.app.bean

/**
 * One row of the standings table, its ten cells in column order.
 */
data class MatchAnalysisEntity(
    val col1: String,
    val col2: String,
    val col3: String,
    val col4: String,
    val col5: String,
    val col6: String,
    val col7: String,
    val col8: String,
    val col9: String,
    val col10: String
)
