/*
 * Holds nullable Integral values for the away side and the home side.
 */
package com.welrozo.tv.player.app.bean

data class TeamIntegralDto(
    val awayIntegral: Integral?,
    val homeIntegral: Integral?
)
