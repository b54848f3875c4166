package com.welrozo.tv.player.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Star items of the older video screens.
 */
class StarBean {

    /**
     * A star (itemType 1) or a section header labelled by type.
     */
    data class ListBean(
        val type: String? = null,
        val picPath: String? = null,
        val startName: String? = null,
        private val itemType: Int = 1
    ) : MultiItemEntity {

        /**
         * The default of 1 makes a star; a header must pass another itemType.
         */
        override fun getItemType(): Int = itemType
    }
}
