/*
 * Holds video records for multi-type lists: itemType stays private and is exposed only through
 * getItemType, which the multi-item adapter reads to pick each row's layout.
 */
package com.welrozo.tv.player.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Video items of the older video screens.
 */
class MovieBean {

    /**
     * A video; itemType 0 is a video card, 1 a "more" cell.
     */
    data class RecordsBean(
        val videoTitle: String? = null,
        val videoDuration: Int? = null,
        val videoLike: Int? = null,
        val videoPlayNum: Int? = null,
        val tagId: Int = 0,
        val videoEnCover: String = "",
        val transVideoCover: String? = null,
        val movieTitle: String? = null,
        val movieEnCover: String? = null,
        val buyGoldCoin: Int = 0,
        val localUrl: String = "",
        private val itemType: Int = 0
    ) : Serializable, MultiItemEntity {

        /**
         * Defaults to 0, so records parsed without itemType show as video cards.
         */
        override fun getItemType(): Int = itemType

        data class StarInfoBean(
            val cname: String? = null
        ) : Serializable
    }
}
