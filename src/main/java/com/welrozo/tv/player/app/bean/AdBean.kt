package com.welrozo.tv.player.app.bean

/**
 * An ad picture with its link, as cached under "ad_list".
 */
data class AdBean(
    val picFullPath: String = "",
    val adUrl: String? = null
) {
    /**
     * A null list, not only an empty one, also yields null.
     */
    companion object {
        /** The ad the agent screen shows: the first cached one, or null when there is none. */
        @JvmStatic
        fun getAgentAd(list: ArrayList<AdBean>?): AdBean? = list?.firstOrNull()
    }
}
