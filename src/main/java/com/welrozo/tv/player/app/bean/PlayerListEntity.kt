package com.welrozo.tv.player.app.bean

import java.io.Serializable

/**
 * One player's box-score row, with counts as plain Ints. It is Serializable so it can be passed
 * whole, and every stat except playerName is non-null.
 */
data class PlayerListEntity(
    var playerName: String?,
    /**上场时间*/
    var playingTime: Int,
    /*是否先发 0.否 1.是*/
    var isFirst: Int,
    /**得分*/
    var score: Int,
    /**投篮数*/
    var shots: Int,
    /**投篮数投中次数*/
    var shootNum: Int,
    /**两分出手命中数投中次数*/
    var twoScore: Int,
    /**三分出手命中数*/
    var threeShots: Int,
    /**三分出手命中数投中次数*/
    var threeShotNum: Int,
    /**罚球命中次数*/
    var freeThrows: Int,
    /**罚球投中次数*/
    var freeThrowNum: Int,
    /**助攻数*/
    var assists: Int,
    /**进攻篮板*/
    var attackBoard: Int,
    /**防守篮板*/
    var defensiveBoard: Int,
    /**抢断数*/
    var steals: Int,
    /**失误数*/
    var error: Int,
    /**盖帽数*/
    var blocks: Int,
    /**犯规数*/
    var foul: Int,
    /**总篮板数*/
    var totalBoards: Int
) : Serializable {
}
