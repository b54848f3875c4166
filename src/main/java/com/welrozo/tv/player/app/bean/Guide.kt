/*
 * Holds nullable room and person fields; recommend and status are plain Ints with no enforced
 * range.
 */
package com.welrozo.tv.player.app.bean

data class Guide(
    val avatar: String?,
    val id: String?,
    val matchCutImg: String?,
    val name: String?,
    val recommend: Int?,
    val roomId: String?,
    val roomNum: String?,
    val status: Int?
)
