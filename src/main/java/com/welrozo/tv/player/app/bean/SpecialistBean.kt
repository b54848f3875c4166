package com.welrozo.tv.player.app.bean

/**
 * Every field is nullable, so each reader must supply its own fallback. Unlike
 * SpecialistDetailEntity, even follow and tagName may be null here.
 */
data class SpecialistBean(
    val anchorDesc: String?,                //主播描述
    val anchorIcon: String?,                //主播头像
    val anchorId: String?,                  //主播ID
    val anchorName: String?,                //主播昵称
    val beforeTime: String?,                //距离开赛时间
    val continuousWin: Int?,                //连胜
    val follow: Boolean?,                   //是否关注
    val follows: Int?,                      //粉丝数
    val newQuiz: Int?,                      //最新一场的id
    val record: List<String>?,             //战绩
    val sum: Int?,                          //总场数
    val tagName:  List<String>?,          //标签
    val title: String?,                     //直播间标题
    val winRate: Int?,                      //胜率
    val wins: Int?,                          //胜的场次
)
