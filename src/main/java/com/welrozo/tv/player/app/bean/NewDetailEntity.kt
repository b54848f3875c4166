package com.welrozo.tv.player.app.bean

/**
 * An article's detail: its text (HTML), like count and whether the signed-in user liked it, and
 * the related articles shown below it.
 */
data class NewDetailEntity(
    val id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val releaseTime: String? = null,
    val fakeLike: Int? = null,
    val isLike: Boolean = false,
    val associateArticles: List<AssociateArticle>? = null
)
