/*
 * Pairs an initial and a current OddChildNormal value, and either may be null.
 */
package com.welrozo.tv.player.app.bean

data class YaZhi(
    val initialOdds: OddChildNormal?,
    val nowOdds: OddChildNormal?,
)
