package com.welrozo.tv.player.app.bean

/**
 *ranFen :{
"initialOdds":初始赔率，
 * "nowOdds":实时赔率}
 */
data class RanFen(val initialOdds: OddChildNormal?, val nowOdds: OddChildNormal?)
