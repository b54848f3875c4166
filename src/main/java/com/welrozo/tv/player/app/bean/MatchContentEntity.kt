package com.welrozo.tv.player.app.bean

/**
 * A page of matches, grouped (e.g. by day); callers flatten the groups in order.
 */
data class MatchContentEntity(
    val matchLists: List<MatchList>? = null
) {
    /**
     * A group built without matchInfos holds an empty list, not null.
     */
    data class MatchList(
        val matchInfos: List<MatchInfoEntity> = emptyList()
    )
}
