/*
 * Pairs nullable initial and current OddChildNormal values; either may be absent.
 */
package com.welrozo.tv.player.app.bean

data class DaXiao(
        val initialOdds: OddChildNormal?,
        val nowOdds: OddChildNormal?
)
