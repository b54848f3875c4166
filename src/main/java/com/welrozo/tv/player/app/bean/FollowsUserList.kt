/*
 * Pairs FollowsUserBean entries with a countSize that nothing ties to the list's size.
 */
package com.welrozo.tv.player.app.bean

data class FollowsUserList(
    val countSize: Int,
    val dataList: List<FollowsUserBean>,
)
