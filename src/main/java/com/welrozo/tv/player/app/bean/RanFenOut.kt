package com.welrozo.tv.player.app.bean

/**
 * "result":[
 * {
"companyName":"博彩公司名称",
"country": "博彩公司国家",
"ranFen": {
"initialOdds":初始赔率，
"nowOdds":实时赔率
}
*/
data class RanFenOut(
    val companyName: String?,
    val country: String?,
    val ranFen: RanFen?
)
