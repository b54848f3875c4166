/*
 * Holds an article's integer id with a nullable cover picture and title.
 */
package com.welrozo.tv.player.app.bean

data class AssociateArticle(
    val coverPicture: String?,
    val id: Int,
    val title: String?
)
