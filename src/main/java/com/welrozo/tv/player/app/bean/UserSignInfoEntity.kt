/*
 * Sign-in state with counters and today's flag; the Int-keyed daysGold map stays mutable although
 * its field is val.
 */
package com.welrozo.tv.player.app.bean

data class UserSignInfoEntity (
        val daysGold: HashMap<Int, String>,
        val everyDay: Int,
        val myGold: Int,
        val signs: Int,
        val todaySign: Boolean
)
