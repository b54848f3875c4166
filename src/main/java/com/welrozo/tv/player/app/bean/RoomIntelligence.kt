/*
 * Bundles home and away data, their histories, and an untyped neutral list.
 */
package com.welrozo.tv.player.app.bean

data class RoomIntelligence(
        val away: Away,
        val awayHistory: AwayHistory,
        val home: Home,
        val homeHistory: HomeHistory,
        val neutral: List<Any>
)
