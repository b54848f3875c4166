/*
 * Immutable update record giving download link, version and introduction text, plus whether the
 * update is forced.
 */
package com.welrozo.tv.player.app.bean

data class UpdateEntity(
    val clientName: String,
    val downloadLink : String,
    val forceUpdate: Boolean,
    val introduction: String,
    val version: String
)
